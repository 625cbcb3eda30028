/*
 * Registry and progress engine for missions. Missions enter through addActiveMission, which fills
 * allMissions and activeLobbyMissions; addProgress then finds missions by job through a lazily
 * built cache, updates the user's MissionProgress and calls attemptComplete to mark finished
 * missions and stamp their reset time. getAvailableMissions reads the same progress to list
 * missions not yet fulfilled. The static TYPE and GSON serialize a user's Map<Mission,
 * MissionProgress> through MissionDataTypeAdapter.
 */
package net.fenvolix.minigames.core.missions;

import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.Getter;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.missions.data.ActiveMissionData;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.missions.data.MissionProgress;
import net.fenvolix.minigames.core.missions.data.MissionRequirement;
import net.fenvolix.minigames.core.missions.listener.MissionListener;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.util.logging.Logger;

public class MissionHandler {

    static final Type TYPE = new TypeToken<Map<Mission, MissionProgress>>() {
    }.getType();

    static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(TYPE, new MissionDataTypeAdapter())
            .create();

    /**
     * Mutable global switch; when true, addProgress and attemptComplete log each step through
     * Logger.debug.
     */
    public static boolean DEBUG_MISSIONS = false;

    @Getter
    private final Set<Mission> allMissions = new HashSet<>();

    @Getter
    private final Map<Mission, ActiveMissionData> activeLobbyMissions = new HashMap<>();

    /**
     * Filled only by missionsByJob; this class never clears it.
     */
    @Getter
    private final Map<MissionJob, Set<Mission>> missionJobCache = Maps.newHashMap();

    public MissionHandler() {
        MinigameCore.getInstance().registerListener(new MissionListener());
    }

    public void addActiveMission(Mission mission) {
        addActiveMission(mission, 0);
    }

    public void addActiveMission(Mission mission, int slot) {
        // Missions for another game type are ignored entirely; only GLOBAL missions or those
        // matching the server's game type are stored.
        if (mission.getGameType() != GameType.GLOBAL && MinigameCore.getGameType() != mission.getGameType()) {
            return;
        }
        allMissions.add(mission);
        activeLobbyMissions.put(mission, new ActiveMissionData(slot));
    }

    public void loadMissions() {
        MinigameCore.getServerType().getType().loadMissions();
    }

    /**
     * Linear search over allMissions that returns null for an unknown id, which
     * MissionDataTypeAdapter checks for in order to skip that entry.
     */
    public Mission getMissionById(int id) {
        for (Mission mission : getAllMissions()) {
            if (mission.getId() == id) {
                return mission;
            }
        }
        return null;
    }

    public Map<Mission, ActiveMissionData> getActiveGamemodeMissions() {
        // Builds a fresh filtered copy on each call, using the same game-type rule as
        // addActiveMission.
        Map<Mission, ActiveMissionData> missionData = new HashMap<>();
        for (Map.Entry<Mission, ActiveMissionData> entry : activeLobbyMissions.entrySet()) {
            if (entry.getKey().getGameType() == GameType.GLOBAL || entry.getKey().getGameType() == MinigameCore.getGameType()) {
                missionData.put(entry.getKey(), entry.getValue());
            }
        }
        return missionData;
    }

    private Set<Mission> missionsByJob(MissionJob job) {
        // The first lookup of a job scans every mission's requirements by job id and caches the
        // result, even when it is empty; missions added afterwards are not picked up for that job,
        // so missions need to be registered before progress starts.
        Set<Mission> missions = missionJobCache.get(job);
        if (missions == null) {
            missions = new HashSet<>();
            for (Mission mission : getAllMissions()) {
                for (MissionRequirement requirement : mission.getMissionRequirements()) {
                    if (requirement.getJob().getId() == job.getId()) {
                        missions.add(mission);
                    }
                }
            }
            missionJobCache.put(job, missions);
        }
        return missions;
    }

    public void addProgress(MissionUser user, MissionJob job, int amount) {
        Set<Mission> missions = missionsByJob(job);
        // Jobs that no mission uses stop here, before the classpath probe below.
        if (missions.isEmpty()) {
            return;
        }
        try {
            // If the probed class loads and a private game exists, no progress is counted; if the
            // class is absent, the exception is swallowed and progress proceeds.
            Class.forName("net.raldenix.polar.api.PolarAPI");
            if (PolarMinigame.getPrivateGame() != null) {
                return;
            }
        } catch (ClassNotFoundException ignored) {
        }
        for (Mission mission : missions) {
            // A user qualifies when the mission is active for this game type and the needed rank
            // id is not above theirs, for example needed 2 against a user rank of 3.
            if (getActiveGamemodeMissions().containsKey(mission)
                    && mission.getNeededRank().getId() <= user.getRank().getId()) {
                MissionProgress progress = user.getOrCreateMissionProgress(mission);
                // Missions that are inactive or already completed gain nothing.
                if (!progress.isActivated() || progress.isCompleted()) {
                    continue;
                }

                // a new entry takes the requirement's one-game flag, so resetOneGameRequirements() resets it
                if (progress.getProgress().stream().noneMatch(r -> r.getJob() == job)) {
                    progress.addProgress(job, 0, mission.getMissionRequirements().stream().anyMatch(r -> r.getJob() == job && r.isOneGame()));
                }
                int current = progress.getProgress(job);
                // Adds onto the stored value: current 3 plus amount 2 stores 5, and a negative
                // amount lowers it.
                progress.setProgress(job, current + amount);
                if (DEBUG_MISSIONS) {
                    Logger.debug("Setting mission progress "
                            + mission.getName() + "(" + mission.getId() + ")"
                            + " for user " + user.getName()
                            + " with mission job " + job.getDescription() + " (" + job.getId() + ")"
                            + " current = " + current
                            + " amount = " + amount);
                }
                attemptComplete(mission, user, progress);
            }
        }
    }

    public List<Mission> getAvailableMissions(MissionUser user) {
        // A mission is listed when the user has no progress for it or at least one requirement is
        // below target, for example 10 of 10 kills but 3 of 5 wins.
        List<Mission> available = new ArrayList<>();
        for (Mission mission : getActiveGamemodeMissions().keySet()) {
            MissionProgress progress = user.getMissionProgress(mission);
            if (progress != null) {
                for (MissionRequirement missionRequirement : mission.getMissionRequirements()) {
                    int currentValue = missionRequirement.getCurrentValue(progress);
                    int neededValue = missionRequirement.getValue();
                    if (currentValue < neededValue) {
                        available.add(mission);
                        break;
                    }
                }
            } else {
                available.add(mission);
            }
        }
        return available;
    }

    private void attemptComplete(Mission mission, MissionUser user, MissionProgress progress) {
        int completed = 0;
        for (MissionRequirement missionRequirement : mission.getMissionRequirements()) {
            int currentValue = missionRequirement.getCurrentValue(progress);
            int neededValue = missionRequirement.getValue();
            if (currentValue >= neededValue) {
                completed++;
            }
        }
        int required = mission.getMissionRequirements().size();
        if (DEBUG_MISSIONS) {
            Logger.debug("Trying to complete mission "
                    + mission.getName() + "(" + mission.getId() + ")"
                    + " for user " + user.getName()
                    + " completed = " + completed
                    + " required = " + required);
        }
        // With 2 requirements, meeting both gives completed 2 and the mission completes; a mission
        // with no requirements passes as 0 >= 0.
        if (completed >= required) {
            // The completion callback runs before completed is set and before the reset time is
            // stamped as now plus the mission type's reset duration.
            user.handleMissionCompleted(mission);
            progress.setCompleted(true);
            progress.setResetTime(System.currentTimeMillis() + mission.getType().getReset());
        }
    }
}
