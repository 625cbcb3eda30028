/* Stand-in for Bukkit 1.8.8 org.bukkit.metadata.FixedMetadataValue: a metadata value fixed at creation. */
package org.bukkit.metadata;

import org.bukkit.plugin.Plugin;

public class FixedMetadataValue implements MetadataValue {
    private final Object value;

    public FixedMetadataValue(Plugin owningPlugin, Object value) {
        this.value = value;
    }

    @Override
    public Object value() {
        return value;
    }
}
