// Stand-in for NMS 1.8 R3 EntityPlayer: a player with its connection (which prints what the player receives).
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;

public class EntityPlayer extends EntityHuman {

    public final MinecraftServer server;
    public final PlayerInteractManager playerInteractManager;
    public PlayerConnection playerConnection;
    public int ping;

    public EntityPlayer(MinecraftServer server, WorldServer world, GameProfile profile, PlayerInteractManager interactManager) {
        super(world, profile);
        this.server = server;
        this.playerInteractManager = interactManager;
        new PlayerConnection(server, new NetworkManager(EnumProtocolDirection.SERVERBOUND), this);
    }

    /** The joined player's CraftPlayer, or one made on first use for an NPC. */
    @Override
    public CraftPlayer getBukkitEntity() {
        if (bukkitEntity == null) new CraftPlayer((CraftServer) Bukkit.getServer(), this);
        return (CraftPlayer) bukkitEntity;
    }
}
