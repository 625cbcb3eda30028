/*
 * Gives each entity a MetadataMap that stores values as Bukkit metadata.
 */
package net.fenvolix.minigames.core.utils.metadata;

import org.bukkit.entity.Entity;

public class Metadata {

    public static MetadataMap provideForEntity(Entity entity) {
        return new MetadataMap(entity);
    }
}
