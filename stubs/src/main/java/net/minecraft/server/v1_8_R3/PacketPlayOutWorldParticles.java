// Stand-in for NMS 1.8 R3 PacketPlayOutWorldParticles: particles shown to a client at a place.
package net.minecraft.server.v1_8_R3;

/**
 * Only stores its arguments; the stub NetworkManager drops this packet, so no particle output
 * appears.
 */
public class PacketPlayOutWorldParticles implements Packet<PacketListener> {

    private final EnumParticle a;
    private final float b, c, d, e, f, g, h;
    private final int i;
    private final boolean j;
    private final int[] k;

    public PacketPlayOutWorldParticles(EnumParticle particle, boolean longDistance, float x, float y, float z,
                                       float offsetX, float offsetY, float offsetZ, float speed, int count, int... data) {
        this.a = particle;
        this.j = longDistance;
        this.b = x;
        this.c = y;
        this.d = z;
        this.e = offsetX;
        this.f = offsetY;
        this.g = offsetZ;
        this.h = speed;
        this.i = count;
        this.k = data;
    }
}
