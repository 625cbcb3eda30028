package net.fenvolix.minigames.core.jobs;

import lombok.Getter;

import net.fenvolix.minigames.core.missions.MissionTier;

import org.bukkit.inventory.ItemStack;

/**
 * Tier of a contract (the daily pick takes 4 of tier 1, 2 of tier 2, 1 of tier 3); shown like its mission tier.
 */
public enum JobTier {

    TIER_1(MissionTier.TIER_1),
    TIER_2(MissionTier.TIER_2),
    TIER_3(MissionTier.TIER_3);

    @Getter
    private final MissionTier missionTier;

    JobTier(MissionTier missionTier) {
        this.missionTier = missionTier;
    }

    public String getName() {
        return missionTier.getName();
    }

    public String getColor() {
        return missionTier.getColor();
    }

    public ItemStack getIcon() {
        return missionTier.getIcon();
    }

}
