/*
 * Describes and grants the two-vote streak reward: 40 games experience and 150 coins in each
 * active game type, with no line that depends on the server type.
 */
package net.fenvolix.minigames.core.vote.rewards;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.vote.VoteStreakReward;

public class VoteStreakRewardTwo implements VoteStreakReward {

    @Override
    public int getStreakNeeded() {
        return 2;
    }

    @Override
    public String[] getRewards() {
        // These lines mirror onClaimStreak's amounts by hand, so changing the 40 or 150 below
        // means editing these strings too.
        return new String[] {
                "&940 Experience",
                "&6150 Coins &7(All modes)"
        };
    }

    @Override
    public void onClaimStreak(GameUser user) {
        user.addGamesExperience(40, true);

        for (GameType activeGameType : MinigameCore.getActiveGameTypes()) {
            user.addCoins(activeGameType, 150);
        }
    }
}
