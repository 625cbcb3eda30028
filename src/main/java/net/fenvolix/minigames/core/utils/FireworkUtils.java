package net.fenvolix.minigames.core.utils;

import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class FireworkUtils {

    /**
     * Launches a firework with the effect at the location; detonated at once when instant.
     */
    public static void playFirework(Location location, FireworkEffect effect, boolean instant) {
        Firework firework = location.getWorld().spawn(location, Firework.class);
        FireworkMeta meta = firework.getFireworkMeta();
        meta.addEffect(effect);
        meta.setPower(1);
        firework.setFireworkMeta(meta);
        if (instant) firework.detonate();
    }
}
