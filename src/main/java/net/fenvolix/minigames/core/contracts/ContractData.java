/*
 * Holds one user's state for one contract: a lazily created progress record that takes job
 * progress only while the contract is activated and not completed. After each change it checks
 * whether every requirement is met and notifies the user if so. It also writes this state as a
 * JSON object that ContractEntityData reads back.
 */
package net.fenvolix.minigames.core.contracts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.raldenix.polar.common.util.gson.GsonSerializable;
import net.fenvolix.minigames.core.contracts.data.ContractProgress;
import net.fenvolix.minigames.core.contracts.data.ContractRequirement;
import net.fenvolix.minigames.core.jobs.Job;
import net.fenvolix.minigames.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

public class ContractData implements GsonSerializable {

    private final Contract contract;
    /**
     * Created on first access by getContractProgress; code that reads it directly relies on that
     * method having run first.
     */
    private ContractProgress progress;

    public ContractData(Contract contract) {
        this.contract = contract;
    }

    /**
     * Does nothing when the contract reference does not resolve to a real contract. Progress is
     * recorded only for a job that a requirement names, compared by identity, and the completion
     * check runs after each such update.
     */
    public void addProgress(ContractUser user, Job job, int value) {
        ContractImpl contr = contract.getContract();
        if (contr == null) {
            return;
        }
        for (ContractRequirement req : contr.getContractRequirements()) {
            // getContractProgress() is evaluated before progress.isCompleted(), so the field is
            // created first and the direct access that follows cannot see null.
            if (req.getJob() == job && getContractProgress().isActivated() && !progress.isCompleted()) {
                progress.addProgress(job, value);
                attemptComplete(user, progress);
            }
        }
    }

    /**
     * Same flow as addProgress, but overwrites the job's value instead of adding to it.
     */
    public void setProgress(ContractUser user, Job job, int value) {
        ContractImpl contr = contract.getContract();
        if (contr == null) {
            return;
        }
        for (ContractRequirement req : contr.getContractRequirements()) {
            if (req.getJob() == job && getContractProgress().isActivated() && !progress.isCompleted()) {
                progress.setProgress(job, value);
                attemptComplete(user, progress);
            }
        }
    }

    public ContractProgress getContractProgress() {
        if (progress == null) {
            progress = new ContractProgress();
        }
        return progress;
    }

    private void attemptComplete(ContractUser user, ContractProgress progress) {
        if (contract.getContract() == null) {
            return;
        }
        // Counts requirements whose current value has reached the target. For example, with three
        // requirements at 5/5, 2/4 and 7/6, completed is 2 and required is 3, so the user is not
        // notified yet.
        int completed = 0;
        for (ContractRequirement requirement : contract.getContract().getContractRequirements()) {
            int currentValue = requirement.getCurrentValue(progress);
            int neededValue = requirement.getValue();
            // if its already above neededValue, we want it to complete it
            if (currentValue >= neededValue) {
                completed++;
            }
        }
        int required = contract.getContract().getContractRequirements().size();

        if (ContractHandler.DEBUG_CONTRACTS) {
            Logger.debug(
                    "Trying to complete contract " + contract.getContract().getName() + "(" + contract.getId() + ") for user " + user.getName() + " completed = " + completed + " required = " + required
            );
        }

        // completed = means all requirements are reached

        if (progress.isActivated() && !progress.isCompleted() && completed >= required) {
            // JOB COMPLETE BABY LET THE USER KNOW
            user.handleContractCompleted(contract);
        }
    }

    /**
     * Writes the contract id, both flags, the start time and one job/value pair per progress
     * entry; ContractEntityData.deserialize expects exactly these keys.
     */
    @Override
    public @NotNull JsonElement serialize() {
        JsonObject contrObject = new JsonObject();

        JsonArray progressArray = new JsonArray();
        ContractProgress contractProgress = getContractProgress();

        contrObject.addProperty("contract", contract.getId());
        contrObject.addProperty("activated", contractProgress.isActivated());
        contrObject.addProperty("completed", contractProgress.isCompleted());
        contrObject.addProperty("start_time", contractProgress.getStartTime());

        for (ContractRequirement req : contractProgress.getProgress()) {
            JsonObject progressEntry = new JsonObject();
            int currVal = req.getCurrentValue(contractProgress);
            progressEntry.add("job", req.getJob().serialize());
            progressEntry.addProperty("value", currVal);
            progressArray.add(progressEntry);
        }
        contrObject.add("progress", progressArray);
        return contrObject;
    }

}
