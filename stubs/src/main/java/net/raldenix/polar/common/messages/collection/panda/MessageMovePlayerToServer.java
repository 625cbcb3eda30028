// Stand-in for Polar's MessageMovePlayerToServer: asks the proxy to move a player to a server (connection type id).
package net.raldenix.polar.common.messages.collection.panda;

import java.util.UUID;

import net.raldenix.polar.common.messages.Message;

public class MessageMovePlayerToServer extends Message {

    private final UUID uuid;
    private final String server;
    private final int connectionType;

    public MessageMovePlayerToServer(UUID uuid, String server, int connectionType) {
        this.uuid = uuid;
        this.server = server;
        this.connectionType = connectionType;
    }
}
