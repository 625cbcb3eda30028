/* Stand-in for CraftBukkit 1.8.8's CraftArrow (made by LivingEntity.launchProjectile). */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.EntityType;
import org.bukkit.projectiles.ProjectileSource;

public class CraftArrow extends CraftEntity implements Arrow {
    private final ProjectileSource shooter;
    private boolean critical;

    public CraftArrow(CraftServer server, ProjectileSource shooter) {
        // Made without an NMS handle, unlike CraftBukkit, where every CraftArrow wraps an NMS
        // arrow entity.
        super(server, null);
        this.shooter = shooter;
    }

    @Override
    public EntityType getType() {
        return EntityType.ARROW;
    }

    @Override
    public ProjectileSource getShooter() {
        return shooter;
    }

    @Override
    public boolean isCritical() {
        return critical;
    }

    @Override
    public void setCritical(boolean critical) {
        this.critical = critical;
    }
}
