/*
 * Declares, without implementation, a contract that loads violation data, accepts blocks, exposes
 * punishments and per-name count statistics, and records flags raised against a game user.
 */
package net.fenvolix.minigames.api.violation;

import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.util.violations.ViolationPunishment;

import org.bukkit.block.Block;

public interface ViolationAPI {

    void load();
    void addClientBlocks(List<Block> clientBlocks);
    List<ViolationPunishment> getPunishments();
    Map<String, Integer> getFlagsStats();
    Map<String, Integer> getPunishmentStats();
    void logMatrixFlag(GameUser user, int probability, double ping, String preFlag, int flagID, int level);
}
