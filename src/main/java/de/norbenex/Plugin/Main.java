package de.norbenex.Plugin;

import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

//Plugin for modification of chat commands

public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		
		//Map each command to corresponding CommandExecutors
		
		getCommand("teamchat").setExecutor(new TeamChat());
		getCommand("globalchat").setExecutor(new GlobalChat());
		getCommand("privatechat").setExecutor(new PrivateChat());
		getCommand("groupchat").setExecutor(new GroupChat());
		getCommand("reply").setExecutor(new ReplyChat());
		getCommand("staffchat").setExecutor(new StaffChat());
		
		PluginManager manager = getServer().getPluginManager();
		
		//Register the event-handler ChatRerouter for Chat actions

		
		manager.registerEvents(new ChatRerouter(), this);

	}
	
	@Override
	public void onDisable() {
		
	}

}
