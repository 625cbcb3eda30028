/*
 * Converts Bukkit locations to and from semicolon-separated text. serialize always writes all six
 * fields, while deserialize accepts four to six and sets a missing yaw or pitch to zero.
 */
package net.fenvolix.minigames.core.game.world.util;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Locations as "world;x;y;z;yaw;pitch" (yaw and pitch may be left out when read).
 */
public class LocationSerializer {

    public static String serialize(Location l) {
        return l.getWorld().getName() + ";" + l.getX() + ";" + l.getY() + ";" + l.getZ() + ";" + l.getYaw() + ";" + l.getPitch();
    }

    public static Location deserialize(String s) {
        String[] p = s.split(";");
        // Example: "lobby;1.5;64;-3;90" gives yaw 90 and pitch 0, while fewer than four parts
        // throws ArrayIndexOutOfBoundsException.
        return new Location(Bukkit.getWorld(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]), Double.parseDouble(p[3]),
                p.length > 4 ? Float.parseFloat(p[4]) : 0, p.length > 5 ? Float.parseFloat(p[5]) : 0);
    }
}
