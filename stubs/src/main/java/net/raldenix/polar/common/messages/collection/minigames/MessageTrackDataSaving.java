// Stand-in for Polar's MessageTrackDataSaving: the network asks this server to save a member's data (SAVING); the answer is SUCCESS.
package net.raldenix.polar.common.messages.collection.minigames;

import net.raldenix.polar.common.messages.Message;

public class MessageTrackDataSaving extends Message {

    private final DataState dataState;
    private final String targetServer;
    private final String targetMember;

    public MessageTrackDataSaving(DataState dataState, String targetServer, String targetMember) {
        this.dataState = dataState;
        this.targetServer = targetServer;
        this.targetMember = targetMember;
    }

    public DataState getDataState() {
        return dataState;
    }

    public String getTargetServer() {
        return targetServer;
    }

    public String getTargetMember() {
        return targetMember;
    }
}
