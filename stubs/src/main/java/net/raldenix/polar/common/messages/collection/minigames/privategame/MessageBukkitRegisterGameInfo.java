// Stand-in for Polar's MessageBukkitRegisterGameInfo: registers this server's private game with the network.
package net.raldenix.polar.common.messages.collection.minigames.privategame;

import net.raldenix.polar.common.messages.Message;
import net.raldenix.polar.common.privategame.PrivateGame;

public class MessageBukkitRegisterGameInfo extends Message {

    private final PrivateGame game;

    public MessageBukkitRegisterGameInfo(PrivateGame game) {
        this.game = game;
    }
}
