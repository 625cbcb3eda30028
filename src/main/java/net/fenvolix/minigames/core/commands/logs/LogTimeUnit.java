/*
 * Maps typed aliases such as "m" or "days" to a unit that carries the matching
 * java.util.concurrent TimeUnit for log time selection.
 */
package net.fenvolix.minigames.core.commands.logs;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

public enum LogTimeUnit {

    MINUTES(TimeUnit.MINUTES, new String[] { "minutes", "min", "mins", "m" }),
    HOURS(TimeUnit.HOURS, new String[] { "hours", "hour", "hours", "h" }),
    DAYS(TimeUnit.DAYS, new String[] { "days", "day", "d" });

    /**
     * Holds values() once, since each call to values() returns a new copy of the array.
     */
    public static LogTimeUnit[] CACHE = LogTimeUnit.values();

    /**
     * Scans the units in declaration order and returns the first whose alias list contains the
     * input exactly. Matching is case-sensitive, so "min" gives MINUTES, while "Min" or null gives
     * null.
     */
    public static LogTimeUnit getTimeUnit(String input) {
        for (LogTimeUnit type : CACHE) {
            List<String> types = Arrays.asList(type.getAllowedRegex());
            // Skips any unit that was declared without aliases.
            if (types.isEmpty()) continue;
            if (types.contains(input)) return type;
        }

        return null;
    }

    /**
     * Java time unit.
     */
    private final TimeUnit timeUnit;

    /**
     * Array of aliases that could be typed when selecting
     * this time unit.
     *
     * For example:
     * <br> m, min, minutes
     */
    private final String[] allowedRegex;

    LogTimeUnit(TimeUnit timeUnit, String[] allowedRegex) {
        this.timeUnit = timeUnit;
        this.allowedRegex = allowedRegex;
    }

    public TimeUnit getTimeUnit() {
        return timeUnit;
    }

    public String[] getAllowedRegex() {
        return allowedRegex;
    }
}
