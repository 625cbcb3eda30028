/* Stand-in for Bukkit 1.8.8 org.bukkit.WorldBorder. */
package org.bukkit;

/**
 * Lacks several of Bukkit's WorldBorder methods, such as reset and the warning setters.
 */
public interface WorldBorder {

    double getSize();

    void setSize(double newSize);

    void setSize(double newSize, long seconds);

    Location getCenter();

    void setCenter(Location location);

    void setDamageAmount(double damage);
}
