/*
 * Contract for a lobby gadget whose item is added to a user and removed from a player; casting
 * returns a boolean, with a millisecond cooldown.
 */
package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.api.user.types.core.User;

import org.bukkit.entity.Player;

public interface Gadget extends LobbyCosmetic {

    boolean onCast(LobbyCosmeticUser user);

    long getCooldownInMillis();

    void removeItem(Player p);

    boolean cancelInteract();

    void addItem(User user);
}
