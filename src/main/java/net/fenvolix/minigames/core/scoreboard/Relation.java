/*
 * Lists the three relations a player can have to the board owner, each with a ChatColor and a
 * matching "&" color code. FenvolixBoard uses the code in team prefixes and the lowercase name in
 * team names.
 */
package net.fenvolix.minigames.core.scoreboard;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;

public enum Relation {

    ENEMY(ChatColor.RED, "&c"),
    TEAM(ChatColor.GREEN, "&a"),
    NEUTRAL(ChatColor.GRAY, "&7");

    /**
     * useRelations iterates this array, so declaration order is registration order.
     */
    public static Relation[] CACHE = values();
    public static final List<String> TEAM_RELATIONS_CACHE = new ArrayList<>();

    private final ChatColor color;
    private final String colorCode;

    Relation(ChatColor color, String colorCode) {
        this.color = color;
        this.colorCode = colorCode;
    }

    public ChatColor getColor() {
        return color;
    }

    public String getColorCode() {
        return colorCode;
    }

}
