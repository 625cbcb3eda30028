/*
 * Base for fireball trail cosmetics: run starts a repeating task that draws the subclass's
 * particle at the fireball's location until the entity dies or touches the ground.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.CraftiRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.entity.Entity;

public abstract class AbstractFireballTrail extends AbstractIngameCosmetic implements FireballTrail {

    @Override
    public CosmeticType getType() {
        return CosmeticType.FIREBALL_TRAIL;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        new CraftiRunnable() {

            @Override
            public void run() {
                // A dead or grounded entity cancels the task, and the return skips drawing one
                // last particle at that spot.
                if (entity.isDead() || entity.isOnGround()) {
                    this.cancel();
                    return;
                }

                // getParticleEffect is called again on every run, with zeros for the first four
                // arguments and 3 as the fifth.
                getParticleEffect().display(0, 0, 0, 0, 3, entity.getLocation());
            }
        }.runTaskTimer(0, 2);
    }

    protected abstract ParticleEffect getParticleEffect();
}
