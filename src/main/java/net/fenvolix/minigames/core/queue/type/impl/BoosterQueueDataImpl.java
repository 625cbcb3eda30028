/*
 * Concrete booster queue entry that round-trips through JSON. asEncodedString packs the booster
 * and amount into an object handed to QueueService.encodeMessageAsString, and decodeContent reads
 * the same two keys back. The decoding path is the no-arg constructor followed by decodeContent.
 * The two-arg constructor fills the fields for encoding.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.BoosterQueueData;
import net.fenvolix.minigames.core.utils.GsonProvider;
import net.fenvolix.minigames.core.utils.JObject;

public class BoosterQueueDataImpl extends AbstractQueueData implements BoosterQueueData {
    private Booster booster;
    private int amount;

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject().add("booster", booster).add("amount", amount)
                .toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {
        // A missing "booster" key makes JsonObject.get return null, and the method fails fast.
        // Content that is not a JSON object throws from getAsJsonObject before this check.
        JsonElement boosterElement = content.getAsJsonObject().get("booster");
        if (boosterElement == null)
            throw new IllegalStateException("Incoming queue has no booster argument: " + content);

        // Gson returns null for a JSON null value. The method then returns early, so amount is
        // neither read nor checked and keeps its prior value, which is 0 on a fresh instance.
        Booster booster = GsonProvider.normal().fromJson(boosterElement, Booster.class);
        if (booster == null) return;

        this.setBooster(booster);

        JsonElement amountElement = content.getAsJsonObject().get("amount");
        if (amountElement == null)
            throw new IllegalStateException("Incoming queue has no amount argument: " + content);

        // getAsInt throws if amount is not numeric, and booster has already been set by then.
        int amount = amountElement.getAsInt();
        this.setAmount(amount);
    }

    @Override
    public Booster getBooster() {
        return this.booster;
    }

    @Override
    public int getAmount() {
        return this.amount;
    }

    public void setBooster(Booster booster) {
        this.booster = booster;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public BoosterQueueDataImpl(Booster booster, int amount) {
        this.booster = booster;
        this.amount = amount;
    }

    public BoosterQueueDataImpl() {
    }
}
