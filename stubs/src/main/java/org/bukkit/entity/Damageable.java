/* Stand-in for Bukkit 1.8.8 org.bukkit.entity.Damageable. */
package org.bukkit.entity;

public interface Damageable extends Entity {

    void damage(double amount);

    double getHealth();

    void setHealth(double health);

    double getMaxHealth();
}
