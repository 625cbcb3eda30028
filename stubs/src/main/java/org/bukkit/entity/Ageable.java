/* Stand-in for Bukkit 1.8.8 org.bukkit.entity.Ageable. */
package org.bukkit.entity;

public interface Ageable extends LivingEntity {

    void setAdult();
}
