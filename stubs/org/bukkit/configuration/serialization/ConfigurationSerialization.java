// Stand-in for the Bukkit API of the Minecraft server, not the real one: builds the registered
// classes from the maps of a config.
package org.bukkit.configuration.serialization;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

public class ConfigurationSerialization {

	private static final Map<String, Class<? extends ConfigurationSerializable>> classes = new HashMap<String, Class<? extends ConfigurationSerializable>>();

	public static void registerClass(Class<? extends ConfigurationSerializable> type) {
		classes.put(type.getName(), type);
	}

	/**
	 * Turns each map holding the key "==" into an object of the class registered under that name,
	 * built through its Map constructor, inner maps first. Other values are returned as they are.
	 */
	@SuppressWarnings("unchecked")
	public static Object deserialize(Object value) {
		if (!(value instanceof Map)) {
			return value;
		}
		Map<String, Object> map = (Map<String, Object>) value;
		map.replaceAll((key, inner) -> deserialize(inner));
		if (!map.containsKey("==")) {
			return map;
		}
		try {
			return classes.get(map.get("==")).getConstructor(Map.class).newInstance(map);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}
}
