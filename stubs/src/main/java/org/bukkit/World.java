/* Stand-in for Bukkit 1.8.8 org.bukkit.World. */
package org.bukkit;

import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Declares only part of Bukkit's World, and unlike it does not extend PluginMessageRecipient or
 * Metadatable.
 */
public interface World {

    String getName();

    Block getBlockAt(int x, int y, int z);

    Location getSpawnLocation();

    boolean setSpawnLocation(int x, int y, int z);

    List<Entity> getEntities();

    List<Player> getPlayers();

    Chunk[] getLoadedChunks();

    <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;

    Item dropItemNaturally(Location location, ItemStack item);

    WorldBorder getWorldBorder();

    long getTime();

    void setTime(long time);

    boolean hasStorm();

    void setStorm(boolean hasStorm);

    boolean isThundering();

    void setThundering(boolean thundering);

    String getGameRuleValue(String rule);

    boolean setGameRuleValue(String rule, String value);
}
