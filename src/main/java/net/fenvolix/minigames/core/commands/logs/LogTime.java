/*
 * Immutable pairing of a log length with the unit it is measured in, as chosen when selecting a
 * log time.
 */
package net.fenvolix.minigames.core.commands.logs;

public class LogTime {

    /**
     * Length of log selected.
     */
    private final Integer length;

    /**
     * Time measurement selected.
     */
    private final LogTimeUnit timeUnit;

    /**
     * Length is a boxed Integer, so null is accepted and stored unchanged.
     */
    public LogTime(Integer length, LogTimeUnit timeUnit) {
        this.length = length;
        this.timeUnit = timeUnit;
    }

    public Integer getLength() {
        return length;
    }

    public LogTimeUnit getTimeUnit() {
        return timeUnit;
    }
}
