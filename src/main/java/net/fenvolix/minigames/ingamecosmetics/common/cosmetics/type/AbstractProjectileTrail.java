/*
 * Base for projectile trail cosmetics: run repeats a task that shows the subclass's particle at
 * the projectile until it dies or is on the ground, then cancels itself.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.CraftiRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.entity.Entity;

public abstract class AbstractProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new CraftiRunnable() {

            @Override
            public void run() {
                if (entity.isDead() || entity.isOnGround()) {
                    this.cancel();
                    return;
                }

                // The first three arguments are 0.01F; the fourth is also 0.01F except for
                // REDSTONE, which gets 0, and 3 is passed as the fifth.
                getParticleEffect().display(0.01F, 0.01F, 0.01F, getParticleEffect() == ParticleEffect.REDSTONE ? 0 : 0.01F, 3, entity.getLocation());
            }
        }.runTaskTimer(0, 2);
    }

    protected abstract ParticleEffect getParticleEffect();
}
