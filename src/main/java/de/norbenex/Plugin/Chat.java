/*
 * Lists the chat modes, each pairing the name that toString returns with the colour its message
 * text gets.
 */
package de.norbenex.Plugin;

import org.bukkit.ChatColor;

public enum Chat {
	
	// Different Chat classes
	
	GLOBAL("global", ChatColor.WHITE),
	TEAM("team", ChatColor.WHITE),
	WHISPER("private", ChatColor.LIGHT_PURPLE),
	GROUP("group", ChatColor.DARK_PURPLE),
	STAFF("staff", ChatColor.AQUA),
	/**
	 * Reported by ChatRerouter.getPlayerChat for players without a stored mode.
	 */
	NONE("none",ChatColor.WHITE);
	
	

    String name;
    ChatColor color;
    
	Chat(String Name, ChatColor Color) {
		
		this.name = Name;
		this.color = Color;
	}
	
	@Override
	public String toString() {
		return name;
	}
	
	public ChatColor getColor() {
		return this.color;
	}
}
