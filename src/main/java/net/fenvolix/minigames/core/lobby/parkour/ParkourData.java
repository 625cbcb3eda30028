/*
 * Mutable holder for one parkour record, a fastest time and a completion-day string, which
 * ParkourMapTypeAdapter turns into and out of JSON.
 */
package net.fenvolix.minigames.core.lobby.parkour;

import lombok.Getter;

@Deprecated
public class ParkourData {

    @Getter
    private long fastestTime = 0;

    @Getter
    private String dayOfCompletion = "-";

    public void setFastestTime(long fastestTime) {
        this.fastestTime = fastestTime;
    }

    public void setDayOfCompletion(String dayOfCompletion) {
        this.dayOfCompletion = dayOfCompletion;
    }

    public ParkourData(long fastestTime, String dayOfCompletion) {
        this.fastestTime = fastestTime;
        this.dayOfCompletion = dayOfCompletion;
    }

    /**
     * Keeps the defaults, 0 and "-", which are returned whenever no stored record can be read.
     */
    public ParkourData() {
    }
}
