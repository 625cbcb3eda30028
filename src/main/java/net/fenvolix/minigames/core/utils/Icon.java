/*
 * Unicode symbol constants reused when composing text shown to players, such as squares, arrows, a
 * check mark, a cross and coins.
 */
package net.fenvolix.minigames.core.utils;

public class Icon {
    public static final String SQUARE = "▪";
    public static final String SQUARE_OPEN = "□";
    /**
     * TRIANGLE is the same character that ChatUtil puts in its non-PIKA prefix.
     */
    public static final String TRIANGLE = "►";
    public static final String DIAMOND = "❖";
    public static final String ARROW = "➟";
    public static final String ARROW_BOLD = "➜";
    public static final String CHECKMARK = "✔";
    public static final String CROSS = "✖";
    public static final String COINS = "⛃";
    public static final String PLAIN_DIAMOND = "◆";
    public static final String SMALL_DASH = "▏";
    public static final String THIN_DASH = "︳";
}
