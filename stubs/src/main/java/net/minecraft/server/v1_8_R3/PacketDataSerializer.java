// Stand-in for NMS 1.8 R3 PacketDataSerializer: the payload buffer of a packet.
package net.minecraft.server.v1_8_R3;

import io.netty.buffer.ByteBuf;

public class PacketDataSerializer {

    private final ByteBuf a;

    public PacketDataSerializer(ByteBuf buffer) {
        this.a = buffer;
    }
}
