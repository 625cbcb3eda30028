// Stand-in for Polar's MessageRequestClanData: asks the network for a user's clan data (answered by MessageRequestClanDataResponse with the same verification id).
package net.raldenix.polar.common.messages.collection.clans;

import net.raldenix.polar.common.messages.Message;

public class MessageRequestClanData extends Message {

    private final long verificationId;
    private final int userId;

    public MessageRequestClanData(long verificationId, int userId) {
        this.verificationId = verificationId;
        this.userId = userId;
    }
}
