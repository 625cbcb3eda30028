/*
 * Holds an immutable record of one game (its id, map name, game name and a long timestamp) and
 * converts it to and from a flat JSON object that uses the same four key names in both directions.
 */
package net.fenvolix.minigames.core.recap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import net.raldenix.polar.common.util.gson.GsonSerializable;
import net.raldenix.polar.common.util.gson.JsonBuilder;

import org.jetbrains.annotations.NotNull;

public class GameData implements GsonSerializable {

    private final UUID gameId;
    private final String mapName;
    private final String gameName;
    private final long timestamp;

    public GameData(UUID gameId, String mapName, String gameName, long timestamp) {
        this.gameId = gameId;
        this.mapName = mapName;
        this.gameName = gameName;
        this.timestamp = timestamp;
    }

    /**
     * Returns null for anything that is not a JSON object, including a null element. A missing key
     * makes get return null, so the chained call throws, and a badly formed id string makes
     * UUID.fromString throw IllegalArgumentException.
     */
    static GameData deserialize(JsonElement element) {
        if (!(element instanceof JsonObject)) return null;
        JsonObject object = element.getAsJsonObject();
        final UUID gameId = UUID.fromString(object.get("gameId").getAsString());
        final String mapName = object.get("mapName").getAsString();
        final String gameName = object.get("gameName").getAsString();
        final long timestamp = object.get("timestamp").getAsLong();
        return new GameData(gameId, mapName, gameName, timestamp);
    }

    @NotNull
    @Override
    public JsonElement serialize() {
        // Writes the keys under the same names that deserialize reads.
        return JsonBuilder.object()
                .add("gameId", gameId)
                .add("mapName", mapName)
                .add("gameName", gameName)
                .add("timestamp", timestamp)
                .build();
    }

    public UUID getGameId() {
        return gameId;
    }

    public String getMapName() {
        return mapName;
    }

    public String getGameName() {
        return gameName;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
