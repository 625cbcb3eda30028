package net.fenvolix.minigames.core.contracts.data;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.core.jobs.Job;

/**
 * Represents how many times a job needs to get done (in a progress: how many times it was done).
 */
@Getter
public class ContractRequirement {

    // Job and needed value
    private final Job job;
    @Setter
    private int value;

    public ContractRequirement(Job job, int value) {
        this.job = job;
        this.value = value;
    }

    public int getCurrentValue(ContractProgress contractProgress) {
        return contractProgress.getProgress(this.getJob());
    }

}
