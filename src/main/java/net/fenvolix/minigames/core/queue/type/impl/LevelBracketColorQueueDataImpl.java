/*
 * Carries a queued payload of an internal name plus a loot-box rarity, turning it into a string
 * through QueueService and reading it back from a JsonElement. asEncodedString writes the two
 * fields under "internalName" and "lootBoxRarityInstead", with the rarity as its id. decodeContent
 * reads the same keys, so the key names in both methods must stay in step. Build an instance with
 * the two-argument constructor before encoding, or with the no-argument one and then
 * decodeContent.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.LevelBracketColorQueueData;
import net.fenvolix.minigames.core.utils.JObject;

public class LevelBracketColorQueueDataImpl extends AbstractQueueData implements LevelBracketColorQueueData {

    private String internalName;
    private Rarity lootBoxRarityInstead;

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject()
                .add("internalName", internalName)
                .add("lootBoxRarityInstead", lootBoxRarityInstead == null ? null : lootBoxRarityInstead.getId())
                .toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {
        final JsonElement internalNameElement = content.getAsJsonObject().get("internalName");
        if (internalNameElement == null) {
            throw new IllegalStateException("Incoming queue has no internalName argument: " + content);
        }
        setInternalName(internalNameElement.getAsString());
        final JsonElement rarityElement = content.getAsJsonObject().get("lootBoxRarityInstead");
        // A missing key and an explicit JSON null both fall back to Rarity.getRandom. So a message
        // encoded with a null rarity decodes to a random rarity, not to null, and encoding then
        // decoding can change this field.
        if (rarityElement == null || rarityElement.isJsonNull()) {
            setLootBoxRarityInstead(Rarity.getRandom());
        } else {
            // The value must be a number that getAsInt can read; the rarity returned for an
            // unknown id depends on Rarity.getById.
            Rarity rarity = Rarity.getById(rarityElement.getAsInt());
            setLootBoxRarityInstead(rarity);
        }
    }

    @Override
    public String getInternalName() {
        return internalName;
    }

    @Override
    public Rarity getLootBoxRarityInstead() {
        return lootBoxRarityInstead;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    public void setLootBoxRarityInstead(Rarity lootBoxRarityInstead) {
        this.lootBoxRarityInstead = lootBoxRarityInstead;
    }

    public LevelBracketColorQueueDataImpl(String internalName, Rarity lootBoxRarityInstead) {
        this.internalName = internalName;
        this.lootBoxRarityInstead = lootBoxRarityInstead;
    }

    public LevelBracketColorQueueDataImpl() {
    }
}
