/*
 * Converts a user's mission progress map to and from JSON: the map becomes an array with one
 * object per mission, carrying its id, activated and completed flags, an optional reset time, and
 * a "progress" array of job id, value and one-game flag. Missions are resolved by id through
 * MinigameCore's MissionHandler, so its missions must be loaded before deserializing, and jobs are
 * resolved through MissionJob.getById.
 */
package net.fenvolix.minigames.core.missions;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.missions.data.MissionProgress;
import net.fenvolix.minigames.core.missions.data.MissionRequirement;

public class MissionDataTypeAdapter implements JsonSerializer<Map<Mission, MissionProgress>>,
        JsonDeserializer<Map<Mission, MissionProgress>> {

    @Override
    public Map<Mission, MissionProgress> deserialize(JsonElement element, Type type, JsonDeserializationContext context) throws JsonParseException {
        Map<Mission, MissionProgress> map = new HashMap<>();
        for (JsonElement missions : element.getAsJsonArray()) {
            JsonObject missionObject = missions.getAsJsonObject();
            // The keys "mission", "activated", "completed" and "progress" are read without null
            // checks, so every entry must carry them.
            int missionId = missionObject.get("mission").getAsInt();
            Mission mission = MinigameCore.getMissionHandler().getMissionById(missionId);
            // An unknown mission id drops only that entry and prints a message; the rest of the
            // array still loads.
            if (mission == null) {
                System.out.println("Cannot find mission with id " + missionId + " skipping this mission...");
                continue;
            }
            MissionProgress progress = new MissionProgress();
            progress.setActivated(missionObject.get("activated").getAsBoolean());
            progress.setCompleted(missionObject.get("completed").getAsBoolean());
            JsonElement time = missionObject.get("reset");
            // "reset" is optional; when absent the reset time is left unset.
            if (time != null) {
                progress.setResetTime(time.getAsLong());
            }
            for (JsonElement jsonProgress : missionObject.get("progress").getAsJsonArray()) {
                JsonObject progressEntry = jsonProgress.getAsJsonObject();
                int jobId = progressEntry.get("job").getAsInt();
                MissionJob job = MissionJob.getById(jobId);
                // Unlike an unknown mission, an unknown job id aborts the whole deserialization
                // with JsonParseException.
                if (job == null) {
                    throw new JsonParseException("Cannot find job with id " + jobId);
                }
                int value = progressEntry.get("value").getAsInt();
                boolean oneGame = progressEntry.get("onegame").getAsBoolean();
                // Each entry is rebuilt with its saved one-game flag, so the flag is kept across a
                // save and load.
                progress.addProgress(job, value, oneGame);
            }
            map.put(mission, progress);
        }
        return map;
    }

    @Override
    public JsonElement serialize(Map<Mission, MissionProgress> map, Type type, JsonSerializationContext context) {
        // Example output:
        // [{"mission":3,"activated":true,"completed":false,"progress":[{"job":1,"value":4,"onegame":false}]}].
        JsonArray array = new JsonArray();
        for (Map.Entry<Mission, MissionProgress> entry : map.entrySet()) {
            JsonObject missionEntry = new JsonObject();
            Mission mission = entry.getKey();
            MissionProgress missionProgress = entry.getValue();
            missionEntry.addProperty("mission", mission.getId());
            missionEntry.addProperty("activated", missionProgress.isActivated());
            missionEntry.addProperty("completed", missionProgress.isCompleted());
            Long resetTime = missionProgress.getResetTime();
            // A null reset time omits the key, which matches the optional read in deserialize.
            if (resetTime != null) {
                missionEntry.addProperty("reset", resetTime);
            }
            JsonArray progress = new JsonArray();
            for (MissionRequirement requirement : missionProgress.getProgress()) {
                JsonObject progressEntry = new JsonObject();
                MissionJob job = requirement.getJob();
                progressEntry.addProperty("job", job.getId());
                // The value written is the user's progress for that job, not the requirement's
                // target.
                progressEntry.addProperty("value", missionProgress.getProgress(job));
                progressEntry.addProperty("onegame", requirement.isOneGame());
                progress.add(progressEntry);
            }
            missionEntry.add("progress", progress);
            array.add(missionEntry);
        }
        return array;
    }
}
