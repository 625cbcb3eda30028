// Stand-in for NMS 1.8 R3 MinecraftServer: only the singleton the code passes around.
package net.minecraft.server.v1_8_R3;

public class MinecraftServer {

    private static final MinecraftServer SERVER = new MinecraftServer();

    public static MinecraftServer getServer() {
        return SERVER;
    }
}
