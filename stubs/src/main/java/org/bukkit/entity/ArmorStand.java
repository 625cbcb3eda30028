/* Stand-in for Bukkit 1.8.8 org.bukkit.entity.ArmorStand. */
package org.bukkit.entity;

public interface ArmorStand extends LivingEntity {

    boolean isVisible();
}
