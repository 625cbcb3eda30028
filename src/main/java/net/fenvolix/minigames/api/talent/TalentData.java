/*
 * Per-user state for one talent: the unlocked level and an optional slot that decides whether it
 * is equipped.
 */
package net.fenvolix.minigames.api.talent;

public class TalentData {
    private int level;
    private Integer slot;

    /**
     * Only slots 1, 2 and 3 count as active; a null slot or a value such as 0 or 4 means owned but
     * not equipped.
     */
    public boolean isActive() {
        if (slot == null) return false;

        return slot == 1 || slot == 2 || slot == 3;
    }

    public int getLevel() {
        return level;
    }

    public Integer getSlot() {
        return slot;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setSlot(Integer slot) {
        this.slot = slot;
    }

    public TalentData(int level, Integer slot) {
        this.level = level;
        this.slot = slot;
    }

    public TalentData() {
    }
}
