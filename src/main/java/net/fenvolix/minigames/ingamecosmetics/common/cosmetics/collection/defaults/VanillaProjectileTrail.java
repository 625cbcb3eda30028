/*
 * An always-unlocked "None" projectile trail with id 154. It still returns the CRIT particle from
 * getParticleEffect, in contrast to the empty run bodies of the default kill and win effects.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class VanillaProjectileTrail extends AbstractProjectileTrail {

    @Override
    public String getName() {
        return "None";
    }

    @Override
    public int getId() {
        return 154;
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

    @Override
    protected ParticleEffect getParticleEffect() {
        return ParticleEffect.CRIT;
    }

}
