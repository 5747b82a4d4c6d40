/*
 * Lists the chat types with a lowercase label and a default text color. TEAM has no fixed color,
 * and NONE marks a player with no stored chat mode.
 */
package alrono.teamchat.main;

import org.bukkit.ChatColor;

public enum Chat {
	
	GLOBAL("global", ChatColor.WHITE),
	TEAM("team", null),
	PRIVATE("private", ChatColor.LIGHT_PURPLE),
	GROUP("group", ChatColor.DARK_PURPLE),
	STAFF("staff", ChatColor.AQUA),
	NONE("none", ChatColor.WHITE);
	
	String name;
	ChatColor color;
	
	Chat(String name, ChatColor color) {
		this.name = name;
		this.color = color;
	}
	
	public String toString() {
		
		return name;
	}
	
	public ChatColor getColor() {
		
		return color;
	}
	
	/**
	 * Compares the lowercase labels without case, so "Team" and "TEAM" both give TEAM. An unknown
	 * string gives NONE.
	 */
	public static Chat fromString(String string) {
		
		for(Chat chat : Chat.values()) {
			if(chat.name.toUpperCase().equals(string.toUpperCase())) {
				return chat;
			}
		}
		return NONE;
	}
}
