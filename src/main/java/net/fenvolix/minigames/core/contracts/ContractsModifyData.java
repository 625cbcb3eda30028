/*
 * Converts contract maps to and from a JSON array of objects, each holding a "contract" id and a
 * "ts" millisecond timestamp. serialize writes only contracts whose game type equals
 * MinigameCore.getGameType(), stamps them all with one shared current time, and does not write the
 * ContractData values. deserialize rebuilds a Contract-to-timestamp map through
 * Contract.deserialize.
 */
package net.fenvolix.minigames.core.contracts;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.core.MinigameCore;

public class ContractsModifyData {

    public static JsonElement serialize(Map<Contract, ContractData> activeLobbyContracts) {
        JsonArray listOfContracts = new JsonArray();
        long currTime = System.currentTimeMillis();
        for (Map.Entry<Contract, ContractData> entry : activeLobbyContracts.entrySet()) {
            if (entry.getKey().getContract().getGameType() != MinigameCore.getGameType()) continue;
            JsonObject contractObject = new JsonObject();
            contractObject.addProperty("contract",entry.getKey().getId());
            contractObject.addProperty("ts",currTime);
            listOfContracts.add(contractObject);
        }
        return listOfContracts;
    }

    public static Map<Contract, Long> deserialize(JsonElement elem) {
        Map<Contract, Long> contractTimes = new HashMap<>();
	    // If two entries deserialize to equal contracts, only the later timestamp is kept, because
	    // put replaces the earlier value.
	    for (JsonElement timeObject : elem.getAsJsonArray()) {
	    	JsonObject obj = timeObject.getAsJsonObject();
	    	contractTimes.put(
	    			Contract.deserialize(obj.get("contract")),
					obj.get("ts").getAsLong()
			);
		}
	    return contractTimes;
    }
}
