/*
 * Tracks a user's brain count with defaults of 100 maximum and 50 drop chance. The setters do
 * nothing by default, so storage depends on implementers, and addBrains with a GameType is the
 * only required method.
 */
package net.fenvolix.minigames.api.user;

import net.fenvolix.minigames.api.game.GameType;

public interface BrainUser {

    default int getBrains() {
        return 0;
    }

    default void setBrains(final int brains) {
    }

    default int getBrains(boolean thisGame) {
        return 0;
    }

    boolean addBrains(GameType gameType, int num);

    default void addBrains(int num) {
        setBrains(getBrains() + num);
    }

    default void removeBrains(final int num) {
        // Clamps at zero: 10 brains minus 15 leaves 0; addBrains with only a number has no upper
        // clamp.
        setBrains(Math.max(0, getBrains() - num));
    }

    default int getMaxBrains() {
        return 100;
    }

    default void setMaxBrains(final int brains) {
    }

    default int getBrainDropChance() {
        return 50;
    }

    default void setBrainDropChance(final int brainDropChance) {
    }
}
