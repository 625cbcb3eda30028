/*
 * Default behaviour for anything that owns contract state: every lookup goes through the entity's
 * ContractEntityData, which creates missing entries on demand, and progress updates are dropped
 * while a private game is present.
 */
package net.fenvolix.minigames.core.contracts;

import net.fenvolix.minigames.core.contracts.data.ContractProgress;
import net.fenvolix.minigames.core.jobs.Job;
import net.fenvolix.minigames.core.polar.PolarMinigame;

public interface ContractEntity {

    ContractEntityData getContractEntityData();
    void setContractEntityData(ContractEntityData data);

    /**
     * The implementing class must also be a ContractUser, since this is cast to one here.
     */
    default void addProgress(Contract contr, Job job, int val) {
        if (cantChange()) {
            return;
        }
        ContractData data = getContractData(contr);
        data.addProgress((ContractUser) this, job, val);
    }

    default ContractProgress getProgress(Contract contr) {
        ContractData data = getContractData(contr);
        return data.getContractProgress();
    }

    default ContractProgress getOrCreateContractProgress(Contract contract) {
        ContractData data = getContractData(contract);
        return data.getContractProgress();
    }

    /**
     * Any exception while checking for a private game counts as no private game, so progress is
     * still allowed.
     */
    default boolean cantChange() {
        try {
            if (PolarMinigame.getPrivateGame() == null) {
                return false;
            }else{
                return true;
            }
        }catch (Exception e) {
            return false;
        }
    }

    default ContractData getContractData(Contract contract) {
        return getContractEntityData().getContractData(contract);
    }
}
