package net.fenvolix.minigames.core.contracts.data;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.core.jobs.Job;

/**
 * Represents the progress of a user's contract.
 */
@Getter
@Setter
public class ContractProgress {

    // Progress saved for achieving certain jobs
    private final List<ContractRequirement> progress = new ArrayList<>();

    // Whether the contract is bought and running
    private boolean activated = false;

    private boolean completed;

    // Time in millis the contract was activated
    private Long startTime;

    /**
     * Sets the progress of a job, adding it when it isn't tracked yet. Unknown jobs (null) are skipped.
     */
    public void setProgress(Job job, int value) {
        if (job == null) {
            return;
        }

        ContractRequirement requirement = getRequirement(job);
        if (requirement == null) {
            this.progress.add(new ContractRequirement(job, value));
        } else {
            requirement.setValue(value);
        }
    }

    /**
     * Adds value to the current progress of a job.
     */
    public void addProgress(Job job, int value) {
        setProgress(job, getProgress(job) + value);
    }

    public int getProgress(Job job) {
        ContractRequirement requirement = getRequirement(job);
        return requirement == null ? 0 : requirement.getValue();
    }

    public List<ContractRequirement> getProgress() {
        return this.progress;
    }

    private ContractRequirement getRequirement(Job job) {
        for (ContractRequirement requirement : this.progress) {
            if (requirement.getJob() == job) {
                return requirement;
            }
        }

        return null;
    }

    /**
     * Resets contract progress.
     */
    public void resetProgress() {
        this.activated = false;
        this.completed = false;
        this.startTime = null;
        this.progress.clear();
    }

    /**
     * Marks the contract as done: completed and no longer active, the reached progress is kept.
     */
    public void finish() {
        this.completed = true;
        this.activated = false;
    }

}
