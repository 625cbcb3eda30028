/* Stand-in for Bukkit 1.8.8 org.bukkit.metadata.Metadatable. */
package org.bukkit.metadata;

public interface Metadatable {

    void setMetadata(String metadataKey, MetadataValue newMetadataValue);
}
