/*
 * Defines the cosmetic rarity tiers, each with an id, craft and loot box flags, names, a color
 * code, a draw weight, a firework color, a duplicate gem count, a price and a RarityAmount. Static
 * helpers find a tier by id or name and draw one at random weighted by chance. Every field but the
 * loot box flag has a setter, so runtime changes reach all callers of that constant.
 */
package net.fenvolix.minigames.api.cosmetic;

import java.util.Random;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Color;

public enum Rarity implements Identifiable {
    DEFAULT(0, true, true,
            "", "", "&7",
            0, Color.fromRGB(180, 180, 180), 3, 50, RarityAmount.DEFAULT),
    TIER_1(1, true, true,
            "Common", "common", "&a",
            69.93F, Color.fromRGB(180, 180, 180), 5, 75, RarityAmount.COMMON),
    TIER_2(2, true, true,
            "Rare", "rare", "&b",
            20.98F, Color.fromRGB(55, 196, 255), 10, 125, RarityAmount.RARE),
    TIER_3(3, true, true,
            "Epic", "epic", "&d",
            6.99F, Color.fromRGB(170, 47, 255), 15, 200, RarityAmount.EPIC),
    TIER_4(4, false, true,
            "Legendary", "legendary", "&6&l",
            1.75F, Color.fromRGB(255, 192, 4), 30, 400, RarityAmount.LEGENDARY),
    TIER_5(5, true, true,
            "Mythical", "mythical", "&c&l",
            0.35F, Color.fromRGB(220, 0, 0), 75, 750, RarityAmount.MYTHICAL),
    NOT_AVAILABLE(6, false, false,
            "", "", "&c&l",
            0, Color.WHITE, 0, 0, RarityAmount.NULL),
    EVENT(7, false, false,
            "Event", "event", "&e&l",
            0, Color.YELLOW, 0, 0, RarityAmount.NULL),
    RANKED(8, false, false,
            "Ranked", "ranked", "&d&l",
            0, Color.YELLOW, 0, 0, RarityAmount.NULL);

    private static final Random random = new Random();
    /**
     * Copy of values() that every lookup and the random draw walk in declaration order; being
     * public and not final, replacing it changes what they see.
     */
    public static Rarity[] CACHE = Rarity.values();

    /**
     * Reads the current price, so setPrice affects it too; TIER_5 at its starting price of 750
     * gives 600, and every other tier its plain price.
     */
    public int getBoxPrice() {
        if(this == TIER_5) {
            return this.getPrice() - 150;
        }

        return this.getPrice();
    }

    /**
     * Returns the first constant in CACHE order with the given id, or null if none has it; if
     * setId makes ids collide, the earlier constant wins.
     */
    public static Rarity getById(int id) {
        for (Rarity rarity : CACHE) {
            if (rarity.getId() == id) {
                return rarity;
            }
        }
        return null;
    }

    /**
     * Weighted draw over tiers with positive chance; with the starting chances the total is about
     * 100, and r = 80 leaves 10.07 after TIER_1 and goes negative at TIER_2, which is returned.
     * The draw checks neither isInLootBox nor isCraftable.
     */
    public static Rarity getRandom() {
        float total = 0;
        for (Rarity rarity : CACHE) {
            total += Math.max(0, rarity.getChance());
        }

        float r = random.nextFloat() * total;
        for (Rarity rarity : CACHE) {
            if (rarity.getChance() <= 0) {
                continue;
            }
            r -= rarity.getChance();
            if (r < 0) {
                return rarity;
            }
        }
        // Reached when no chance is positive, so total and r stay zero, or when float rounding
        // leaves r non-negative after the last tier.
        return DEFAULT;
    }

    /**
     * Stores the argument as given in both color and plainColor, without the Utils.color pass the
     * constructor applies.
     */
    public void setColor(String color) {
        this.color = color;
        this.plainColor = color;
    }

    /**
     * Input that Utils.isInteger accepts is treated only as an id, so "1" gives TIER_1 and an
     * unknown number gives null. Other input is compared case-insensitively with each constant's
     * enum name, internal name and display name, and the first constant in declaration order
     * matching any of them wins.
     */
    public static Rarity fromString(String input) {
        if (Utils.isInteger(input)) {
            return Rarity.getById(Integer.parseInt(input));
        }

        for (Rarity rarity : CACHE) {
            if (rarity.name().equalsIgnoreCase(input)) {
                return rarity;
            } else if (rarity.getInternalName().equalsIgnoreCase(input)) {
                return rarity;
            } else if (rarity.getDisplayName().equalsIgnoreCase(input)) {
                return rarity;
            }
        }

        return null;
    }

    private boolean craftable;
    private String displayName;
    private String internalName;
    private String color;
    private String plainColor;
    private float chance;
    private Color fireworkColor;
    private int duplicateGems;
    private int price;
    private RarityAmount rarityAmount;
    private int id;
    private final boolean inLootBox;

    Rarity(int id, boolean craftable, boolean inLootBox, String displayName, String internalName, String color, float chance, Color fireworkColor, int duplicateGems, int price, RarityAmount rarityAmount) {
        this.id = id;
        this.craftable = craftable;
        this.inLootBox = inLootBox;
        this.displayName = displayName;
        this.internalName = internalName;
        this.color = Utils.color(color);
        this.plainColor = Utils.color(color);
        this.chance = chance;
        this.fireworkColor = fireworkColor;
        this.duplicateGems = duplicateGems;
        this.price = price;
        this.rarityAmount = rarityAmount;
    }

    public boolean isCraftable() {
        return craftable;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getInternalName() {
        return internalName;
    }

    public String getColor() {
        return color;
    }

    public String getPlainColor() {
        return plainColor;
    }

    public float getChance() {
        return chance;
    }

    public Color getFireworkColor() {
        return fireworkColor;
    }

    public int getDuplicateGems() {
        return duplicateGems;
    }

    public int getPrice() {
        return price;
    }

    public RarityAmount getRarityAmount() {
        return rarityAmount;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setCraftable(boolean craftable) {
        this.craftable = craftable;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public void setPlainColor(String plainColor) {
        this.plainColor = plainColor;
    }

    public void setChance(float chance) {
        this.chance = chance;
    }

    public void setFireworkColor(Color fireworkColor) {
        this.fireworkColor = fireworkColor;
    }

    public void setDuplicateGems(int duplicateGems) {
        this.duplicateGems = duplicateGems;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setRarityAmount(RarityAmount rarityAmount) {
        this.rarityAmount = rarityAmount;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isInLootBox() {
        return inLootBox;
    }
}
