// Stand-in for Polar's MessagePrivateGameInfo: the network tells this server it hosts a private game.
package net.raldenix.polar.common.messages.collection.minigames.privategame;

import net.raldenix.polar.common.messages.Message;
import net.raldenix.polar.common.privategame.PrivateGame;

public class MessagePrivateGameInfo extends Message {

    private PrivateGame game;

    public PrivateGame getGame() {
        return game;
    }
}
