package net.fenvolix.minigames.core.utils.metadata;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * The name of a metadata value and the type of its values.
 */
@Getter
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class MetadataKey<T> {

    private final String id;
    private final Class<T> type;

    public static MetadataKey<String> createStringKey(String id) {
        return new MetadataKey<>(id, String.class);
    }
}
