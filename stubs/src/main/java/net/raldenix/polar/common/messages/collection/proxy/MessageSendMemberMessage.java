// Stand-in for Polar's MessageSendMemberMessage: asks the proxy to send a chat message to a player wherever they are.
package net.raldenix.polar.common.messages.collection.proxy;

import java.util.UUID;

import net.raldenix.polar.common.messages.Message;

public class MessageSendMemberMessage extends Message {

    private final UUID uuid;
    private final String message;

    public MessageSendMemberMessage(UUID uuid, String message) {
        this.uuid = uuid;
        this.message = message;
    }
}
