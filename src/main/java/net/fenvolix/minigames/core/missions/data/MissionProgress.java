package net.fenvolix.minigames.core.missions.data;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents the progress of a user's mission.
 */
public class MissionProgress {

    // Progress saved for achieving certain jobs
    private final List<MissionRequirement> progress = new ArrayList<>();

    // Whether the mission is activated
    private boolean activated = false;

    // Check if mission is complete
    private boolean completed;

    // Time in millis
    // Time the mission should reset
    private Long resetTime;

    /**
     * Sets the progress for a mission of the user.
     *
     * @param missionJob New mission progress to add or edit.
     * @param progress   New progress value for the job.
     */
    public void setProgress(MissionJob missionJob, Integer progress) {
        // Add a new entry after the loop, only when no requirement for this job exists, so the list isn't modified
        // while iterating.
        boolean setNonExistent = true;

        // The loop does not stop at the first match, so every requirement with this job receives
        // the value.
        for (MissionRequirement missionRequirement : this.getProgress()) {
            if (missionJob == missionRequirement.getJob()) {
                missionRequirement.setValue(progress);
                setNonExistent = false;
            }
        }

        if (setNonExistent) {
            this.addProgress(missionJob, progress);
        }
    }

    public void addProgress(MissionJob jobId, int progress) {
        this.addProgress(jobId, progress, false);
    }

    public void addProgress(MissionJob jobId, int progress, boolean oneGame) {
        // Appends without checking for an existing entry for the job. Repeated calls create
        // duplicates, and getProgress then reads only the first one.
        this.getProgress().add(new MissionRequirement(jobId, progress, oneGame));
    }

    public Integer getProgress(MissionJob jobId) {
        // -1 marks that no requirement for this job was found
        int progress = -1;

        for (MissionRequirement missionRequirement : this.getProgress()) {
            if (jobId == missionRequirement.getJob()) {
                progress = missionRequirement.getValue();
                break;
            }
        }

        // If the value is still -1, it was never set, so return 0.
        if (progress != -1) {
            return progress;
        }

        return 0;
    }

    /**
     * Resets progress for all one-game jobs saved in {@link MissionProgress#progress}.
     */
    public void resetOneGameRequirements() {
        // Only the counts are zeroed. The one-game entries stay in the list.
        this.getProgress()
                .stream()
                .filter(MissionRequirement::isOneGame)
                .forEach(roundMissionRequirement -> roundMissionRequirement.setValue(0));
    }

    /**
     * Resets mission progress.
     */
    public void resetProgress() {
        // Clears the reset time along with the rest, so the reset checks in MissionUser skip this
        // entry until a new time is set.
        this.activated = false;
        this.completed = false;
        this.resetTime = null;
        this.getProgress().clear();
    }

    public boolean isActivated() {
        return this.activated;
    }

    public boolean isCompleted() {
        return this.completed;
    }

    public Long getResetTime() {
        return this.resetTime;
    }

    public void setActivated(boolean activated) {
        this.activated = activated;
    }

    public void setCompleted(boolean completed) {
        this.completed = completed;
    }

    public void setResetTime(Long resetTime) {
        this.resetTime = resetTime;
    }

    /**
     * Returns the live list. The methods above and callers change it directly.
     */
    public List<MissionRequirement> getProgress() {
        return this.progress;
    }

}
