// Stand-in for crafti's Util: number formatting.
package net.crafti.common.utils;

public final class Util {

    private Util() {
    }

    public static String format(long number) {
        return String.format("%,d", number);
    }
}
