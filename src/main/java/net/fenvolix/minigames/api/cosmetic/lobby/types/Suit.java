/*
 * Contract for a lobby suit made of four pieces, each exposed both as a menu cosmetic and as its
 * armor item. It handles SuitEffect events for a user, checks whether that user wears the full
 * set, and keeps per-user cooldowns, with an effect type and a flag to ignore it.
 */
package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.EffectType;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.api.cosmetic.lobby.MenuableLobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.SuitEffect;

import org.bukkit.inventory.ItemStack;

public interface Suit extends LobbyCosmetic {

    boolean onEffect(LobbyCosmeticUser player, SuitEffect suitEffect);

    /**
     * Suit pieces as menu cosmetics; the separate getters below expose each piece and its armor
     * item one by one.
     */
    MenuableLobbyCosmetic[] getCosmetics();

    @Override
    String getName();

    String[] getDescription();

    MenuableLobbyCosmetic getCosmeticHelmet();

    ItemStack getHelmet();

    MenuableLobbyCosmetic getCosmeticChestplate();

    ItemStack getChestplate();

    MenuableLobbyCosmetic getCosmeticLeggings();

    ItemStack getLeggings();

    MenuableLobbyCosmetic getCosmeticBoots();

    ItemStack getBoots();

    boolean hasFullSuit(LobbyCosmeticUser u);

    void setCooldown(LobbyCosmeticUser u, long i);

    void sendCooldown(LobbyCosmeticUser u);

    boolean hasCooldown(LobbyCosmeticUser u);

    EffectType getEffectType();

    long cooldown();

    boolean ignoreEffectType();
}
