/*
 * Holds integer counters per stat plus the time of the last counted change, so a whole set can be
 * zeroed once it falls outside a StatInterval. set and addValue refresh lastUpdate through
 * onUpdate, while getOrCrate and addValueNoUpdate change the map without touching it.
 * beforeUpdateFor resets every counter in place when interval.checkTimeInterval rejects lastUpdate
 * and returns this for chaining.
 */
package net.fenvolix.minigames.api.stats.value;

import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.api.stats.time.StatInterval;
import net.fenvolix.minigames.api.stats.type.Stat;

public class StatValue {

    private long lastUpdate;
    private Map<Stat, Integer> values;

    public StatValue() {
        this.values = new HashMap<>();
    }

    /**
     * A missing stat is stored as 0 so later additions start from zero; lastUpdate is left
     * unchanged.
     */
    public Integer getOrCrate(Stat stat) {
        Integer value = get(stat);
        if (value == null) {
            value = 0;
            getValues().put(stat, value);
        }

        return value;
    }

    public Integer get(Stat stat) {
        return getValues().get(stat);
    }

    public void set(Stat stat, Integer value) {
        getValues().put(stat, value);
        onUpdate();
    }

    public void addValue(Stat stat, Integer number) {
        set(stat, getOrCrate(stat) + number);
    }

    /**
     * Example: a stat at 4 plus 3 becomes 7 while lastUpdate keeps its old value.
     */
    public void addValueNoUpdate(Stat stat, Integer number) {
        getValues().put(stat, getOrCrate(stat) + number);
    }

    public void onUpdate() {
        lastUpdate = System.currentTimeMillis();
    }

    public StatValue beforeUpdateFor(StatInterval interval) {
        // Keys stay and lastUpdate is not refreshed, so repeated calls keep zeroing until a set
        // records a new time.
        if (!interval.checkTimeInterval(lastUpdate)) {
            for (Map.Entry<Stat, Integer> entry : values.entrySet()) {
                entry.setValue(0);
            }
        }

        return this;
    }

    public long getLastUpdate() {
        return lastUpdate;
    }

    public Map<Stat, Integer> getValues() {
        return values;
    }

    public void setLastUpdate(long lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public void setValues(Map<Stat, Integer> values) {
        this.values = values;
    }
}
