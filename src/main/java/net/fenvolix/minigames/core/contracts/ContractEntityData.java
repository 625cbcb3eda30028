/*
 * Holds all contract states of one entity keyed by contract, and converts them to and from a JSON
 * array of the per-contract objects written by ContractData.serialize. Lookups through
 * getContractData create and store a fresh entry when a contract is absent, so such entries show
 * up in later serialization.
 */
package net.fenvolix.minigames.core.contracts;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import lombok.Data;
import net.raldenix.polar.common.util.gson.GsonSerializable;
import net.fenvolix.minigames.core.jobs.Job;
import net.fenvolix.minigames.core.jobs.TypedJob;

import org.jetbrains.annotations.NotNull;

@Data
public class ContractEntityData implements GsonSerializable {

    public static final Type TYPE = new TypeToken<Map<Contract, ContractData>>() {
    }.getType();
    public static final Gson GSON = new Gson();

    private Map<Contract, ContractData> contractData = new HashMap<>();

    /**
     * A null element or an empty array yields an empty instance; an element that is not an array
     * makes getAsJsonArray throw.
     */
    public static ContractEntityData deserialize(JsonElement element) {
        Map<Contract, ContractData> contractDataMap = new HashMap<>();
        ContractEntityData contractEntityData = new ContractEntityData();

        if (element == null) {
            return contractEntityData;
        } else if (element.getAsJsonArray().size() <= 0) {
            return contractEntityData;
        }

        for (JsonElement contracts : element.getAsJsonArray()) {
            JsonObject contractObject = contracts.getAsJsonObject();
            Contract contract = Contract.deserialize(contractObject.get("contract"));
            ContractData contractData = new ContractData(contract);
            JsonArray contrProgress = contractObject.getAsJsonArray("progress");

            // A JSON null start time is replaced with the current time.
            Long startTime = (!contractObject.get("start_time").isJsonNull() ? contractObject.get("start_time").getAsLong() : System.currentTimeMillis());

            // Missing flags default to false.
            boolean completed = contractObject.has("completed") && contractObject.get("completed").getAsBoolean();
            boolean activated = contractObject.has("activated") && contractObject.get("activated").getAsBoolean();

            contractData.getContractProgress().setActivated(activated);
            contractData.getContractProgress().setStartTime(startTime);
            contractData.getContractProgress().setCompleted(completed);

            for (JsonElement jsonProgress : contrProgress) {
                JsonObject progressEntry = jsonProgress.getAsJsonObject();
                Job job = Job.deserialize(progressEntry.get("job"));
                int savedValue = progressEntry.get("value").getAsInt();
                // The job is looked up again by id through TypedJob, and that instance, not the
                // deserialized one, is what goes into the progress record.
                contractData.getContractProgress().setProgress(TypedJob.getById(job.getId()), savedValue);
            }

            // A later entry for an equal contract replaces an earlier one.
            contractDataMap.put(contract, contractData);
        }
        contractEntityData.setContractData(contractDataMap);
        return contractEntityData;
    }

    public static ContractEntityData deserialize(String contracts) {
        // Parses the string as a JSON array and reuses the element-based path.
        return deserialize(GSON.fromJson(contracts, JsonArray.class));
    }

    @Override
    public @NotNull JsonElement serialize() {
        JsonArray arr = new JsonArray();

        // Entries come out in HashMap iteration order, which is unspecified.
        for (Map.Entry<Contract, ContractData> entry : contractData.entrySet()) {
            arr.add(entry.getValue().serialize());
        }
        return arr;
    }

    /**
     * Get-or-create: a miss stores a new empty ContractData under the contract.
     */
    public ContractData getContractData(Contract contract) {
        ContractData data = contractData.get(contract);
        if (data == null) {
            data = new ContractData(contract);
            contractData.put(contract, data);
        }
        return data;
    }


}
