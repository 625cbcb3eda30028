/*
 * Records one owned kit: the kit, its upgrade level, and a map of integer slots that KitUser also
 * uses to hold an armor flag under a reserved key.
 */
package net.fenvolix.minigames.api.kit;

import com.google.common.collect.Maps;

import java.util.Map;
import java.util.Objects;

public class KitData {

    private Kit kit;
    private int level;
    /**
     * Starts as an empty map so callers can read and fill it without a null check.
     */
    private Map<Integer, Integer> itemSlots = Maps.newHashMap();

    public KitData(Kit kit, int level) {
        this.kit = kit;
        this.level = level;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        KitData kitData = (KitData) o;

        // A null kit on either side makes the two unequal, even when both kits are null.
        if (kit == null || kitData.kit == null) return false;
        return level == kitData.level && kit.equals(kitData.kit);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kit, level);
    }

    /**
     * Leaves kit null and level 0; the setters must fill them in.
     */
    @SuppressWarnings("unused")
    public KitData() {
    }

    public Kit getKit() {
        return kit;
    }

    public int getLevel() {
        return level;
    }

    public Map<Integer, Integer> getItemSlots() {
        return itemSlots;
    }

    public void setKit(Kit kit) {
        this.kit = kit;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setItemSlots(Map<Integer, Integer> itemSlots) {
        this.itemSlots = itemSlots;
    }
}
