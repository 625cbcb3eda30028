// Stand-in for NMS 1.8 R3 PacketPlayOutChat: a chat line (type 0/1) or the action bar (type 2).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutChat implements Packet<PacketListener> {

    private final IChatBaseComponent a;
    private final byte b;

    public PacketPlayOutChat(IChatBaseComponent component, byte type) {
        this.a = component;
        this.b = type;
    }

    IChatBaseComponent text() {
        return a;
    }
}
