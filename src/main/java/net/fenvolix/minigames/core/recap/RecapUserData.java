/*
 * One player's recap row: stat counts keyed by stat, the player's name, the numeric user id and
 * the team id set by RecapData.getOrMake.
 */
package net.fenvolix.minigames.core.recap;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.api.stats.type.Stats;

@Getter
@Setter
public class RecapUserData {

    private Map<Stat, Long> stats = new HashMap<>();

    private String username;

    private Integer userId;

    private UUID teamId;

    /**
     * The result is unboxed into a long, so a null def for an absent stat, or a stored null value,
     * throws NullPointerException.
     */
    public long getOrDefault(Stats stat, Long def) {
        return stats.getOrDefault(stat, def);
    }

    public void put(Stats stat, long l) {
        stats.put(stat, l);
    }
}
