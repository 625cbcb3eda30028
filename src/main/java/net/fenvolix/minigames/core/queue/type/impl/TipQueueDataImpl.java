package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.TipQueueData;
import net.fenvolix.minigames.core.utils.JObject;

/**
 * Carries a tip reward of a game mode, coins and experience through the queue. asEncodedString
 * writes the fields under the keys "gameMode", "coins" and "experience", which differ from the
 * field names tipCoins and tipExperience. decodeContent reads those same keys, so renaming a field
 * must not change its key. All three keys are required when decoding.
 */
public class TipQueueDataImpl extends AbstractQueueData implements TipQueueData {

    private String gameMode;
    private int tipCoins;
    private int tipExperience;

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject()
                .add("coins", tipCoins)
                .add("gameMode", gameMode)
                .add("experience", tipExperience)
                .toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {
        final JsonElement gameModeElement = content.getAsJsonObject().get("gameMode");
        if (gameModeElement == null) {
            throw new IllegalStateException("Incoming queue has no gameMode argument: " + content);
        }
        setGameMode(gameModeElement.getAsString());

        // The key is "coins", not "tipCoins", to match what asEncodedString writes.
        final JsonElement coinsElement = content.getAsJsonObject().get("coins");
        if (coinsElement == null) {
            throw new IllegalStateException("Incoming queue has no coins argument: " + content);
        }
        // Each field is set as soon as its key passes the check. A message missing "coins" or
        // "experience" throws with gameMode, and coins as well, already overwritten.
        setTipCoins(coinsElement.getAsInt());

        // As with coins, the key "experience" must match the one written by asEncodedString.
        final JsonElement expElement = content.getAsJsonObject().get("experience");
        if (expElement == null) {
            throw new IllegalStateException("Incoming queue has no experience argument: " + content);
        }
        setTipExperience(expElement.getAsInt());
    }

    @Override
    public String getGameMode() {
        return gameMode;
    }

    @Override
    public int getTipCoins() {
        return tipCoins;
    }

    @Override
    public int getTipExperience() {
        return tipExperience;
    }

    public void setGameMode(String gameMode) {
        this.gameMode = gameMode;
    }

    public void setTipCoins(int tipCoins) {
        this.tipCoins = tipCoins;
    }

    public void setTipExperience(int tipExperience) {
        this.tipExperience = tipExperience;
    }

    public TipQueueDataImpl(String gameMode, int tipCoins, int tipExperience) {
        this.gameMode = gameMode;
        this.tipCoins = tipCoins;
        this.tipExperience = tipExperience;
    }

    public TipQueueDataImpl() {
    }
}
