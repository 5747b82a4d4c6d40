/*
 * Holds the display settings for one chat mode (on/off flag, text color, separator and the text
 * placed before and after the sender's name) and converts them to and from the map form Bukkit
 * uses for YAML config. When the map is read back, the color may be written as "team", a color
 * name, a color code character or a full color string. A null color stands for "use the sender's
 * team color".
 */
package alrono.teamchat.config;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.configuration.serialization.ConfigurationSerializable;

public class ChatmodeConfig implements ConfigurationSerializable {
	
	private boolean enabled;
	private ChatColor color;
	private String seperator;
	private String beforeName;
	private String afterName;

	public ChatmodeConfig(boolean enabled, ChatColor color, String seperator, String beforeName, String afterName) {
		super();
		this.enabled = enabled;
		this.color = color;
		this.seperator = seperator;
		this.beforeName = beforeName;
		this.afterName = afterName;
	}

	/**
	 * Bukkit calls this when it rebuilds the object from a config section. A value of the wrong
	 * type in any key makes a ClassCastException, which is thrown again with a message telling the
	 * user to regenerate the file.
	 */
	public ChatmodeConfig(Map<String, Object> map) {
		
		try {
			this.enabled = (boolean) map.get("enabled");
			this.color = colorFromString((String) map.get("color"));
			this.seperator = (String) map.get("seperator");
			this.beforeName = (String) map.get("beforeName");
			this.afterName = (String) map.get("afterName");
		} catch (ClassCastException e) {
			throw new ClassCastException("The config file is broken, try to delete it and generate it new");
		}
	}

	@Override
	public Map<String, Object> serialize() {
		
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("enabled", enabled);
		String colorName;
		// A null color is written as "team", and colorFromString turns it back into null, so the
		// team-color case is kept after a save and reload.
		if(color == null) {
			colorName = "team";
		} else {
			colorName = color.name();
		}
		result.put("color", colorName);
		result.put("seperator", seperator);
		result.put("beforeName", beforeName);
		result.put("afterName", afterName);
		return result;
	}
	
	/**
	 * Tries the matches in this order: "team" in any case gives null; a one-character string
	 * matches a color code character ("d" gives LIGHT_PURPLE); a name matches in any case ("aqua"
	 * gives AQUA); otherwise the full formatted color string must match exactly. Anything else
	 * falls back to WHITE.
	 */
	private ChatColor colorFromString(String string) {
		
		if("TEAM".equals(string.toUpperCase())) {
			return null;
		}
		for(ChatColor color : ChatColor.values()) {
			if(string.length() == 1) {
				if(string.charAt(0) == color.getChar()) {
					return color;
				}
			}
			if(color.name().equals(string.toUpperCase())) {
				return color;
			}
			if(color.toString().equals(string)) {
				return color;
			}
		}
		return ChatColor.WHITE;
	}

	public boolean isEnabled() {
		
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		
		this.enabled = enabled;
	}

	public ChatColor getColor() {
		
		return color;
	}

	public void setColor(ChatColor color) {
		
		this.color = color;
	}

	public String getSeperator() {
		
		return seperator;
	}

	public void setSeperator(String seperator) {
		
		this.seperator = seperator;
	}

	public String getBeforeName() {
		
		return beforeName;
	}

	public void setBeforeName(String beforeName) {
		
		this.beforeName = beforeName;
	}

	public String getAfterName() {
		
		return afterName;
	}

	public void setAfterName(String afterName) {
		
		this.afterName = afterName;
	}

}
