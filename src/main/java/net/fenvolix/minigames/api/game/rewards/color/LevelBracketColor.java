/*
 * Defines the bracket styles that can be drawn around a player's level. Each style has a numeric
 * id, a menu icon, a display name, a lookup key and color codes. Callers find a style by id or by
 * internal name, then call format to wrap a level string. The static CACHE array backs both
 * lookups. Fields have setters, so a change to one constant is seen by every caller holding that
 * constant.
 */
package net.fenvolix.minigames.api.game.rewards.color;

import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;

public enum LevelBracketColor {

    /**
     * Uses the five-argument constructor, so the right bracket takes the same color as the left
     * bracket and the level.
     */
    DEFAULT_BRACKET(
            1,
            new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZjVkYjU2NDMwMGY5Y2Q2Njc4NTIwMDc5OWJlZjg5ODk0ZGMzYzM2Yjk3MjcyMmI3ODJjZGE3ZDljOTI4YjE5MSJ9fX0="),
            "Dark Gray Brackets",
            "defaultBrackets",
            "&8"
    ),
    VOTE_BRACKET(
            2,
            new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvODkyNmMxZjJjM2MxNGQwODZjNDBjZmMyMzVmZTkzODY5NGY0YTUxMDY3YWRhNDcyNmI0ODZlYTFjODdiMDNlMiJ9fX0="),
            "Vote Green Brackets",
            "votingBrackets",
            "&a"
    ),
    /**
     * The second color applies only to the right bracket, so format("5", "[", "]") gives
     * "&c[5&6]".
     */
    HALLOWEEN_BRACKET(
            3,
            new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTZlZmY5Mjk5Y2ZmZDIzYmFhOGQ1OTBlMTlkYmQ4ZGYzOGFlYjIwNGE4NmU3ZTA5ZTVhMjkxNmQ5NWViMjVhZSJ9fX0="),
            "Halloween Brackets",
            "halloweenBrackets",
            "&c",
            "&6"
    );

    private int id;
    private ItemBuilder icon;
    /**
     * secondColor, bracketLeft and bracketRight stay null unless a constructor or setter fills
     * them, and format falls back to other values when they are null.
     */
    private String name, internalName, color, secondColor, bracketLeft, bracketRight;

    LevelBracketColor(int id, ItemBuilder icon, String name, String internalName, String color) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.internalName = internalName;
        this.color = color;
    }

    LevelBracketColor(int id, ItemBuilder icon, String name, String internalName, String color, String secondColor) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.internalName = internalName;
        this.color = color;
        this.secondColor = secondColor;
    }

    /**
     * None of the declared constants use this constructor, so no style overrides the brackets the
     * caller passes in.
     */
    LevelBracketColor(int id, ItemBuilder icon, String name, String internalName, String color, String secondColor, String bracketLeft, String bracketRight) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.internalName = internalName;
        this.color = color;
        this.secondColor = secondColor;
        this.bracketLeft = bracketLeft;
        this.bracketRight = bracketRight;
    }

    /**
     * Builds color, then left bracket, level, second color and right bracket; for DEFAULT_BRACKET,
     * format("5", "[", "]") returns "&8[5&8]".
     */
    public String format(String level, String bracketLeft, String bracketRight) {
        // The style's own brackets replace the caller's only when both are set; if only one is
        // set, it is ignored.
        if (this.bracketLeft != null && this.bracketRight != null) {
            bracketLeft = this.bracketLeft;
            bracketRight = this.bracketRight;
        }

        // With no second color, the right bracket repeats the first color.
        String secondColor = this.secondColor == null ? this.color : this.secondColor;

        return this.color + bracketLeft + level + secondColor + bracketRight;
    }

    /**
     * Built once because values() returns a fresh array on each call.
     */
    public static final LevelBracketColor[] CACHE = LevelBracketColor.values();

    /**
     * Returns null when no style matches, including for a null argument, since equals with null is
     * false.
     */
    public static LevelBracketColor fromInternalName(String internalName) {
        for (LevelBracketColor levelBracketColor : LevelBracketColor.CACHE) {
            if (levelBracketColor.getInternalName().equals(internalName)) {
                return levelBracketColor;
            }
        }

        return null;
    }

    public static LevelBracketColor fromId(int id) {
        for (LevelBracketColor levelBracketColor : LevelBracketColor.CACHE) {
            if (levelBracketColor.getId() == id) {
                return levelBracketColor;
            }
        }

        // Unknown ids fall back to the default style rather than null, unlike fromInternalName.
        return LevelBracketColor.DEFAULT_BRACKET;
    }

    public int getId() {
        return this.id;
    }

    public ItemBuilder getIcon() {
        return this.icon;
    }

    public String getName() {
        return this.name;
    }

    public String getInternalName() {
        return this.internalName;
    }

    public String getColor() {
        return this.color;
    }

    public String getSecondColor() {
        return this.secondColor;
    }

    public String getBracketLeft() {
        return this.bracketLeft;
    }

    public String getBracketRight() {
        return this.bracketRight;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIcon(ItemBuilder icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setSecondColor(String secondColor) {
        this.secondColor = secondColor;
    }

    public void setBracketLeft(String bracketLeft) {
        this.bracketLeft = bracketLeft;
    }

    public void setBracketRight(String bracketRight) {
        this.bracketRight = bracketRight;
    }
}
