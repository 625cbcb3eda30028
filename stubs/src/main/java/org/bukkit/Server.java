/* Stand-in for Bukkit 1.8.8 org.bukkit.Server (with the server fork's Spigot#getTPS). */
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.logging.Logger;

import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scoreboard.ScoreboardManager;

/**
 * Declares only some of Bukkit's Server methods, so code that calls any other one will not compile
 * against this stub.
 */
public interface Server {

    Collection<? extends Player> getOnlinePlayers();

    int getPort();

    String getIp();

    int broadcastMessage(String message);

    Player getPlayer(String name);

    Player getPlayer(UUID id);

    PluginManager getPluginManager();

    BukkitScheduler getScheduler();

    List<World> getWorlds();

    World getWorld(String name);

    PluginCommand getPluginCommand(String name);

    boolean dispatchCommand(CommandSender sender, String commandLine) throws CommandException;

    void shutdown();

    Logger getLogger();

    ConsoleCommandSender getConsoleSender();

    ScoreboardManager getScoreboardManager();

    boolean isPrimaryThread();

    Inventory createInventory(InventoryHolder owner, int size, String title) throws IllegalArgumentException;

    Spigot spigot();

    class Spigot {
        /** Ticks per second over the last 1, 5 and 15 minutes. */
        public double[] getTPS() {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
