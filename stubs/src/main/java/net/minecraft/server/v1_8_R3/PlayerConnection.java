// Stand-in for NMS 1.8 R3 PlayerConnection: a player's connection; sendPacket hands the packet to its NetworkManager's channel.
package net.minecraft.server.v1_8_R3;

public class PlayerConnection implements PacketListener {

    public final NetworkManager networkManager;
    public EntityPlayer player;

    public PlayerConnection(MinecraftServer server, NetworkManager networkManager, EntityPlayer player) {
        this.networkManager = networkManager;
        this.player = player;
        player.playerConnection = this;
        networkManager.a(this);
    }

    public void sendPacket(Packet packet) {
        networkManager.handle(packet);
    }
}
