/*
 * Concrete experience queue entry with an int amount and an ignoreBoost flag. asEncodedString
 * writes both keys through QueueService.encodeMessageAsString, and decodeContent reads them back,
 * amount first. ignoreBoost() and isIgnoreBoost() both return the same field.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.ExperienceQueueData;
import net.fenvolix.minigames.core.utils.JObject;

public class ExperienceQueueDataImpl extends AbstractQueueData implements ExperienceQueueData {
    private int amount;
    private boolean ignoreBoost;

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject().add("amount", amount)
                .add("ignoreBoost", ignoreBoost).toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {
        JsonElement amountElement = content.getAsJsonObject().get("amount");
        if (amountElement == null)
            throw new IllegalStateException("Incoming queue has no amount argument: " + content);

        int amount = amountElement.getAsInt();
        this.setAmount(amount);

        // The amountElement variable is reused to hold the ignoreBoost element. If this key is
        // missing, amount is already set when the method throws.
        amountElement = content.getAsJsonObject().get("ignoreBoost");
        if (amountElement == null)
            throw new IllegalStateException("Incoming queue has no ignoreBoost argument: " + content);

        // Gson's getAsBoolean parses a JSON string such as "true" as well as a boolean literal.
        // Any other string gives false.
        boolean ignoreBoost = amountElement.getAsBoolean();
        this.setIgnoreBoost(ignoreBoost);
    }

    @Override
    public boolean ignoreBoost() {
        return this.ignoreBoost;
    }

    @Override
    public int getAmount() {
        return this.amount;
    }

    public boolean isIgnoreBoost() {
        return this.ignoreBoost;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setIgnoreBoost(boolean ignoreBoost) {
        this.ignoreBoost = ignoreBoost;
    }

    public ExperienceQueueDataImpl(int amount, boolean ignoreBoost) {
        this.amount = amount;
        this.ignoreBoost = ignoreBoost;
    }

    public ExperienceQueueDataImpl() {
    }
}
