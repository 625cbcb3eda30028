package net.fenvolix.minigames.core.utils.metadata;

import lombok.AllArgsConstructor;

import net.fenvolix.minigames.api.API;

import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.metadata.Metadatable;

/**
 * The metadata of one holder, stored as its Bukkit metadata (readable with getMetadata(key id)).
 */
@AllArgsConstructor
public class MetadataMap {

    private final Metadatable holder;

    public <T> void put(MetadataKey<T> key, T value) {
        holder.setMetadata(key.getId(), new FixedMetadataValue(API.getJavaPlugin(), value));
    }
}
