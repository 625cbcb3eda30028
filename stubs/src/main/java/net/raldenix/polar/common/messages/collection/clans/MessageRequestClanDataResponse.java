// Stand-in for Polar's MessageRequestClanDataResponse: the network's answer to MessageRequestClanData.
package net.raldenix.polar.common.messages.collection.clans;

import net.raldenix.polar.common.clans.ClanPlayerInfo;
import net.raldenix.polar.common.messages.Message;

public class MessageRequestClanDataResponse extends Message {

    private long verificationId;
    private ClanPlayerInfo clanPlayerInfo;

    public long getVerificationId() {
        return verificationId;
    }

    public ClanPlayerInfo getClanPlayerInfo() {
        return clanPlayerInfo;
    }
}
