// Stand-in for NMS 1.8 R3 PacketPlayOutScoreboardObjective: a = objective name, b = display name (rewritten by the nick handler).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutScoreboardObjective implements Packet<PacketListener> {

    private String a;
    private String b;
}
