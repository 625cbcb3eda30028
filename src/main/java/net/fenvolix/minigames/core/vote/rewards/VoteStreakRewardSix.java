/*
 * Describes and grants the six-vote streak reward: 75 games experience, 200 coins per active game
 * type and two TIER_2 boxes, whose label depends on the server type.
 */
package net.fenvolix.minigames.core.vote.rewards;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.vote.VoteStreakReward;

public class VoteStreakRewardSix implements VoteStreakReward {

    @Override
    public int getStreakNeeded() {
        return 6;
    }

    @Override
    public String[] getRewards() {
        return new String[] {
                "&975 Experience",
                "&6200 Coins &7(All modes)",
                MinigameCore.getServerType() == ServerType.PIKA ? Rarity.TIER_2.getColor() + "2 "
                        + Rarity.TIER_2.getDisplayName() + " Mystery Boxes" : Rarity.TIER_2.getColor()
                        + "2 " + Rarity.TIER_2.getDisplayName() + " Loot Boxes"
        };
    }

    @Override
    public void onClaimStreak(GameUser user) {
        user.addGamesExperience(75, true);

        for (GameType activeGameType : MinigameCore.getActiveGameTypes()) {
            user.addCoins(activeGameType, 200);
        }

        // Both boxes go in through one call with amount 2. forceQueue follows with the user's
        // name, the same order used by the other box-granting streaks.
        user.addLootBoxToQueue(2, Rarity.TIER_2);
        API.getPandaAPI().forceQueue(user.getName());
    }
}
