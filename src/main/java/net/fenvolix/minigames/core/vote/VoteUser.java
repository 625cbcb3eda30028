/*
 * Gives a player access to vote state on top of GameUser. The streak getters expire an overdue
 * streak lazily when they are read. JSON conversion goes through VoteData.GSON and VOTES_TYPE.
 */
package net.fenvolix.minigames.core.vote;

import com.google.gson.JsonSyntaxException;

import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;

public interface VoteUser extends GameUser {

    default long getLastVote() {
        // Only this getter creates VoteData when it is missing; getCurrentStreak and
        // getTotalStreak call getVoteData() directly.
        if (getVoteData() == null) setVoteData(new VoteData());
        return getVoteData().getLastVote();
    }

    default boolean dontRemindVote() {
        // Reminders are held back for 12 hours after a vote. A lastVote of 0 makes the difference
        // huge, so reminders are shown.
        return System.currentTimeMillis() - getLastVote() < TimeUnit.HOURS.toMillis(12);
    }

    @Deprecated
    int getVoteCrystals();

    @Deprecated
    void setVoteCrystals(int crystals);

    /**
     * @return Always false.
     */
    @Deprecated
    default boolean hasEnoughVoteCrystals(int neededVoteCrystals) {
        return false;
    }

    VoteData getVoteData();

    void setVoteData(VoteData voteData);

    default int getCurrentStreak() {
        // Reading the streak more than 48 hours after the last vote resets it to 0 as a side
        // effect.
        if (!getVoteData().isVoteOnTime()) {
            getVoteData().resetStreak();
        }
        return getVoteData().getStreak();
    }

    default long getTotalStreak() {
        if (!getVoteData().isVoteOnTime()) {
            getVoteData().resetStreak();
        }
        return getVoteData().getTotalStreak();
    }

    default VoteData deserializeVoteData(String json) {
        // Null or empty input gives a fresh VoteData, so callers never receive null from this
        // method.
        if (json == null || json.isEmpty()) {
            return new VoteData();
        }
        try {
            VoteData voteData = VoteData.GSON.fromJson(json, VoteData.VOTES_TYPE);
            // fromJson can yield null, which is replaced with an empty VoteData here.
            return voteData != null ? voteData : new VoteData();
        } catch (JsonSyntaxException e) {
            // Only syntax errors are logged, reported through quickSentryCapture and replaced with
            // an empty VoteData; other exceptions, such as the adapter's type errors, reach the
            // caller.
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }
        return new VoteData();
    }

    default String serializeVoteData() {
        return VoteData.GSON.toJson(getVoteData(), VoteData.VOTES_TYPE);
    }
}
