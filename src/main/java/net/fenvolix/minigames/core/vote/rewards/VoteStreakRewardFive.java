/*
 * Defines the reward for a five-vote streak. getRewards lists the prizes as display lines, and
 * onClaimStreak grants 100 games experience and one TIER_3 box to the user.
 */
package net.fenvolix.minigames.core.vote.rewards;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.vote.VoteStreakReward;

public class VoteStreakRewardFive implements VoteStreakReward {

    @Override
    public int getStreakNeeded() {
        return 5;
    }

    @Override
    public String[] getRewards() {
        // Only the box label depends on the server type: PIKA calls it a Mystery Box and any other
        // type calls it a Loot Box. Both labels use TIER_3's color and display name.
        return new String[] {
                "&9100 Experience",
                MinigameCore.getServerType() == ServerType.PIKA ? Rarity.TIER_3.getColor()
                        + Rarity.TIER_3.getDisplayName() + " Mystery Box" : Rarity.TIER_3.getColor()
                        + Rarity.TIER_3.getDisplayName() + " Loot Box",
        };
    }

    @Override
    public void onClaimStreak(GameUser user) {
        user.addGamesExperience(100, true);
        user.addLootBoxToQueue(1, Rarity.TIER_3);
        API.getPandaAPI().forceQueue(user.getName());
    }
}
