/*
 * Countdown announcements, each holding a mutable message whose %s the caller fills in.
 */
package net.fenvolix.minigames.core.game.countdowns.announce;

import lombok.Getter;
import lombok.Setter;

public enum CountdownType {

    STARTING("&7The game will start in &e%s&7.");

    @Getter @Setter
    private String message;

    CountdownType(String message) {
        this.message = message;
    }
}
