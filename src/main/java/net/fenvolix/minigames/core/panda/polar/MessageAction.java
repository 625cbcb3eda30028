package net.fenvolix.minigames.core.panda.polar;

import com.google.gson.JsonElement;

/**
 * Handler for one minigame sync message type, registered by type name.
 */
public interface MessageAction {

    /**
     * Handle the data received by the server
     *
     * @param data The data which was received
     */
    void handle(JsonElement data);
}
