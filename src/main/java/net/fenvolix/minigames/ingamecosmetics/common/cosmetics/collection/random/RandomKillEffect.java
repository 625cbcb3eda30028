/*
 * Defines the kill-effect cosmetic named "Random" under ID 230, which is always unlocked. When run
 * for a user, it shows a burst of cloud particles at that user's position.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public class RandomKillEffect extends AbstractKillEffect implements KillEffect {

    @Override
    public String getName() {
        return "Random";
    }

    @Override
    public int getId() {
        return 230;
    }

    @Override
    public void run(GameUser user) {
        // The particles are centred 0.2 blocks above the user's location. The 0.2 spreads, 0.1
        // speed, count of 20 and view range of 100 are passed to ParticleEffect as they stand.
        ParticleEffect.CLOUD.display(0.2f, 0.2f, 0.2f, 0.1f, 20, user.getLocation().add(0, 0.2, 0), 100);
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

}
