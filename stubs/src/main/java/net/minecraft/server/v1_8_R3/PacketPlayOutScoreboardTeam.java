// Stand-in for NMS 1.8 R3 PacketPlayOutScoreboardTeam: g = the team's entries (rewritten by the nick handler).
package net.minecraft.server.v1_8_R3;

import java.util.ArrayList;
import java.util.Collection;

public class PacketPlayOutScoreboardTeam implements Packet<PacketListener> {

    private final Collection<String> g = new ArrayList<>();
}
