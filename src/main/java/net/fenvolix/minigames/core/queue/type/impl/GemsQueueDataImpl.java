/*
 * Concrete gems queue entry with a single int amount, encoded as {"amount": n} through
 * QueueService.encodeMessageAsString and decoded from the same key. For example, content
 * {"amount":25} sets amount to 25.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.GemsQueueData;
import net.fenvolix.minigames.core.utils.JObject;

public class GemsQueueDataImpl extends AbstractQueueData implements GemsQueueData {
    private int amount;

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject().add("amount", amount).toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {
        // A missing amount key throws IllegalStateException. Content that is not a JSON object
        // throws from getAsJsonObject first.
        JsonElement amountElement = content.getAsJsonObject().get("amount");
        if (amountElement == null)
            throw new IllegalStateException("Incoming queue has no amount argument: " + content);

        // A fractional value such as 2.5 is truncated by getAsInt to 2.
        int amount = amountElement.getAsInt();
        this.setAmount(amount);
    }

    @Override
    public int getAmount() {
        return this.amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public GemsQueueDataImpl(int amount) {
        this.amount = amount;
    }

    public GemsQueueDataImpl() {
    }
}
