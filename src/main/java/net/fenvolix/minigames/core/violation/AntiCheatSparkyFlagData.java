/*
 * Holds one player's last alerted violation level and time for a check, treated as recent for 1500
 * ms after lastTime.
 */
package net.fenvolix.minigames.core.violation;

import lombok.AllArgsConstructor;
import lombok.Data;

@SuppressWarnings("unused")
@Data
@AllArgsConstructor
public class AntiCheatSparkyFlagData {

    private int violation;
    private long lastTime;
    private String checkType;

    public boolean isRecent() {
        return System.currentTimeMillis() <= this.lastTime + 1500;
    }

}
