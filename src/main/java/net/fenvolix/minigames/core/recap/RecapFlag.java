/*
 * Lists the recap flags, each with a readable description, and looks a flag up by its constant
 * name.
 */
package net.fenvolix.minigames.core.recap;

import javax.annotation.Nullable;

public enum RecapFlag {

    IP_MATCH("Matching IP address"),
    NO_MOVE("Moved less than 50 blocks");


    private final String description;

    private static final RecapFlag[] CACHE = values();

    @Nullable
    public static RecapFlag fromName(String name) {
        name = name.toUpperCase();
        for (RecapFlag flag : CACHE) {
            if (flag.name().equals(name)) return flag;
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    RecapFlag(String description) {
        this.description = description;
    }
}
