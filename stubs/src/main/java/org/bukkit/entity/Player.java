/* Stand-in for Bukkit (PaperSpigot-flavoured) 1.8.8 org.bukkit.entity.Player. */
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {

    String getDisplayName();

    void setPlayerListName(String name);

    void setCompassTarget(Location loc);

    void kickPlayer(String message);

    void chat(String msg);

    boolean isSneaking();

    void playSound(Location location, Sound sound, float volume, float pitch);

    @Deprecated
    void sendBlockChange(Location loc, Material material, byte data);

    void updateInventory();

    void setExp(float exp);

    int getLevel();

    void setLevel(int level);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    void hidePlayer(Player player);

    void showPlayer(Player player);

    boolean canSee(Player player);

    void setFlying(boolean value);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard) throws IllegalArgumentException, IllegalStateException;

    void sendMessage(BaseComponent component);

    void sendMessage(BaseComponent... components);

    Spigot spigot();

    class Spigot {

        public void setCollidesWithEntities(boolean collides) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void sendMessage(BaseComponent component) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void sendMessage(BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }
}
