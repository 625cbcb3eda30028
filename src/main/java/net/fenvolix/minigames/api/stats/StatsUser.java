/*
 * Adds stat bookkeeping to a user through default methods over two maps the implementation
 * supplies: saved StatsData per mode, and flat session totals. Writes go to the session map and to
 * the StatsData of the mode returned by API.getMode(), which is created if absent. Totals read the
 * TOTAL interval, and the stats map round-trips through a JSON object keyed by mode id.
 */
package net.fenvolix.minigames.api.stats;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.stats.time.StatInterval;
import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.util.logging.Logger;

/**
 * A user with stats per mode (saved) and of this session
 */
public interface StatsUser extends User {

    Map<Mode, StatsData> getStats();

    void setStats(Map<Mode, StatsData> stats);

    Map<Stat, Integer> getSessionStats();

    void setSessionStats(Map<Stat, Integer> sessionStats);

    /**
     * Add to the session stat and the stats of the current mode
     */
    default void addStat(Stat stat, int amount) {
        // merge with Integer::sum adds to any existing value, so adding 2 then 3 gives 5; session
        // totals are not split by mode.
        getSessionStats().merge(stat, amount, Integer::sum);
        // Writes spread across every interval of that mode's StatsData.
        getStats().computeIfAbsent(API.getMode(), mode -> new StatsData()).add(stat, amount);
        if (StatsHandler.DEBUG_STATS) {
            // Logged only while StatsHandler.DEBUG_STATS is true.
            Logger.log("[STATS] " + getName() + ": " + stat.getName() + " + " + amount + " (" + API.getMode().getName() + ")");
        }
    }

    /**
     * Set the session stat and the stats of the current mode
     */
    default void setStat(Stat stat, int value) {
        getSessionStats().put(stat, value);
        // Overwrites every interval's value in the current mode, not only today's.
        getStats().computeIfAbsent(API.getMode(), mode -> new StatsData()).set(stat, value);
        if (StatsHandler.DEBUG_STATS) {
            Logger.log("[STATS] " + getName() + ": " + stat.getName() + " = " + value + " (" + API.getMode().getName() + ")");
        }
    }

    default int getSessionStat(Stat stat) {
        return getSessionStats().getOrDefault(stat, 0);
    }

    /**
     * @return all-time value in the current mode
     */
    default int getTotalValue(Stat stat) {
        return getTotalValue(stat, API.getMode());
    }

    default int getTotalValue(Stat stat, Mode mode) {
        StatsData data = getStats().get(mode);
        // A mode without data counts as 0.
        return data == null ? 0 : data.getValue(stat, StatInterval.TOTAL);
    }

    /**
     * @return all-time value summed over every mode
     */
    default int getTotalStatValue(Stat stat) {
        int total = 0;
        for (StatsData data : getStats().values()) {
            // Only modes present in the map contribute.
            total += data.getValue(stat, StatInterval.TOTAL);
        }
        return total;
    }

    /**
     * @return JSON {"modeId":StatsData,...} of the per-game "stats" column
     */
    default String serializeStats() {
        JsonObject json = new JsonObject();
        // Keys are mode ids, so SOLO writes under "1".
        getStats().forEach((mode, data) -> json.add(mode.getIdAsString(), data.serialize()));
        return json.toString();
    }

    default Map<Mode, StatsData> deserializeStats(String json) {
        // A ConcurrentHashMap refuses null keys, so unknown modes must be filtered out before put.
        Map<Mode, StatsData> stats = new ConcurrentHashMap<>();
        if (json == null || json.isEmpty()) {
            return stats;
        }

        try {
            // Malformed JSON or entries throw a RuntimeException, which is printed; the map is
            // then returned holding whatever entries were added before the failure.
            for (Map.Entry<String, JsonElement> entry : new Gson().fromJson(json, JsonObject.class).entrySet()) {
                Mode mode = GType.getById(Integer.parseInt(entry.getKey()));
                if (mode != null) {
                    stats.put(mode, StatsData.deserialize(entry.getValue().getAsJsonObject()));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return stats;
    }
}
