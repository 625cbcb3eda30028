/*
 * Describes and grants the three-vote streak reward: 50 games experience, 200 coins in each active
 * game type and a single TIER_2 box.
 */
package net.fenvolix.minigames.core.vote.rewards;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.vote.VoteStreakReward;

public class VoteStreakRewardThree implements VoteStreakReward {

    @Override
    public int getStreakNeeded() {
        return 3;
    }

    @Override
    public String[] getRewards() {
        return new String[] {
                "&950 Experience",
                "&6200 Coins &7(All modes)",
                MinigameCore.getServerType() == ServerType.PIKA ? Rarity.TIER_2.getColor()
                    + Rarity.TIER_2.getDisplayName() + " Mystery Box" : Rarity.TIER_2.getColor()
                    + Rarity.TIER_2.getDisplayName() + " Loot Box",
        };
    }

    @Override
    public void onClaimStreak(GameUser user) {
        user.addGamesExperience(50, true);

        for (GameType activeGameType : MinigameCore.getActiveGameTypes()) {
            // With two active game types this loop credits 200 coins to each, 400 in all. With
            // none active, no coins are given, but the experience and the box still are.
            user.addCoins(activeGameType, 200);
        }

        user.addLootBoxToQueue(1, Rarity.TIER_2);
        API.getPandaAPI().forceQueue(user.getName());
    }
}
