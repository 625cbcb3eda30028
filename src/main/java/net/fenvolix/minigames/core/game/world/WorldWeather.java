/*
 * Keeps every loaded world clear of storms, hides death messages and sets a fixed starting time.
 * The time is night or day depending on the nightTime setting, and the daylight cycle is stopped
 * unless normal-daycycle is set.
 */
package net.fenvolix.minigames.core.game.world;

import net.fenvolix.minigames.core.MinigameCore;

import org.bukkit.Bukkit;
import org.bukkit.World;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.weather.WeatherChangeEvent;

public class WorldWeather implements Listener {

    public WorldWeather() {

        for (World w : Bukkit.getServer().getWorlds()) {
            w.setStorm(false);
            w.setThundering(false);
            if (!MinigameCore.getConfig().getBoolean("normal-daycycle"))
                w.setGameRuleValue("doDaylightCycle", "false");
            w.setGameRuleValue("showDeathMessages", "false");
            if (MinigameCore.getConfig().getBoolean("nightTime")) {
                w.setTime(13500L);
            } else {
                w.setTime(1200L);
            }
        }
    }

    @EventHandler
    public void onWeatherChange(WeatherChangeEvent e) {
        // Only changes toward bad weather are cancelled, and storms are also switched off in every
        // world.
        if (e.toWeatherState()) {
            for (World w : Bukkit.getServer().getWorlds())
                w.setStorm(false);
            e.setCancelled(true);
        }
    }
}
