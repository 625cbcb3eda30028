/*
 * A timed booster with an owner, built either from a plain Booster at the moment it is activated
 * or from stored values that already include an id and an activation time.
 */
package net.fenvolix.minigames.core.game.boosters;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.booster.BoosterType;

/**
 * A booster running on the network: a row of booster_active.
 */
@Getter
public class ActiveBooster extends Booster {

    /**
     * No setter exists, so boosters made with the first constructor keep the default 0, and equals
     * and hashCode depend on this field alone.
     */
    private int boosterID;
    private final int owner;
    @Setter
    private String ownerName;
    // Time in millis the booster was activated
    private final long activated;

    public ActiveBooster(Booster booster, int owner) {
        super(booster.getBoosterType(), booster.getMultiplier(), booster.getDuration(), booster.getServer(), booster.isPersonal(), booster.getCurrencyType());
        this.owner = owner;
        // Stamps the current time, so the booster counts as running from this construction on.
        this.activated = System.currentTimeMillis();
    }

    public ActiveBooster(int boosterID, BoosterType boosterType, double multiplier, int owner, String ownerName, long activated, long duration, String server, boolean personal, BoosterCurrencyType currencyType) {
        super(boosterType, multiplier, duration, server, personal, currencyType);
        this.boosterID = boosterID;
        this.owner = owner;
        this.ownerName = ownerName;
        this.activated = activated;
    }

    public boolean isActive() {
        // Active while activation time plus duration is still in the future: activated at 1,000
        // with a duration of 60,000 gives true until the clock reaches 61,000.
        return this.activated + getDuration() > System.currentTimeMillis();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ActiveBooster && ((ActiveBooster) o).boosterID == this.boosterID;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.boosterID);
    }
}
