/*
 * Describes one streak reward: its threshold, its display lines and its claim action. Both default
 * checks first reset an expired streak, using the 48-hour window, so simply asking can change
 * VoteData.
 */
package net.fenvolix.minigames.core.vote;

import net.fenvolix.minigames.api.user.types.GameUser;

public interface VoteStreakReward {

    int getStreakNeeded();

    String[] getRewards();

    void onClaimStreak(GameUser user);

    default boolean canClaim(VoteUser voteUser) {
        if (!voteUser.getVoteData().isVoteOnTime()) {
            voteUser.getVoteData().resetStreak();
        }
        // With a streak of 3, rewards needing 1 to 3 votes pass this check.
        return voteUser.getVoteData().getStreak() >= getStreakNeeded();
    }

    default boolean alreadyClaimed(VoteUser voteUser) {
        if (!voteUser.getVoteData().isVoteOnTime()) {
            voteUser.getVoteData().resetStreak();
        }
        return voteUser.getVoteData().getClaimedStreaks().contains(getStreakNeeded());
    }
}
