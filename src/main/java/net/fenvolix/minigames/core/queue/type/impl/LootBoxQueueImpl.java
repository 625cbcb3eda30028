/*
 * Carries a loot-box grant of an amount, an optional rarity and an optional box type through the
 * queue. asEncodedString writes "amount", "rarity" (as its id, or null) and "lootboxType", and
 * decodeContent reads the same keys back. On decoding only amount is required; rarity and box type
 * may be missing or JSON null.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.LootBoxQueueData;
import net.fenvolix.minigames.core.utils.JObject;

public class LootBoxQueueImpl extends AbstractQueueData implements LootBoxQueueData {

    private int amount;
    private Rarity rarity;
    private String lootboxType;

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject()
                .add("amount", amount)
                .add("rarity", rarity == null ? null : rarity.getId())
                .add("lootboxType", lootboxType)
                .toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {
        final JsonElement amountElement = content.getAsJsonObject().get("amount");
        if (amountElement == null) {
            throw new IllegalStateException("Incoming queue has no amount argument: " + content);
        }
        // Needs a numeric value; for example {"amount":3} sets amount to 3.
        final int amount = amountElement.getAsInt();
        setAmount(amount);

        final JsonElement rarityElement = content.getAsJsonObject().get("rarity");
        // When rarity is missing or null, setRarity is not called, so the field keeps its earlier
        // value, which is null for an object from the no-argument constructor. Unlike
        // LevelBracketColorQueueDataImpl, no random rarity is chosen.
        if (rarityElement != null && !rarityElement.isJsonNull()) {
            Rarity rarity = Rarity.getById(rarityElement.getAsInt());
            setRarity(rarity);
        }
        final JsonElement boxType = content.getAsJsonObject().get("lootboxType");
        // A missing key and a JSON null both give a null box type, so a null box type stays null
        // whether the key is written as null or left out.
        setLootboxType(boxType == null || boxType.isJsonNull() ? null : boxType.getAsString());
    }

    @Override
    public int getAmount() {
        return amount;
    }

    @Override
    public Rarity getRarity() {
        return rarity;
    }

    @Override
    public String getLootboxType() {
        return lootboxType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setRarity(Rarity rarity) {
        this.rarity = rarity;
    }

    public void setLootboxType(String lootboxType) {
        this.lootboxType = lootboxType;
    }

    public LootBoxQueueImpl(int amount, Rarity rarity, String lootboxType) {
        this.amount = amount;
        this.rarity = rarity;
        this.lootboxType = lootboxType;
    }

    public LootBoxQueueImpl() {
    }
}
