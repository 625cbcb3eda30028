/*
 * Mutable holder that gathers damage details for one event: the damaging in-game user, their
 * GameDamage record, the damage type and an optional owned external source.
 */
package net.fenvolix.minigames.core.game.fight;

import lombok.Data;

import net.fenvolix.minigames.core.users.game.IngameUser;

@Data
public class EventDamageInfo {

    private IngameUser damager;
    private GameDamage gameDamage;
    private GameDamage.DamageType damageType;

    private OwnableDamageSource externalSource;

    public void setDamager(IngameUser damager) {
        this.damager = damager;
    }

    public void setGameDamage(GameDamage gameDamage) {
        this.gameDamage = gameDamage;
    }

    public void setDamageType(GameDamage.DamageType damageType) {
        this.damageType = damageType;
    }

    public void setExternalSource(OwnableDamageSource externalSource) {
        this.externalSource = externalSource;
    }

}
