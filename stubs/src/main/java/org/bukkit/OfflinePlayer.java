/* Stand-in for Bukkit 1.8.8 org.bukkit.OfflinePlayer. */
package org.bukkit;

import java.util.UUID;

import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.Player;
import org.bukkit.permissions.ServerOperator;

/**
 * Unlike Bukkit's OfflinePlayer, this does not extend ConfigurationSerializable and declares only
 * four methods.
 */
public interface OfflinePlayer extends ServerOperator, AnimalTamer {

    boolean isOnline();

    @Override
    String getName();

    @Override
    UUID getUniqueId();

    Player getPlayer();
}
