package net.fenvolix.minigames.core.utils;

import net.fenvolix.minigames.util.Utils;

public class FormatUtil {

    /** A number with thousands separators, as {@link Utils#format(long)}. */
    public static String format(long number) {
        return Utils.format(number);
    }
}
