/*
 * Base for kill-message cosmetics: it fixes the type and picks one of the subclass's messages for
 * a kill type at random.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public abstract class AbstractKillMessage extends AbstractIngameCosmetic implements KillMessage {

    private final Random random;

    public AbstractKillMessage() {
        this.random = new Random();
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.KILLMESSAGE;
    }

    @Override
    public String getRandomMessage(KillType killType) {
        // The copy gives index access to any Collection; with 3 messages nextInt(3) yields 0, 1 or
        // 2, and an empty collection makes nextInt throw IllegalArgumentException.
        List<String> messages = new ArrayList<>(this.getMessages(killType));
        return messages.get(random.nextInt(messages.size()));
    }
}
