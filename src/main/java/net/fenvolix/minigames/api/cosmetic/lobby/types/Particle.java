/*
 * Contract for a lobby cosmetic that supplies a single particle effect.
 */
package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.util.particle.ParticleEffect;

public interface Particle extends LobbyCosmetic {

    ParticleEffect getParticle();

}
