/* Stand-in for Bukkit 1.8.8 org.bukkit.entity.Zombie. */
package org.bukkit.entity;

public interface Zombie extends LivingEntity {

    void setBaby(boolean flag);
}
