/* Stand-in for Bukkit 1.8.8 org.bukkit.projectiles.ProjectileSource. */
package org.bukkit.projectiles;

import org.bukkit.entity.Projectile;

public interface ProjectileSource {

    <T extends Projectile> T launchProjectile(Class<? extends T> projectile);
}
