/*
 * Lombok builds getters, setters, equals and an all-arguments constructor for one nickname change
 * record: user, server, actor, old and new names, and time.
 */
package net.fenvolix.minigames.core.nickname.logs;

import lombok.AllArgsConstructor;
import lombok.Data;

@Data
@AllArgsConstructor
public class NicknameLogEntry {
    private int userId;
    private String serverName;
    private String actor;
    private String oldName;
    private String newName;
    private String newNamePlain;
    private String timeStamp;
}
