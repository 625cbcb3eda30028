/*
 * An always-unlocked "None" fireball trail with id 320. Unlike the empty default effects, it still
 * returns a particle, SMOKE_NORMAL, to AbstractFireballTrail through getParticleEffect.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractFireballTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class VanillaFireballTrail extends AbstractFireballTrail {

    @Override
    public String getName() {
        return "None";
    }

    @Override
    public int getId() {
        return 320;
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.SMOKE_NORMAL;
    }
}
