/*
 * Contract reward kinds. Each one wraps a single MissionRewardType and forwards its id, names and
 * colour to it, so a contract reward and its mission counterpart store and show the same way.
 */
package net.fenvolix.minigames.core.jobs.data;

import lombok.Getter;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.missions.data.type.MissionRewardType;
import net.md_5.bungee.api.ChatColor;

/**
 * Reward kinds of a contract; each is its mission twin, so names and colours (renamed on Pika) stay one.
 */
public enum JobRewardType implements Identifiable, Nameable {
    /**
     * Declaration order only sets the ordinals, while getId comes from the wrapped mission type.
     */
    EXPERIENCE(MissionRewardType.EXPERIENCE),
    GEMS(MissionRewardType.GEMS),
    RANDOM_LOOTBOX(MissionRewardType.RANDOM_LOOTBOX),
    TIER1_LOOTBOX(MissionRewardType.TIER1_LOOTBOX),
    TIER2_LOOTBOX(MissionRewardType.TIER2_LOOTBOX),
    TIER3_LOOTBOX(MissionRewardType.TIER3_LOOTBOX),
    COINS(MissionRewardType.COINS),
    BRAINS(MissionRewardType.BRAINS),
    KEY_FRAGMENTS(MissionRewardType.KEY_FRAGMENTS);

    @Getter
    private final MissionRewardType missionRewardType;

    JobRewardType(MissionRewardType missionRewardType) {
        this.missionRewardType = missionRewardType;
    }

    /**
     * Passes the game type through, so the name can differ per game wherever the mission type
     * makes it differ.
     */
    public String getName(GameType gameType) {
        return missionRewardType.getName(gameType);
    }

    @Override
    public int getId() {
        return missionRewardType.getId();
    }

    @Override
    public String getName() {
        return missionRewardType.getName();
    }

    public ChatColor getColor() {
        return missionRewardType.getColor();
    }
}
