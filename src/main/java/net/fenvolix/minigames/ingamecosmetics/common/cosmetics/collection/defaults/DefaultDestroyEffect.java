/*
 * An always-unlocked "None" bed destroy effect with id 613. Its run ignores the given location and
 * does nothing, so choosing it adds no effect when a bed is destroyed.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;

import org.bukkit.Location;

public class DefaultDestroyEffect extends AbstractBedDestroy {

    @Override
    public void run(Location location) {
        // None
    }

    @Override
    public int getId() {
        return 613;
    }

    @Override
    public String getName() {
        return "None";
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }
}
