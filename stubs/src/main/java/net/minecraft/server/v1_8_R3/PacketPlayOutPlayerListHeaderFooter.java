// Stand-in for NMS 1.8 R3 PacketPlayOutPlayerListHeaderFooter: tab list header (a) and footer (b, set by reflection).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutPlayerListHeaderFooter implements Packet<PacketListener> {

    private IChatBaseComponent a;
    private IChatBaseComponent b;

    public PacketPlayOutPlayerListHeaderFooter(IChatBaseComponent header) {
        this.a = header;
    }

    IChatBaseComponent header() {
        return a;
    }

    IChatBaseComponent footer() {
        return b;
    }
}
