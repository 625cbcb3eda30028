package net.fenvolix.minigames.core.missions.data;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A mission active on this server, with its slot in the lobby's mission menu.
 */
@Getter
@AllArgsConstructor
public class ActiveMissionData {

    private final int slot;

}
