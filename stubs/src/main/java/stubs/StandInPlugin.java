/*
 * Stands in for the network's "PolarBukkit" plug-in and the "Sparky" anticheat plug-in, which the core only looks up by
 * name (Bukkit.getPluginManager().getPlugin(..)); their work is done by the Polar and Sparky stand-ins and the console.
 */
package stubs;

import org.bukkit.plugin.java.JavaPlugin;

public class StandInPlugin extends JavaPlugin {
}
