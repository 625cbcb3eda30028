// Stand-in for NMS 1.8 R3 Packet: here a packet is a plain object handed to the player's channel.
package net.minecraft.server.v1_8_R3;

public interface Packet<T extends PacketListener> {
}
