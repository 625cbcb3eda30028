/*
 * Describes and grants the seven-vote streak reward: 150 games experience, 500 coins per active
 * game type and two TIER_4 boxes, whose label depends on the server type.
 */
package net.fenvolix.minigames.core.vote.rewards;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.vote.VoteStreakReward;

public class VoteStreakRewardSeven implements VoteStreakReward {

    @Override
    public int getStreakNeeded() {
        return 7;
    }

    @Override
    public String[] getRewards() {
        return new String[] {
                "&9150 Experience",
                "&6500 Coins &7(All modes)",
                MinigameCore.getServerType() == ServerType.PIKA ? Rarity.TIER_4.getColor() + "2 "
                        + Rarity.TIER_4.getDisplayName() + " Mystery Boxes" : Rarity.TIER_4.getColor()
                        + "2 " + Rarity.TIER_4.getDisplayName() + " Loot Boxes"
        };
    }

    @Override
    public void onClaimStreak(GameUser user) {
        user.addGamesExperience(150, true);

        for (GameType activeGameType : MinigameCore.getActiveGameTypes()) {
            user.addCoins(activeGameType, 500);
        }

        // The boxes are queued first, and forceQueue is then called with the user's name. The
        // streak three, five and six rewards use the same two-step order.
        user.addLootBoxToQueue(2, Rarity.TIER_4);
        API.getPandaAPI().forceQueue(user.getName());
    }
}
