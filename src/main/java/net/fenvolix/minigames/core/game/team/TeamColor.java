/*
 * Fixed palette of team colours, each with an id, a display name, and the Bukkit chat colour used
 * for names and prefixes.
 */
package net.fenvolix.minigames.core.game.team;

import lombok.Getter;

import org.bukkit.ChatColor;

@Getter
public enum TeamColor {

    /**
     * The ids 0 to 13 equal the ordinals in declaration order.
     */
    RED(0, "Red", ChatColor.RED),
    BLUE(1, "Blue", ChatColor.BLUE),
    GREEN(2, "Green", ChatColor.GREEN),
    YELLOW(3, "Yellow", ChatColor.YELLOW),
    AQUA(4, "Aqua", ChatColor.AQUA),
    WHITE(5, "White", ChatColor.WHITE),
    PINK(6, "Pink", ChatColor.LIGHT_PURPLE),
    GRAY(7, "Gray", ChatColor.DARK_GRAY),
    GOLD(8, "Gold", ChatColor.GOLD),
    DARK_GREEN(9, "Dark Green", ChatColor.DARK_GREEN),
    PURPLE(10, "Purple", ChatColor.DARK_PURPLE),
    DARK_AQUA(11, "Dark Aqua", ChatColor.DARK_AQUA),
    DARK_RED(12, "Dark Red", ChatColor.DARK_RED),
    BLACK(13, "Black", ChatColor.BLACK);

    /**
     * values() returns a new array on each call, so this copy is built once and reused for
     * lookups.
     */
    public static final TeamColor[] CACHE = values();

    private final int id;
    private final String name;
    private final ChatColor chatColor;

    TeamColor(int id, String name, ChatColor chatColor) {
        this.id = id;
        this.name = name;
        this.chatColor = chatColor;
    }

    /** Scoreboard team prefix, e.g. "§c§lR §c" */
    public String getColorPrefix() {
        // Only the first letter is used, so Dark Green, Dark Aqua and Dark Red all show "D", and
        // Green, Gray and Gold all show "G". Only the colour tells them apart.
        return chatColor + "" + ChatColor.BOLD + name.charAt(0) + " " + chatColor;
    }
}
