/*
 * Defines the bed-destroy cosmetic named "Random" under ID 614, which reports itself as always
 * unlocked.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;

import org.bukkit.Location;

public class RandomDestroyEffect extends AbstractBedDestroy {

    @Override
    public void run(Location location) {

    }

    /**
     * The ID must not match any other cosmetic's, because IngameCosmeticHandler skips a second
     * cosmetic with an ID it already holds.
     */
    @Override
    public int getId() {
        return 614;
    }

    @Override
    public String getName() {
        return "Random";
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

}
