/*
 * Immutable request model that carries one player ID, which Gson writes under the JSON key
 * "playerID".
 */
package net.raldenix.agones.model.request;

import com.google.gson.annotations.SerializedName;

public final class PlayerInfo {

    @SerializedName("playerID")
    private final String playerID;

    public PlayerInfo(String playerID) {
        this.playerID = playerID;
    }

    public String getPlayerID() {
        return playerID;
    }
}
