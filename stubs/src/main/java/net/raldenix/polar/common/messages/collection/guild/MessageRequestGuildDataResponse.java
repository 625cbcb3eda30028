// Stand-in for Polar's MessageRequestGuildDataResponse: the network's answer to MessageRequestGuildData.
package net.raldenix.polar.common.messages.collection.guild;

import net.raldenix.polar.common.guilds.GuildPlayerInfo;
import net.raldenix.polar.common.messages.Message;

public class MessageRequestGuildDataResponse extends Message {

    private long verificationId;
    private GuildPlayerInfo guildPlayerInfo;

    public long getVerificationId() {
        return verificationId;
    }

    public GuildPlayerInfo getGuildPlayerInfo() {
        return guildPlayerInfo;
    }
}
