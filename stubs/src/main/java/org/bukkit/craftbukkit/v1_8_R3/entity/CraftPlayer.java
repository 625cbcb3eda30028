/* Stand-in for CraftBukkit 1.8.8's CraftPlayer: a joined player over its NMS EntityPlayer. What the player receives
 * as chat prints as "[name] text" (colours removed) through Main.print; chat and kicks go through the CraftServer. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import com.mojang.authlib.GameProfile;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.Scoreboard;

public class CraftPlayer extends CraftHumanEntity implements Player {
    private final String displayName;
    private final Set<UUID> hidden = new HashSet<>();
    private final Player.Spigot spigot = new Player.Spigot() {
        @Override
        public void setCollidesWithEntities(boolean collides) {
            collidesWithEntities = collides;
        }

        @Override
        public void sendMessage(BaseComponent component) {
            sendMessage(new BaseComponent[] {component});
        }

        @Override
        public void sendMessage(BaseComponent... components) {
            receive(BaseComponent.toPlainText(components));
        }
    };
    private Scoreboard scoreboard;
    private String playerListName;
    private Location compassTarget;
    private boolean allowFlight, flying, collidesWithEntities = true;
    private int level;
    private float exp;

    /** A player joining at spawn: makes its NMS handle in the spawn world. */
    public CraftPlayer(CraftServer server, GameProfile profile, Location spawn) {
        this(server, newHandle(profile, ((CraftWorld) spawn.getWorld()).getHandle()));
        teleport(spawn);
    }

    public CraftPlayer(CraftServer server, EntityPlayer entity) {
        super(server, entity);
        this.displayName = entity.getName();
        this.scoreboard = server.getScoreboardManager().getMainScoreboard();
    }

    private static EntityPlayer newHandle(GameProfile profile, WorldServer world) {
        return new EntityPlayer(MinecraftServer.getServer(), world, profile, new PlayerInteractManager(world));
    }

    @Override
    public EntityPlayer getHandle() {
        return (EntityPlayer) entity;
    }

    /** The profile in the handle (the nick system swaps it there, which renames the player). */
    public GameProfile getProfile() {
        return getHandle().getProfile();
    }

    @Override
    public UUID getUniqueId() {
        return getProfile().getId();
    }

    @Override
    public EntityType getType() {
        return EntityType.PLAYER;
    }

    @Override
    public boolean isOnline() {
        return server.getOnlinePlayers().contains(this);
    }

    @Override
    public boolean isValid() {
        return isOnline() && !isDead();
    }

    @Override
    public Player getPlayer() {
        return this;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    public String getPlayerListName() {
        return playerListName != null ? playerListName : getName();
    }

    @Override
    public void setPlayerListName(String name) {
        playerListName = name;
    }

    /** Prints what this player receives in chat. */
    private void receive(String text) {
        Main.print("[" + displayName + "] " + ChatColor.stripColor(text));
    }

    @Override
    public void sendMessage(String message) {
        receive(message);
    }

    @Override
    public void sendMessage(BaseComponent component) {
        spigot.sendMessage(component);
    }

    @Override
    public void sendMessage(BaseComponent... components) {
        spigot.sendMessage(components);
    }

    @Override
    public Player.Spigot spigot() {
        return spigot;
    }

    public boolean getCollidesWithEntities() {
        return collidesWithEntities;
    }

    @Override
    public void kickPlayer(String message) {
        server.disconnect(this, message);
    }

    @Override
    public void chat(String msg) {
        server.chat(this, msg);
    }

    public Location getCompassTarget() {
        return compassTarget;
    }

    @Override
    public void setCompassTarget(Location loc) {
        compassTarget = loc;
    }

    /** Sneaking needs client input, which the stand-in has none of. */
    @Override
    public boolean isSneaking() {
        return false;
    }

    /** Sounds and fake block changes are client-side effects; the stand-in shows none. */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
    }

    @Override
    public void sendBlockChange(Location loc, Material material, byte data) {
    }

    /** The stand-in has no client copy of the inventory to resend. */
    @Override
    public void updateInventory() {
    }

    public float getExp() {
        return exp;
    }

    @Override
    public void setExp(float exp) {
        this.exp = exp;
    }

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    /** As CraftBukkit: creative and spectator may fly, spectators always do. */
    @Override
    public void setGameMode(GameMode mode) {
        // Fires no PlayerGameModeChangeEvent; in CraftBukkit a listener can cancel the change
        // before it applies.
        super.setGameMode(mode);
        setAllowFlight(mode == GameMode.CREATIVE || mode == GameMode.SPECTATOR);
        if (mode == GameMode.SPECTATOR)
            setFlying(true);
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    @Override
    public void setAllowFlight(boolean flight) {
        allowFlight = flight;
        if (!flight)
            flying = false;
    }

    public boolean isFlying() {
        return flying;
    }

    @Override
    public void setFlying(boolean value) {
        if (value && !allowFlight)
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        flying = value;
    }

    @Override
    public void hidePlayer(Player player) {
        // A player hiding itself is recorded, so canSee on itself turns false; CraftBukkit ignores
        // that case.
        hidden.add(player.getUniqueId());
    }

    @Override
    public void showPlayer(Player player) {
        hidden.remove(player.getUniqueId());
    }

    @Override
    public boolean canSee(Player player) {
        return !hidden.contains(player.getUniqueId());
    }

    @Override
    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) throws IllegalArgumentException, IllegalStateException {
        // Only null is refused; CraftBukkit also throws IllegalStateException when the player has
        // no connection yet.
        if (scoreboard == null)
            throw new IllegalArgumentException("Scoreboard cannot be null");
        this.scoreboard = scoreboard;
    }
}
