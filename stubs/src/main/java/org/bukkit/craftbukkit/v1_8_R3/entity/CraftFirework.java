/* Stand-in for CraftBukkit 1.8.8's CraftFirework: a rocket (spawned by CraftWorld.spawn) that is gone once detonated. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftMetaFirework;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Firework;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftFirework extends CraftEntity implements Firework {
    private FireworkMeta meta = new CraftMetaFirework();

    public CraftFirework(CraftServer server) {
        super(server, null);
    }

    @Override
    public EntityType getType() {
        return EntityType.FIREWORK;
    }

    @Override
    public FireworkMeta getFireworkMeta() {
        return meta.clone();
    }

    @Override
    public void setFireworkMeta(FireworkMeta meta) {
        this.meta = meta.clone();
    }

    @Override
    public void detonate() {
        // Removed at once here; CraftBukkit instead ends the rocket's lifespan, so it explodes on
        // its next tick.
        remove();
    }
}
