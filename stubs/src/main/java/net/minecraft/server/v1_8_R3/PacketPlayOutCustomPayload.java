// Stand-in for NMS 1.8 R3 PacketPlayOutCustomPayload: a plug-in channel message (e.g. MC|BOpen opens the held book).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutCustomPayload implements Packet<PacketListener> {

    private final String a;
    private final PacketDataSerializer b;

    public PacketPlayOutCustomPayload(String channel, PacketDataSerializer data) {
        this.a = channel;
        this.b = data;
    }

    String channel() {
        return a;
    }
}
