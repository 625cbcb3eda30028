/*
 * Contract for bed-destroy cosmetics, which run given only a world location.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;

import org.bukkit.Location;

public interface BedDestroy extends IngameCosmetic {

    void run(Location location);
}
