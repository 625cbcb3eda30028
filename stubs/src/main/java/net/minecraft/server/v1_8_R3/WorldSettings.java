// Stand-in for NMS 1.8 R3 WorldSettings: only its game-mode enum is used.
package net.minecraft.server.v1_8_R3;

public final class WorldSettings {

    public enum EnumGamemode {
        NOT_SET, SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR
    }
}
