/*
 * Contract for a lobby cosmetic cast by one user on another, with a cooldown given in
 * milliseconds.
 */
package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;

public interface ClickEffect extends LobbyCosmetic {

    void onCast(LobbyCosmeticUser caster, LobbyCosmeticUser target);

    long getCooldownInMillis();

}
