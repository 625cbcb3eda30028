// Stand-in for NMS 1.8 R3 WorldServer: the world handle a CraftWorld creates with new WorldServer(this).
package net.minecraft.server.v1_8_R3;

public class WorldServer extends World {

    public WorldServer(org.bukkit.World world) {
        super(world);
    }

    public MinecraftServer getMinecraftServer() {
        return MinecraftServer.getServer();
    }
}
