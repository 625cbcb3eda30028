/* Stand-in for Bukkit 1.8.8 org.bukkit.metadata.MetadataValue. */
package org.bukkit.metadata;

public interface MetadataValue {

    Object value();
}
