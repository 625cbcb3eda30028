/*
 * Concrete brains queue entry. asEncodedString writes "brains" and "gameMode" into a JSON object
 * for QueueService.encodeMessageAsString, and decodeContent restores both from the same keys.
 * Instances built with the no-arg constructor stay empty until decodeContent runs.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.BrainsQueueData;
import net.fenvolix.minigames.core.utils.JObject;

public class BrainsQueueDataImpl extends AbstractQueueData implements BrainsQueueData {
    private String gameMode;
    private int brains;

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject().add("brains", brains)
                .add("gameMode", gameMode).toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {
        // gameMode is read and stored before brains is checked. Content like {"gameMode":"x"}
        // leaves gameMode set to "x" and then throws for the missing brains key.
        JsonElement gameModeElement = content.getAsJsonObject().get("gameMode");
        if (gameModeElement == null)
            throw new IllegalStateException("Incoming queue has no gameMode argument: " + content);

        this.setGameMode(gameModeElement.getAsString());

        JsonElement brainsElement = content.getAsJsonObject().get("brains");
        if (brainsElement == null)
            throw new IllegalStateException("Incoming queue has no brains argument: " + content);

        // getAsInt throws on a value that is not a number, such as a non-numeric string.
        this.setBrains(brainsElement.getAsInt());
    }

    @Override
    public String getGameMode() {
        return this.gameMode;
    }

    @Override
    public int getBrains() {
        return this.brains;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public void setBrains(int brains) {
        this.brains = brains;
    }

    public BrainsQueueDataImpl(String gameMode, int brains) {
        this.gameMode = gameMode;
        this.brains = brains;
    }

    public BrainsQueueDataImpl() {
    }
}
