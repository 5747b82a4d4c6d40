/*
 * Maps each chat type to its ChatmodeConfig and serializes that map as one config section with one
 * sub-section per type, keyed by the enum constant name. One shared instance is held statically:
 * Main replaces it with the instance loaded from the config, and the chat listener and command
 * setup read it through the static getConfiguration.
 */
package alrono.teamchat.config;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

import alrono.teamchat.main.Chat;

public class EnabledChats implements ConfigurationSerializable{
	
	/**
	 * Starts as an empty instance, so getConfiguration returns an empty map until setSingleton is
	 * called.
	 */
	private static EnabledChats singleton = new EnabledChats();
	private Map<Chat, ChatmodeConfig> configuration= new HashMap<Chat, ChatmodeConfig>();
	
	public EnabledChats() {
	}
	
	/**
	 * Only keys equal to a Chat constant name, such as "GLOBAL", are read, and missing sections
	 * are skipped. fromString compares without case, so the key "GLOBAL" maps back to the GLOBAL
	 * constant.
	 */
	public EnabledChats(Map<String, Object> map) {
		
		for(Chat chat : Chat.values()) {
			String key = chat.name();
			Object section = map.get(key);
			if(section != null) {
				configuration.put(Chat.fromString(key), new ChatmodeConfig((Map<String, Object>) section));
			}
		}
	}
	
	@Override
	public Map<String, Object> serialize() {
		
		Map<String, Object> result = new HashMap<String, Object>();
		for(Chat chat : configuration.keySet()) {
			result.put(chat.name(), configuration.get(chat).serialize());
		}
		return result;
	}
	
	public static void setSingleton(EnabledChats singleton) {
		EnabledChats.singleton = singleton;
	}

	public static EnabledChats getSingleton() {
		return singleton;
	}
	
	/**
	 * Every configured type is enabled with "<" and ">" around the name. TEAM gets a null color so
	 * that its messages use the sender's team color.
	 */
	public void fillDefault() {
		configuration.put(Chat.GLOBAL, new ChatmodeConfig(true, ChatColor.WHITE, "", "<", ">"));
		configuration.put(Chat.TEAM, new ChatmodeConfig(true, null, "", "<", ">"));
		configuration.put(Chat.PRIVATE, new ChatmodeConfig(true, ChatColor.LIGHT_PURPLE, "", "<", ">"));
		configuration.put(Chat.GROUP, new ChatmodeConfig(true, ChatColor.DARK_PURPLE, "", "<", ">"));
		configuration.put(Chat.STAFF, new ChatmodeConfig(true, ChatColor.AQUA, "", "<", ">"));
	}

	/**
	 * Returns the live map of whichever instance is the current singleton, not a copy.
	 */
	public static Map<Chat, ChatmodeConfig> getConfiguration() {
		return singleton.configuration;
	}
	
	@Override
	public String toString() {
		
		return "EnabledChats [configuration=" + configuration + "]";
	}


}
