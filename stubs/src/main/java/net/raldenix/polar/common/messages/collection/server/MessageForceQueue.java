// Stand-in for Polar's MessageForceQueue: forces a queue run for a target (type names the system, e.g. minigames).
package net.raldenix.polar.common.messages.collection.server;

import net.raldenix.polar.common.messages.Message;

public class MessageForceQueue extends Message {

    private final String target;
    private final String type;

    public MessageForceQueue(String target, String type) {
        this.target = target;
        this.type = type;
    }

    public String getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }
}
