// Stand-in for Polar's MessageShutdownPrivateGame: shuts the private game of that owner down.
package net.raldenix.polar.common.messages.collection.minigames.privategame;

import java.util.UUID;

import net.raldenix.polar.common.messages.Message;

public class MessageShutdownPrivateGame extends Message {

    private final UUID owner;

    public MessageShutdownPrivateGame(UUID owner) {
        this.owner = owner;
    }
}
