/*
 * Defines the fireball-trail cosmetic named "Random" under ID 321, which is always unlocked. Its
 * only behaviour is choosing which particle the AbstractFireballTrail base class draws.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class RandomFireballTrail extends AbstractFireballTrail {

    @Override
    public String getName() {
        return "Random";
    }

    @Override
    public int getId() {
        return 321;
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

    /**
     * Hook read by the base class to decide which particle to show along the fireball's path.
     */
    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.SMOKE_NORMAL;
    }

}
