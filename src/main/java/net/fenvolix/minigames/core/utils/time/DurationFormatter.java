package net.fenvolix.minigames.core.utils.time;

import lombok.AllArgsConstructor;

/**
 * Durations as "1d 2h 3m" (CONCISE) or "1 day 2 hours 3 minutes" (LONG); "now" when under a second.
 */
@AllArgsConstructor
public enum DurationFormatter {
    CONCISE(new String[]{"y", "mo", "w", "d", "h", "m", "s"}, false),
    LONG(new String[]{" year", " month", " week", " day", " hour", " minute", " second"}, true);

    private static final long[] UNITS = {31536000, 2592000, 604800, 86400, 3600, 60, 1};

    private final String[] names;
    private final boolean plural;

    public String format(long seconds) {
        if (seconds <= 0) return "now";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < UNITS.length; i++) {
            long n = seconds / UNITS[i];
            if (n == 0) continue;
            seconds %= UNITS[i];
            sb.append(sb.length() == 0 ? "" : " ").append(n).append(names[i]).append(plural && n != 1 ? "s" : "");
        }
        return sb.toString();
    }

    public String formatMillis(long millis) {
        return format(millis / 1000);
    }

    /**
     * @return the time between now and the instant (past or future)
     */
    public String formatDateDiff(long epochMillis) {
        return formatMillis(Math.abs(System.currentTimeMillis() - epochMillis));
    }
}
