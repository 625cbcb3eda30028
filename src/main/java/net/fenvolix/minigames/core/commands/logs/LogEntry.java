/*
 * Lombok holder with getters, setters and an all-arguments constructor for one log line: user id
 * and name, server name, timeStamp, hackType, ping, tps, violation and maxViolation.
 */
package net.fenvolix.minigames.core.commands.logs;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class LogEntry {
    private int userId;
    private String username;
    private String serverName;
    private String timeStamp;
    private String hackType;
    private float ping;
    private float tps;
    private int violation;
    private int maxViolation;
}
