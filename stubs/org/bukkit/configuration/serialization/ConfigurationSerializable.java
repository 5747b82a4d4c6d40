// Stand-in for the Bukkit API of the Minecraft server, not the real one: a class that a config
// holds, built from a map through its Map constructor.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {

	Map<String, Object> serialize();
}
