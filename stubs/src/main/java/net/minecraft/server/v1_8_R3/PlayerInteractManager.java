// Stand-in for NMS 1.8 R3 PlayerInteractManager: holds a player's game mode.
package net.minecraft.server.v1_8_R3;

public class PlayerInteractManager {

    private WorldSettings.EnumGamemode gamemode = WorldSettings.EnumGamemode.NOT_SET;

    /**
     * The world is dropped here; NMS stores it.
     */
    public PlayerInteractManager(World world) {
    }

    public void b(WorldSettings.EnumGamemode gamemode) {
        this.gamemode = gamemode;
    }

    public WorldSettings.EnumGamemode getGameMode() {
        return gamemode;
    }
}
