/*
 * Per-feature switches for a game, each a mutable flag on an enum constant and so shared by
 * everything that reads it in the process. FightHandler reads the kill effect, brains and kill
 * message flags.
 */
package net.fenvolix.minigames.core.game;

import lombok.Getter;
import lombok.Setter;

/**
 * Features a game plug-in switches on in AbstractGamePlugin#getGameSettings()
 */
public enum GameSetting {

    USING_POLARGAME,
    USING_CLANS,
    USING_INGAME_COSMETICS,
    USING_PROJECTILE_TRAIL,
    USING_WIN_EFFECT,
    USING_KILL_MESSAGES,
    USING_KILL_EFFECT,
    USING_FIREBALL_TRAIL,
    USING_WOOD_TYPE,
    USING_BED_DESTROY_EFFECT,
    USING_SHOPKEEPER_SKIN,
    USING_BRAINS,
    USING_MAX_BRAINS,
    USING_BRAINS_DROP_CHANCE,
    USING_MISSIONS,
    USING_CONTRACTS,
    USING_TALENTS,
    USING_COINS,
    HIDING_NAMETAG;

    /**
     * Starts false, so every feature is off until something calls setEnabled(true).
     */
    @Getter @Setter
    private boolean enabled;
}
