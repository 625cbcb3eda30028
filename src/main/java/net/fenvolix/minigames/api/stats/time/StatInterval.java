package net.fenvolix.minigames.api.stats.time;

import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.YearMonth;
import java.time.ZoneId;
import java.util.function.Function;

import lombok.AllArgsConstructor;

/**
 * Periods stats are counted over; all but TOTAL start again from 0 in a new period
 */
@AllArgsConstructor
public enum StatInterval {

    TOTAL(date -> 0),
    DAILY(date -> date),
    WEEKLY(date -> date.with(DayOfWeek.MONDAY)),
    MONTHLY(YearMonth::from);

    private final Function<LocalDate, Object> period;

    /**
     * @return whether lastUpdate lies in the current period
     */
    public boolean checkTimeInterval(long lastUpdate) {
        LocalDate last = Instant.ofEpochMilli(lastUpdate).atZone(ZoneId.systemDefault()).toLocalDate();
        return period.apply(last).equals(period.apply(LocalDate.now()));
    }
}
