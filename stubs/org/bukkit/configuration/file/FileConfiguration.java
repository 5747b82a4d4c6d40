// Stand-in for the Bukkit API of the Minecraft server, not the real one: the values of a config
// file, by their top-level key.
package org.bukkit.configuration.file;

import java.util.Map;

public class FileConfiguration {

	private final Map<String, Object> values;

	public FileConfiguration(Map<String, Object> values) {
		this.values = values;
	}

	/** The value under path if it is of that type, else null. */
	public <T> T getObject(String path, Class<T> type) {
		Object value = values.get(path);
		return type.isInstance(value) ? type.cast(value) : null;
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}
}
