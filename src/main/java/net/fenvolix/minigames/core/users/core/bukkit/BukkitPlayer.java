/*
 * Wraps a Player and forwards all Player methods through Lombok, except those listed in Own, which
 * this class implements itself so they work before a player is attached. While data loads it is
 * created from a name alone, and completeSetup or completePlayer attaches the live player later.
 * Until then getName returns the stored name, and isOnline and hasPermission return false.
 */
package net.fenvolix.minigames.core.users.core.bukkit;

import lombok.experimental.Delegate;

import net.fenvolix.minigames.util.Utils;

import org.bukkit.entity.Player;

/**
 * A Player passing every member through to the wrapped player.
 * Before the player has joined (data loading) only the name is known.
 */
public class BukkitPlayer implements Player {

    /**
     * Every method listed in Own is left out of delegation and needs its own implementation in
     * this class.
     */
    @Delegate(types = Player.class, excludes = Own.class)
    private Player player;
    private final String name;

    public BukkitPlayer(Player player) {
        this.player = player;
        this.name = player.getName();
    }

    public BukkitPlayer(String name) {
        this.name = name;
    }

    public void completeSetup(Player player) {
        this.player = player;
    }

    public void completePlayer(Player player) {
        this.player = player;
    }

    @Override
    public Player getPlayer() {
        return player;
    }

    @Override
    public String getName() {
        // Once a player is attached, its live name wins over the name stored at construction.
        return player == null ? name : player.getName();
    }

    @Override
    public boolean isOnline() {
        return player != null && player.isOnline();
    }

    @Override
    public boolean hasPermission(String permission) {
        return player != null && player.hasPermission(permission);
    }

    /**
     * Send a message, colourised, with {prefix} replaced
     */
    public void msg(String message) {
        Utils.msg(player, message);
    }

    public void msg(String... messages) {
        for (String message : messages) {
            msg(message);
        }
    }

    @Override
    public void sendMessage(String message) {
        // Goes through msg, so plain Bukkit sendMessage calls also get colouring and {prefix}
        // replacement.
        msg(message);
    }

    @Override
    public void sendMessage(String[] messages) {
        msg(messages);
    }

    private interface Own {
        Player getPlayer();

        String getName();

        boolean isOnline();

        boolean hasPermission(String permission);

        void sendMessage(String message);

        void sendMessage(String[] messages);
    }
}
