/*
 * Keeps one mode's stats as a StatValue per StatInterval, creating each one lazily. Writes fan out
 * to every interval, so a kill counts toward TOTAL, DAILY, WEEKLY and MONTHLY at once, while reads
 * pick one interval. Every access through get first calls beforeUpdateFor on that StatValue;
 * serialize and deserialize touch the map directly and skip that call.
 */
package net.fenvolix.minigames.api.stats;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.EnumMap;
import java.util.Map;

import net.fenvolix.minigames.api.stats.time.StatInterval;
import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.stats.value.StatValue;

/**
 * The stats of one mode, per interval
 */
public class StatsData {

    /**
     * EnumMap keeps intervals in declaration order, so serialize writes them in that order.
     */
    private final Map<StatInterval, StatValue> values = new EnumMap<>(StatInterval.class);

    private StatValue get(StatInterval interval) {
        return values.computeIfAbsent(interval, i -> new StatValue()).beforeUpdateFor(interval);
    }

    public void add(Stat stat, int amount) {
        for (StatInterval interval : StatInterval.values()) {
            get(interval).addValue(stat, amount);
        }
    }

    public void set(Stat stat, int value) {
        for (StatInterval interval : StatInterval.values()) {
            get(interval).set(stat, value);
        }
    }

    public int getValue(Stat stat, StatInterval interval) {
        Integer value = get(interval).get(stat);
        // A stat never written reads as 0.
        return value == null ? 0 : value;
    }

    /**
     * @return {"TOTAL":{"lastUpdate":ms,"values":{"statId":value}},...}
     */
    public JsonObject serialize() {
        JsonObject json = new JsonObject();
        values.forEach((interval, value) -> {
            JsonObject stats = new JsonObject();
            value.getValues().forEach((stat, amount) -> stats.addProperty(String.valueOf(stat.getId()), amount));
            JsonObject object = new JsonObject();
            object.addProperty("lastUpdate", value.getLastUpdate());
            object.add("values", stats);
            json.add(interval.name(), object);
        });
        return json;
    }

    public static StatsData deserialize(JsonObject json) {
        StatsData data = new StatsData();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            // Throws if an entry isn't an object; a missing lastUpdate makes get return null, and
            // getAsLong then throws a NullPointerException.
            JsonObject object = entry.getValue().getAsJsonObject();
            StatValue value = new StatValue();
            value.setLastUpdate(object.get("lastUpdate").getAsLong());
            for (Map.Entry<String, JsonElement> stat : object.getAsJsonObject("values").entrySet()) {
                // Unknown stat ids are skipped rather than failing the load.
                Stats type = Stats.getById(Integer.parseInt(stat.getKey()));
                if (type != null) {
                    value.getValues().put(type, stat.getValue().getAsInt());
                }
            }
            // valueOf throws IllegalArgumentException for a key that isn't an interval name.
            data.values.put(StatInterval.valueOf(entry.getKey()), value);
        }
        return data;
    }
}
