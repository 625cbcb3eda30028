// Stand-in for NMS 1.8 R3 PacketListener: what receives a connection's packets (PlayerConnection).
package net.minecraft.server.v1_8_R3;

public interface PacketListener {
}
