// Stand-in for NMS 1.8 R3 PacketPlayOutEntityDestroy: removes entities from a client.
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutEntityDestroy implements Packet<PacketListener> {

    private final int[] a;

    public PacketPlayOutEntityDestroy(int... ids) {
        this.a = ids;
    }
}
