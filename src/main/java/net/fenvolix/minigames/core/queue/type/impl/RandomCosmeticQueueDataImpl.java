package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.RandomCosmeticQueueData;
import net.fenvolix.minigames.core.utils.JObject;

/**
 * Carries a box type and a game mode string through the queue. asEncodedString writes them under
 * "boxType" and "gameMode". decodeContent reads both back, throwing IllegalStateException when
 * either key is missing. Use the two-argument constructor before encoding, or the no-argument one
 * followed by decodeContent.
 */
public class RandomCosmeticQueueDataImpl extends AbstractQueueData implements RandomCosmeticQueueData {

    private String boxType;
    private String gameMode;

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject()
                .add("boxType", boxType)
                .add("gameMode", gameMode)
                .toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {
        final JsonElement boxType = content.getAsJsonObject().get("boxType");
        if (boxType == null)
            throw new IllegalStateException("Incoming queue has no boxType argument: " + content);
        // boxType is set before gameMode is checked. A message that lacks gameMode therefore
        // throws after this object already holds the new box type, leaving it half updated.
        setBoxType(boxType.getAsString());
        final JsonElement gameMode = content.getAsJsonObject().get("gameMode");
        if (gameMode == null)
            throw new IllegalStateException("Incoming queue has no gameMode argument: " + content);
        setGameMode(gameMode.getAsString());
    }

    @Override
    public String getBoxType() {
        return boxType;
    }

    @Override
    public String getGameMode() {
        return gameMode;
    }

    public void setBoxType(String boxType) {
        this.boxType = boxType;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public RandomCosmeticQueueDataImpl() {
    }

    public RandomCosmeticQueueDataImpl(String boxType, String gameMode) {
        this.boxType = boxType;
        this.gameMode = gameMode;
    }

}
