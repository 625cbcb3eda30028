/*
 * Contract for a lobby mount built from a server entity class, set up and given an effect through
 * hooks typed to T, with an effect delay.
 */
package net.fenvolix.minigames.api.cosmetic.lobby.types;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.minecraft.server.v1_8_R3.EntityInsentient;

import org.bukkit.entity.LivingEntity;

public interface Mount<T extends LivingEntity> extends LobbyCosmetic {

    default void displayEffect(LivingEntity livingEntity) {
        // The cast to T is unchecked, so an entity that is not a T fails with ClassCastException
        // inside the typed implementation rather than here.
        effect((T) livingEntity);
    }

    void effect(T livingEntity);

    long effectDelay();

    Class<? extends EntityInsentient> getEntityClass();

    void setupEntity(T livingEntity);

    default void setupEntity0(LivingEntity livingEntity) {
        setupEntity((T) livingEntity);
    }
}
