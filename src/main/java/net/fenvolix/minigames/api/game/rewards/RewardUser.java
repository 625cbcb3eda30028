/*
 * Adds level-reward bookkeeping to a game user; the list from getClaimedRewards is the single
 * store that the add, contains and color checks read and write. Claimed rewards move to and from
 * JSON through the shared Gson in LevelRewardUtils, with each entry passing through the id
 * adapter.
 */
package net.fenvolix.minigames.api.game.rewards;

import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.game.rewards.color.LevelBracketColor;
import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.fenvolix.minigames.api.user.types.GameUser;

public interface RewardUser extends GameUser {

    List<LevelRewards> getClaimedRewards();

    default void addRewardClaim(LevelRewards id) {
        this.getClaimedRewards().add(id);
    }

    default boolean hasClaimedReward(LevelRewards id) {
        return getClaimedRewards().contains(id);
    }

    /**
     * Parses JSON into a claimed list. Null, empty, malformed or JSON-null input gives a new empty
     * list, and malformed input also prints its stack trace.
     */
    default List<LevelRewards> serializeLevelRewards(String s) {
        if (s == null || s.isEmpty()) {
            return new ArrayList<>();
        }
        try {
            List<LevelRewards> rewards = LevelRewardUtils.GSON.fromJson(s, LevelRewardUtils.CLAIMED_TYPE);
            if (rewards != null) {
                return rewards;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    void giveReward(LevelRewards reward);

    default boolean hasLevelColor(LevelColor levelColor) {
        if (levelColor == LevelColor.DEFAULT) return true;
        // Looks up the reward at the color's level; because fromLevel falls back to LEVEL_1, an
        // unknown level checks whether LEVEL_1 was claimed.
        return this.getClaimedRewards().contains(LevelRewards.fromLevel(levelColor.getLevel()));
    }

    default boolean hasBracketColor(LevelBracketColor bracketColor) {
        if (bracketColor == LevelBracketColor.DEFAULT_BRACKET) return true;
        LevelRewards levelRewards = LevelRewards.fromBracket(bracketColor);
        if (levelRewards != null) {
            return this.getClaimedRewards().contains(levelRewards);
        }
        return false;
    }

    default String deserializeLevelRewards() {
        return LevelRewardUtils.GSON.toJson(this.getClaimedRewards(), LevelRewardUtils.CLAIMED_TYPE);
    }
}
