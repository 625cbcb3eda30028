// Stand-in for NMS 1.8 R3 PacketPlayOutTabComplete: a = the suggestions (filtered by the nick handler).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutTabComplete implements Packet<PacketListener> {

    private String[] a;

    public PacketPlayOutTabComplete(String[] suggestions) {
        this.a = suggestions;
    }
}
