package net.fenvolix.minigames.util.particle;

import java.util.Collection;

import net.minecraft.server.v1_8_R3.EnumParticle;
import net.minecraft.server.v1_8_R3.PacketPlayOutWorldParticles;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

/**
 * Particles, sent as packets to the players near them. Same names as the server's EnumParticle.
 */
public enum ParticleEffect {
    CRIT, SMOKE_NORMAL, REDSTONE, SNOW_SHOVEL, CLOUD;

    /** Beyond this distance (blocks) the client only shows particles sent as long-distance ones. */
    private static final double SHORT_RANGE = 32;

    /**
     * Shows the particles to every player of the location's world.
     */
    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center) {
        send(offsetX, offsetY, offsetZ, speed, amount, center, false, center.getWorld().getPlayers());
    }

    /**
     * Shows the particles to the players within range (blocks) of the location.
     */
    public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
        send(offsetX, offsetY, offsetZ, speed, amount, center, range > SHORT_RANGE, center.getWorld().getPlayers().stream()
                .filter(p -> p.getLocation().distanceSquared(center) <= range * range).toList());
    }

    private void send(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center,
                      boolean longDistance, Collection<Player> players) {
        PacketPlayOutWorldParticles packet = new PacketPlayOutWorldParticles(EnumParticle.valueOf(name()), longDistance,
                (float) center.getX(), (float) center.getY(), (float) center.getZ(), offsetX, offsetY, offsetZ, speed, amount);
        for (Player p : players)
            ((CraftPlayer) p).getHandle().playerConnection.sendPacket(packet);
    }
}
