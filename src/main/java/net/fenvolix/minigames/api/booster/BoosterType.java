/*
 * Seasonal booster kinds, each tied to a numeric id.
 */
package net.fenvolix.minigames.api.booster;

public enum BoosterType {
    NORMAL(1),
    EASTER(2),
    HALLOWEEN(3),
    CHRISTMAS(4),
    SUMMER(5);

    public static BoosterType[] CACHE = values();
    private final int id;

    /**
     * Unknown ids, such as 0 or 6, throw IllegalArgumentException.
     */
    public static BoosterType fromId(int id) {
        for (BoosterType type : CACHE) {
            if (type.getId() == id) {
                return type;
            }
        }

        throw new IllegalArgumentException("Invalid BoosterType (" + id + ") ID");
    }

    /**
     * Capitalises only the first letter, so CHRISTMAS becomes "Christmas".
     */
    public String getName() {
        return this.name().substring(0, 1).toUpperCase() + this.name().substring(1).toLowerCase();
    }

    BoosterType(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }
}
