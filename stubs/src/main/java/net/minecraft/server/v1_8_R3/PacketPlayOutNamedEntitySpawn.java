// Stand-in for NMS 1.8 R3 PacketPlayOutNamedEntitySpawn: shows a player entity to a client.
package net.minecraft.server.v1_8_R3;

import java.util.UUID;

public class PacketPlayOutNamedEntitySpawn implements Packet<PacketListener> {

    private final int a;
    private final UUID b;

    public PacketPlayOutNamedEntitySpawn(EntityHuman human) {
        this.a = human.getId();
        this.b = human.getProfile().getId();
    }
}
