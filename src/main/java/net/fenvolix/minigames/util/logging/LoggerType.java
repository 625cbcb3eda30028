/*
 * Colour presets for Logger messages. Each constant translates its ampersand code through
 * Utils.color once, when the enum initialises, so getColor returns translated text.
 */
package net.fenvolix.minigames.util.logging;

import net.fenvolix.minigames.util.Utils;

public enum LoggerType {

    GREEN("&a"),
    RED("&c"),
    AQUA("&b"),
    PINK("&d"),
    YELLOW("&e"),
    DEBUG("&6&l"),
    BLUE("&9");

    private final String color;

    LoggerType(String color) {
        this.color = Utils.color(color);
    }

    public String getColor() {
        return this.color;
    }
}
