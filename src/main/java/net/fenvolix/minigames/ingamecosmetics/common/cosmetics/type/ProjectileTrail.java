/*
 * Contract for projectile trail cosmetics, run with a game user and the projectile entity the
 * trail follows.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.user.types.GameUser;

import org.bukkit.entity.Entity;

public interface ProjectileTrail extends IngameCosmetic {

    void run(GameUser user, Entity entity);
}
