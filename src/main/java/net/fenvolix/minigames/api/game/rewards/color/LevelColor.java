/*
 * Lists the colors a player can pick for the level number. Each has an id, a menu icon, a display
 * name, a color code and a level value. Constants are declared in ascending order of that level,
 * from 1 up to 100. fromId turns a stored id back into a constant and uses DEFAULT for any id it
 * doesn't know.
 */
package net.fenvolix.minigames.api.game.rewards.color;

import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;

public enum LevelColor {

    DEFAULT(
            0,
            new ItemBuilder(Material.INK_SACK, 1, (byte) 8),
            "Gray",
            "&7",
            1
    ),

    COLOR_1(
            1,
            new ItemBuilder(Material.INK_SACK, 1, (byte) 15),
            "White",
            "&f",
            5
    ),

    /**
     * Ids need not follow declaration order: this constant has id 3 while the next has id 2, so
     * lookups must go by id, never by ordinal.
     */
    COLOR_2(
            3,
            new ItemBuilder(Material.INK_SACK, 1, (byte) 12),
            "Aqua",
            "&b",
            10
    ),
    COLOR_3(
            2,
            new ItemBuilder(Material.INK_SACK, 1, (byte) 10),
            "Green",
            "&a",
            15
    ),
    COLOR_4(
            4,
            new ItemBuilder(Material.INK_SACK, 1, (byte) 11),
            "Yellow",
            "&e",
            20
    ),
    COLOR_5(
            5,
            new ItemBuilder(Material.INK_SACK, 1, (byte) 9),
            "Pink",
            "&d",
            25
    ),
    COLOR_6(
            6,
            new ItemBuilder(Material.INK_SACK, 1, (byte) 4),
            "Blue",
            "&9",
            30
    ),
    COLOR_7(
            7,
            new ItemBuilder(Material.INK_SACK, 1, (byte) 1),
            "Red",
            "&c",
            35
    ),
    COLOR_8(
            8,
            new ItemBuilder(Material.INK_SACK, 1, (byte) 14),
            "Orange",
            "&6",
            40
    ),
    COLOR_9(
            9,
            new ItemBuilder(Material.INK_SACK, 1, (byte) 2),
            "Dark Green",
            "&2",
            45
    ),
    COLOR_10(
            10,
            new ItemBuilder(Material.REDSTONE),
            "Dark Red",
            "&4",
            50
    ),
    COLOR_11(
            11,
            new ItemBuilder(Material.INK_SACK, 1, (byte) 6),
            "Cyan",
            "&3",
            60
    ),
    /**
     * A code can stack a format after a color; here "&e&l" gives yellow bold text.
     */
    COLOR_12(
            12,
            new ItemBuilder(Material.WOOL, 1, (byte) 4),
            "Yellow Bold",
            "&e&l",
            75
    ),
    COLOR_13(
            13,
            new ItemBuilder(Material.WOOL, 1, (byte) 1),
            "Orange Bold",
            "&6&l",
            100
    );

    /**
     * Cached once because values() allocates a new array on each call; fromId scans it in order.
     */
    public static final LevelColor[] CACHE = LevelColor.values();
    private int id;
    private ItemBuilder icon;
    private String name, color;
    /**
     * Level value tied to each color, rising with each declared constant from 1 to 100.
     */
    private int level;

    /**
     * Returns the constant whose id matches, so fromId(3) yields COLOR_2 and fromId(-1) yields
     * DEFAULT.
     */
    public static LevelColor fromId(int id) {
        for (LevelColor color : CACHE) {
            if (color.id == id) {
                return color;
            }
        }

        return DEFAULT;
    }

    LevelColor(int id, ItemBuilder icon, String name, String color, int level) {
        this.id = id;
        this.icon = icon;
        this.name = name;
        this.color = color;
        this.level = level;
    }

    public int getId() {
        return id;
    }

    public ItemBuilder getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public int getLevel() {
        return level;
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

    public void setColor(String color) {
        this.color = color;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
