// Stand-in for NMS 1.8 R3 PacketPlayOutSpawnEntityLiving: shows a living entity to a client (a = entity id, read by HoloAPI).
package net.minecraft.server.v1_8_R3;

public class PacketPlayOutSpawnEntityLiving implements Packet<PacketListener> {

    private final int a;

    public PacketPlayOutSpawnEntityLiving(EntityLiving entity) {
        // Only the id is set here; NMS also copies the type, position, motion and metadata.
        this.a = entity.getId();
    }
}
