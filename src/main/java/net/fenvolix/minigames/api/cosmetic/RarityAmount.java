/*
 * Holds five counts, one per tier from common to mythical, that Rarity constants refer to through
 * their rarityAmount; set and the setters change a constant's counts for every user of it.
 */
package net.fenvolix.minigames.api.cosmetic;

public enum RarityAmount {
    DEFAULT(2, 1, 1, 1, 1),
    COMMON(1, 2, 2, 1, 1),
    RARE(1, 1, 4, 2, 1),
    EPIC(0, 0, 4, 2, 2),
    LEGENDARY(0, 0, 0, 4, 2),
    MYTHICAL(0, 0, 0, 0, 6),
    NULL(0, 0, 0, 0, 0);

    private int common;
    private int rare;
    private int epic;
    private int legendary;
    private int mythical;

    public void set(int common, int rare, int epic, int legendary, int mythical) {
        this.common = common;
        this.rare = rare;
        this.epic = epic;
        this.legendary = legendary;
        this.mythical = mythical;
    }

    /**
     * TIER_2 to TIER_5 return their own count; every other rarity, including TIER_1, DEFAULT,
     * EVENT and RANKED, falls through to the common count, and a null rarity throws
     * NullPointerException at the switch.
     */
    public int get(Rarity rarity) {
        switch (rarity) {
            case TIER_2:
                return rare;
            case TIER_3:
                return epic;
            case TIER_4:
                return legendary;
            case TIER_5:
                return mythical;
            default:
                return common;
        }
    }

    /**
     * Sums all five counts, so COMMON gives 1 + 2 + 2 + 1 + 1 = 7 and NULL gives 0.
     */
    public int getTotal() {
        return this.common + this.rare + this.epic + this.legendary + this.mythical;
    }

    RarityAmount(int common, int rare, int epic, int legendary, int mythical) {
        this.common = common;
        this.rare = rare;
        this.epic = epic;
        this.legendary = legendary;
        this.mythical = mythical;
    }

    public int getCommon() {
        return common;
    }

    public int getRare() {
        return rare;
    }

    public int getEpic() {
        return epic;
    }

    public int getLegendary() {
        return legendary;
    }

    public int getMythical() {
        return mythical;
    }

    public void setCommon(int common) {
        this.common = common;
    }

    public void setRare(int rare) {
        this.rare = rare;
    }

    public void setEpic(int epic) {
        this.epic = epic;
    }

    public void setLegendary(int legendary) {
        this.legendary = legendary;
    }

    public void setMythical(int mythical) {
        this.mythical = mythical;
    }
}
