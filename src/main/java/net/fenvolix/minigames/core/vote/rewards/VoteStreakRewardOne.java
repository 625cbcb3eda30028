/*
 * Describes and grants the one-vote streak reward: 15 games experience plus 100 coins in each
 * active game type.
 */
package net.fenvolix.minigames.core.vote.rewards;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.vote.VoteStreakReward;

public class VoteStreakRewardOne implements VoteStreakReward {

    @Override
    public int getStreakNeeded() {
        return 1;
    }

    @Override
    public String[] getRewards() {
        return new String[] {
                "&915 Experience",
                "&6100 Coins &7(All modes)"
        };
    }

    @Override
    public void onClaimStreak(GameUser user) {
        user.addGamesExperience(15, true);
        // addCoins takes a game type, so the loop credits 100 to each type MinigameCore reports
        // active. With three active types the user gets 300 coins in total, and with none active
        // only the experience is given.
        for (GameType activeGameType : MinigameCore.getActiveGameTypes()) {
            user.addCoins(activeGameType, 100);
        }
    }
}
