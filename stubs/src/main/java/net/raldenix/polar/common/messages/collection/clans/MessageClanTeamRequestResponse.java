// Stand-in for Polar's MessageClanTeamRequestResponse: the network's answer on a clan team: the users who may not play ranked.
package net.raldenix.polar.common.messages.collection.clans;

import java.util.List;

import net.raldenix.polar.common.messages.Message;

public class MessageClanTeamRequestResponse extends Message {

    private List<Integer> disallowedUsers;

    public List<Integer> getDisallowedUsers() {
        return disallowedUsers;
    }
}
