/*
 * Supplies the kill-message templates for the always-unlocked "Random" cosmetic, ID 414. Each
 * template is a chat line with %s placeholders that callers fill in. The colour code &7 in each
 * template appears right after the first placeholder.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

public class RandomKillMessage extends AbstractKillMessage implements KillMessage {

    @Override
    public String getName() {
        return "Random";
    }

    @Override
    public int getId() {
        return 414;
    }

    /**
     * Builds a new mutable set on each call, so a caller can change it without affecting later
     * calls. A null killType makes the switch throw NullPointerException.
     */
    @Override
    public Collection<String> getMessages(KillType killType) {
        switch (killType) {
            case PLAYER:
                return new HashSet<>(Collections.singletonList("%s &7has been killed by %s"));
            case BED:
                return new HashSet<>(Collections.singletonList("%s &7has been destroyed by %s"));
            case SHOT:
                return new HashSet<>(Collections.singletonList("%s &7has been shot by %s"));
            case SUICIDE:
                return new HashSet<>(Collections.singletonList("%s &7died"));
        }

        // Reached for any KillType not handled above, and returns both the "killed" template and
        // the "shot" template.
        return new HashSet<>(Arrays.asList("%s &7has been killed by %s", "%s &7has been shot by %s"));
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

}
