package net.fenvolix.minigames.api.panda;

import lombok.Getter;

/**
 * Why a player is moved; the id travels to the proxy (0 is a plain move).
 */
public enum ConnectionType {

    LOBBY(1);

    @Getter
    private final int id;

    ConnectionType(int id) {
        this.id = id;
    }
}
