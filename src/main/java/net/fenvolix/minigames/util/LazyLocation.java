package net.fenvolix.minigames.util;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;

/**
 * A location kept by world name, resolved when it is used.
 */
@EqualsAndHashCode
@AllArgsConstructor
public class LazyLocation {

    private final String world;
    private final double x, y, z;
    private final float yaw, pitch;

    public static LazyLocation of(Location location) {
        return new LazyLocation(location.getWorld().getName(), location.getX(), location.getY(), location.getZ(),
                location.getYaw(), location.getPitch());
    }

    /**
     * @return the location, or null when its world is not loaded
     */
    public Location getLocation() {
        World w = Bukkit.getWorld(world);
        return w == null ? null : new Location(w, x, y, z, yaw, pitch);
    }
}
