/*
 * Holds, in two final fields, the living entity an effect applies to and the effect's type, as
 * passed to a suit's onEffect handler.
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

import org.bukkit.entity.LivingEntity;

public class SuitEffect {

    private final LivingEntity target;
    private final EffectType type;

    public SuitEffect(LivingEntity target, EffectType type) {
        this.target = target;
        this.type = type;
    }

    public LivingEntity getTarget() {
        return target;
    }

    public EffectType getType() {
        return type;
    }
}
