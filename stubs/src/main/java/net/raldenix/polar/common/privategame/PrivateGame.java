// Stand-in for Polar's PrivateGame: a private game hosted on this server, owned by a player.
package net.raldenix.polar.common.privategame;

import java.util.UUID;

public class PrivateGame {

    private final UUID owner;

    public PrivateGame(UUID owner) {
        this.owner = owner;
    }

    public UUID getOwner() {
        return owner;
    }
}
