/*
 * Contracts are stored as their numeric id alone and resolved back through the contract handler on
 * load, so a saved reference points at the currently registered contract when one exists.
 */
package net.fenvolix.minigames.core.contracts;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import net.raldenix.polar.common.util.gson.GsonSerializable;
import net.raldenix.polar.common.util.gson.JsonBuilder;
import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.core.MinigameCore;

public interface Contract extends Identifiable, GsonSerializable {

    ContractImpl getContract();

    static Contract deserialize(JsonElement element) {
        if (element instanceof JsonPrimitive) {
            int id = element.getAsInt();
            Contract contr = MinigameCore.getContractHandler().getContractById(id);
            if (contr != null) {
                return contr;
            } else {
                // An unknown id still yields a placeholder built from that id rather than null.
                return new FakeContract(id);
            }
        }

        return null;
    }

    @Override
    default JsonElement serialize() {
        return JsonBuilder.primitive(getId());
    }

}
