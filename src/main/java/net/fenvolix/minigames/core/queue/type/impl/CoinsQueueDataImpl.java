/*
 * Concrete coins queue entry. asEncodedString puts "coins" and "gameMode" into a JSON object
 * passed to QueueService.encodeMessageAsString, and decodeContent reads the same keys back. For
 * example, {"gameMode":"x","coins":5} decodes to gameMode "x" and coins 5.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.CoinsQueueData;
import net.fenvolix.minigames.core.utils.JObject;

public class CoinsQueueDataImpl extends AbstractQueueData implements CoinsQueueData {
    private String gameMode;
    private int coins;

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject().add("coins", coins).add("gameMode", gameMode)
                .toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {
        // Each key is checked and applied in turn, so a missing coins key throws only after
        // gameMode has already been overwritten.
        JsonElement gameModeElement = content.getAsJsonObject().get("gameMode");
        if (gameModeElement == null)
            throw new IllegalStateException("Incoming queue has no gameMode argument: " + content);

        this.setGameMode(gameModeElement.getAsString());

        JsonElement coinsElement = content.getAsJsonObject().get("coins");
        if (coinsElement == null)
            throw new IllegalStateException("Incoming queue has no coins argument: " + content);

        // An explicit JSON null passes the null check as a JsonNull, and its getAsInt throws.
        this.setCoins(coinsElement.getAsInt());
    }

    @Override
    public String getGameMode() {
        return this.gameMode;
    }

    @Override
    public int getCoins() {
        return this.coins;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public CoinsQueueDataImpl(String gameMode, int coins) {
        this.gameMode = gameMode;
        this.coins = coins;
    }

    public CoinsQueueDataImpl() {
    }
}
