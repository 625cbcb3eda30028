// Stand-in for Polar's MessageRequestGuildData: asks the network for a user's guild data (answered by MessageRequestGuildDataResponse with the same verification id).
package net.raldenix.polar.common.messages.collection.guild;

import net.raldenix.polar.common.messages.Message;

public class MessageRequestGuildData extends Message {

    private final long verificationId;
    private final int userId;

    public MessageRequestGuildData(long verificationId, int userId) {
        this.verificationId = verificationId;
        this.userId = userId;
    }
}
