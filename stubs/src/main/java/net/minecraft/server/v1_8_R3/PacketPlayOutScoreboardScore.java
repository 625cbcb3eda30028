// Stand-in for NMS 1.8 R3 PacketPlayOutScoreboardScore: a = the score's entry name (rewritten by the nick handler).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardScore implements Packet<PacketListener> {

    private String a = "";
}
