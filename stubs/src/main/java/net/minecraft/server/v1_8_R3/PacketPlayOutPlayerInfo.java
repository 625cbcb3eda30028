// Stand-in for NMS 1.8 R3 PacketPlayOutPlayerInfo: tab-list entries (a = action, b = entries; read and written by reflection).
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the server's packet, this one has no methods to write itself to a buffer, and the stub
 * NetworkManager drops it without printing anything.
 */
public class PacketPlayOutPlayerInfo implements Packet<PacketListener> {

    public enum EnumPlayerInfoAction {
        ADD_PLAYER, UPDATE_GAME_MODE, UPDATE_LATENCY, UPDATE_DISPLAY_NAME, REMOVE_PLAYER
    }

    private EnumPlayerInfoAction a;
    private final List<PlayerInfoData> b = new ArrayList<>();

    public PacketPlayOutPlayerInfo() {
    }

    public PacketPlayOutPlayerInfo(EnumPlayerInfoAction action, EntityPlayer... players) {
        this.a = action;
        for (EntityPlayer player : players) {
            b.add(new PlayerInfoData(player.getProfile(), player.ping, player.playerInteractManager.getGameMode(), null));
        }
    }

    public class PlayerInfoData {

        private final int b;
        private final WorldSettings.EnumGamemode c;
        private final GameProfile d;
        private final IChatBaseComponent e;

        public PlayerInfoData(GameProfile profile, int ping, WorldSettings.EnumGamemode gamemode, IChatBaseComponent listName) {
            this.d = profile;
            this.b = ping;
            this.c = gamemode;
            this.e = listName;
        }

        public GameProfile a() {
            return d;
        }
    }
}
