/*
 * Contract for a cloneable lobby cosmetic tied to an entity type, with shift and click handlers, a
 * MorphEffectType, a description, a cooldown, and a hook that receives the spawned living entity.
 */
package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.api.cosmetic.lobby.MorphEffectType;

import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public interface Morph extends LobbyCosmetic, Cloneable {

    EntityType getEntityType();

    void onShift(LobbyCosmeticUser player);

    void onClick(LobbyCosmeticUser player);

    MorphEffectType getEffectType();

    String[] getDescription();

    long cooldown();

    void afterSpawn(LivingEntity e);
}
