/*
 * Plugin entry point. It registers the config classes, loads the chat settings into the
 * EnabledChats singleton, sets the executor for each enabled chat command, and registers the chat
 * listener. Loading must come before the command setup, because the enabled checks read the loaded
 * settings.
 */
package alrono.teamchat.main;

import org.bukkit.configuration.serialization.ConfigurationSerialization;
import org.bukkit.plugin.java.JavaPlugin;

import alrono.teamchat.config.ChatmodeConfig;
import alrono.teamchat.config.EnabledChats;

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		// Registration must happen before the config is read, so that getObject can rebuild these
		// types from their sections.
		ConfigurationSerialization.registerClass(ChatmodeConfig.class);
		ConfigurationSerialization.registerClass(EnabledChats.class);
		// Writes the bundled config.yml only if no config file exists yet.
		saveDefaultConfig();
		loadConfig();
		// Register commands only for chats enabled in the config
		if (EnabledChats.getConfiguration().get(Chat.TEAM).isEnabled()) {
			getCommand("teamchat").setExecutor(new TeamChat());
		}
		if (EnabledChats.getConfiguration().get(Chat.GLOBAL).isEnabled()) {
			getCommand("globalchat").setExecutor(new GlobalChat());
		}

		if (EnabledChats.getConfiguration().get(Chat.PRIVATE).isEnabled()) {
			getCommand("privatechat").setExecutor(new PrivateChat());
		}
		if (EnabledChats.getConfiguration().get(Chat.GROUP).isEnabled()) {
			getCommand("groupchat").setExecutor(new GroupChat());
		}
		// Reply is set up whatever the config says.
		getCommand("reply").setExecutor(new ReplyChat());
		if (EnabledChats.getConfiguration().get(Chat.STAFF).isEnabled()) {
			getCommand("staffchat").setExecutor(new StaffChat());
		}
		getServer().getPluginManager().registerEvents(new ChatRerouter(), this);
	}

	@Override
	public void onDisable() {

	}
	
	private void loadConfig() {
		
		// Reads the "configuration" section as an EnabledChats instance and makes it the shared
		// settings.
		EnabledChats.setSingleton(this.getConfig().getObject("configuration", EnabledChats.class));
	}
	
	private void createConfig() {
		
		this.getConfig().set("enabled", EnabledChats.getSingleton());
	}
	

}
