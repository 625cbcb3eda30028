/*
 * Defines the projectile-trail cosmetic named "Random" under ID 155, which is always unlocked. Its
 * only behaviour is choosing the particle that the AbstractProjectileTrail base class draws.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class RandomProjectileTrail extends AbstractProjectileTrail {

    @Override
    public String getName() {
        return "Random";
    }

    @Override
    public int getId() {
        return 155;
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

    /**
     * Hook read by the base class to decide which particle follows the projectile.
     */
    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.CRIT;
    }

}
