package net.fenvolix.minigames.core.missions;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.missions.data.MissionProgress;
import net.fenvolix.minigames.core.missions.data.MissionReward;
import net.fenvolix.minigames.core.missions.data.type.MissionRewardType;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.logging.Logger;

/**
 * This interface represents a user with missions progress.
 */
public interface MissionUser extends GameUser {

    /**
     * @return Current mission progress for {@code this} user. This should return an empty map if the user has no
     * mission progress yet.
     */
    default Map<Mission, MissionProgress> getMissionProgress() {
        // Returns a new map on every call, so writes to it are not kept. Implementations that
        // store progress must return their own backing map, because getOrCreateMissionProgress,
        // handleMissionJoin and checkMissionReset change the returned map in place.
        return Maps.newHashMap();
    }

    /**
     * Sets new mission progress for {@code this} user. This map should never be {@code null}, and the implementation
     * should take measures for that.
     *
     * @param missionProgress New mission progress.
     */
    default void setMissionProgress(Map<Mission, MissionProgress> missionProgress) {
    }

    /**
     * @return Immutable copy of mission progress for {@code this} user.
     */
    default ImmutableMap<Mission, MissionProgress> getImmutableMissionProgress() {
        // This is a snapshot, so later changes to the live map do not appear in it. Guava's copyOf
        // throws if any key or value is null.
        return ImmutableMap.copyOf(this.getMissionProgress());
    }

    /**
     * Gets mission progress for one of the missions of {@code this} user. Can return {@code null} if the user has no
     * progress for this mission.
     *
     * @param mission Mission to check the progress for.
     * @return Mission progress.
     */
    default MissionProgress getMissionProgress(Mission mission) {
        // Lookup uses Mission.equals, which compares ids only. A Mission instance parsed from JSON
        // therefore finds the entry for the loaded mission with the same id.
        return this.getMissionProgress().get(mission);
    }

    /**
     * Gets mission progress for one of the missions of {@code this} user and creates it if the progress doesn't exist.
     *
     * @param mission Mission to get or create the progress for.
     * @return Mission progress.
     */
    default MissionProgress getOrCreateMissionProgress(Mission mission) {
        MissionProgress missionProgress = this.getMissionProgress(mission);

        // Stores the new progress in the map, so repeated calls return the same object rather than
        // a fresh empty one.
        if (missionProgress == null) {
            missionProgress = new MissionProgress();
            this.getMissionProgress().put(mission, missionProgress);
        }

        return missionProgress;
    }

    /**
     * @return List of missions that are available for {@code this} user.
     */
    default List<Mission> getAvailableMissions() {
        return MinigameCore.getMissionHandler().getAvailableMissions(this);
    }

    /**
     * Clears progress or resets a mission for {@code this} user.
     *
     * @param mission Mission that needs to be cleared or reset.
     */
    default void clearProgress(Mission mission) {
        MissionProgress missionProgress = this.getMissionProgress(mission);

        // With no entry this does nothing. An existing entry stays in the map but is emptied.
        if (missionProgress != null) {
            missionProgress.resetProgress();
        }
    }

    /**
     * Tries to add progress for {@link MissionUser#getAvailableMissions()} with a {@link MissionJob} and the amount to
     * add.
     *
     * @param missionJob Mission job to try add progress to.
     * @param amount     Amount to add to progress.
     */
    default void addProgress(MissionJob missionJob, int amount) {
        try {
            // Progress is never counted inside a private game. Any exception from the lookup is
            // swallowed, and progress is then added as usual.
            if (PolarMinigame.getPrivateGame() != null) {
                return;
            }
        } catch (Exception ignored) {
        }

        if (MissionHandler.DEBUG_MISSIONS) {
            Logger.debug("Trying to add mission progress "
                    + missionJob.getDescription()
                    + "("
                    + missionJob.getId()
                    + ")"
                    + " for user "
                    + this.getName()
                    + " with amount "
                    + amount
            );
        }

        MinigameCore.getMissionHandler().addProgress(this, missionJob, amount);
    }

    /**
     * Method called when {@code this} user completes a mission.
     *
     * @param mission Completed mission.
     */
    default void handleMissionCompleted(Mission mission) {
        final String title = (MinigameCore.getServerType() == ServerType.FENVOLIX) ? "Mission" : "Quest";

        // The stat is counted at once. The messages and every reward are applied only when the
        // delayed task runs two ticks later.
        this.addStat(Stats.MISSIONS_COMPLETED, 1);

        // Delay 2 ticks
        Schedulers.runTaskLater(() -> {
            this.sendCenteredMessage(Utils.color("&f&l&m---&r &d&lYou completed a " + title + "&r &f&l&m---"));
            this.msg("");
            this.sendCenteredMessage("&8\u25aa &7" + title + ": &e&l" + mission.getName());
            this.msg("");
            this.sendCenteredMessage("&f&lRewards:");
            for (MissionReward reward : mission.getRewards()) {
                // A reward whose rank id is above the user's is neither shown nor granted. Reward
                // types without a branch below are also silently skipped.
                if (reward.getNeededRank().getId() > this.getRank().getId()) {
                    continue;
                }

                MissionRewardType type = reward.getMissionRewardType();
                int amount = reward.getAmount();

                if (type == MissionRewardType.EXPERIENCE) {
                    this.sendCenteredMessage("&8\u25aa &9&l" + amount + "&9 Experience");

                    this.addGamesExperience(amount, true);
                    this.addStat(Stats.EXPERIENCE_EARNED_MISSION, amount);
                } else if (type == MissionRewardType.GEMS) {
                    this.addGemsToQueue(amount);
                    this.sendCenteredMessage("&8\u25aa &2&l" + amount + "&2 Gems");
                } else if (type == MissionRewardType.RANDOM_LOOTBOX) {
                    this.sendCenteredMessage("&8\u25aa &a&l" + amount + "&a " + MissionRewardType.RANDOM_LOOTBOX.getName());
                    this.addRandomLootBoxToQueue(amount);
                } else if (type == MissionRewardType.TIER1_LOOTBOX) {
                    this.sendCenteredMessage("&8\u25aa &a&l" + amount + "&a " + MissionRewardType.TIER1_LOOTBOX.getName());
                    this.addLootBoxToQueue(amount, Rarity.TIER_1);
                } else if (type == MissionRewardType.TIER2_LOOTBOX) {
                    this.sendCenteredMessage("&8\u25aa &a&l" + amount + "&a " + MissionRewardType.TIER2_LOOTBOX.getName());
                    this.addLootBoxToQueue(amount, Rarity.TIER_2);
                } else if (type == MissionRewardType.TIER3_LOOTBOX) {
                    this.sendCenteredMessage("&8\u25aa &a&l" + amount + "&a " + MissionRewardType.TIER3_LOOTBOX.getName());
                    this.addLootBoxToQueue(amount, Rarity.TIER_3);
                } else if (type == MissionRewardType.COINS) {
                    IngameUser ingameUser = Users.getUser(this, IngameUser.class, false);
                    // In-game users get coins through addFlatCoins. The message shows the returned
                    // amount, which can differ from the configured amount, while the stat always
                    // records the configured amount.
                    int givenCoins =
                            ingameUser != null
                                    ? ingameUser.addFlatCoins(amount, true)
                                    : this.addCoins(amount);
                    this.addStat(Stats.COINS_EARNED_MISSION, amount);

                    this.sendCenteredMessage("&8\u25aa &6&l" + givenCoins + "&6 Coins");
                } else if (type == MissionRewardType.BRAINS) {
                    this.sendCenteredMessage("&8\u25aa &d&l" + amount + "&d Brains");
                    this.addBrains(amount);
                } else if (type == MissionRewardType.KEY_FRAGMENTS) {
                    this.sendCenteredMessage("&8\u25aa &b&l" + amount + "&b Key Fragments");
                    this.addKeyFragments(amount);
                }
            }

            this.msg("");
        }, 2L);
    }

    /**
     * Parses mission progress from a JSON {@link String}.
     *
     * @param json JSON to parse with {@link MissionHandler#GSON} and object
     *             {@link MissionHandler#TYPE}.
     * @return Mission progress parsed by {@link MissionHandler#GSON}, or an empty map if the JSON is empty or invalid.
     */
    default Map<Mission, MissionProgress> serializeMissionsProgress(String json) {
        // Null or empty input gives a mutable map, so callers can still add progress to it.
        if (json == null || json.isEmpty()) {
            return new HashMap<>();
        }

        try {
            Map<Mission, MissionProgress> progress = MissionHandler.GSON.fromJson(json, MissionHandler.TYPE);

            // Gson can return null, for example for the JSON literal null, so that case falls back
            // to an empty map.
            return progress != null ? progress : new HashMap<>();
        } catch (JsonSyntaxException ex) {
            ex.printStackTrace();
            MinigameCore.quickSentryCapture(ex);
        }

        // Fallback for failed parsing
        return new HashMap<>();
    }

    /**
     * Converts {@code this} user's mission progress to a JSON {@link String} using {@link MissionHandler#GSON}
     * and object {@link MissionHandler#TYPE}.
     *
     * @return Serialized user's mission progress.
     */
    default String deserializeMissionsProgress() {
        // Writes the immutable snapshot, so the live map is not read while Gson walks it.
        return MissionHandler.GSON.toJson(this.getImmutableMissionProgress(), MissionHandler.TYPE);
    }

    /**
     * Handles mission join, this should be called only when user joins.
     */
    default void handleMissionJoin() {
        // Drops progress for missions that are no longer active lobby missions. This runs before
        // the loop, so only kept entries are reset below. The match is by mission id.
        this.getMissionProgress()
                .keySet()
                .removeIf(
                        mission ->
                                !MinigameCore.getMissionHandler()
                                        .getActiveLobbyMissions()
                                        .containsKey(mission));

        for (Map.Entry<Mission, MissionProgress> entry : this.getMissionProgress().entrySet()) {
            MissionProgress progress = entry.getValue();
            Long time = progress.getResetTime();

            // One-game counters go back to zero on every join, whether or not the mission is
            // completed.
            progress.resetOneGameRequirements();

            // Reset completed missions whose reset time has passed
            if (progress.isCompleted()
                    && time != null
                    && System.currentTimeMillis() >= time) {
                progress.resetProgress();
            }
        }
    }

    /**
     * Checks if a mission should be reset and then resets that mission.
     */
    default void checkMissionReset() {
        // Reset completed missions whose reset time has passed
        for (Map.Entry<Mission, MissionProgress> entry : this.getMissionProgress().entrySet()) {
            MissionProgress progress = entry.getValue();
            Long time = progress.getResetTime();

            // Same time check as in handleMissionJoin, but this does not prune missions or clear
            // one-game counters.
            if (progress.isCompleted() && time != null && System.currentTimeMillis() >= time) {
                progress.resetProgress();
            }
        }
    }

}
