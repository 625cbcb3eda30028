// Stand-in for NMS 1.8 R3 EntityLiving: a living entity (base of mobs, armour stands and players).
package net.minecraft.server.v1_8_R3;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;

public abstract class EntityLiving extends Entity {

    public EntityLiving(World world) {
        super(world);
    }

    /** Made on first use for an entity the plug-in created itself (a CraftEntity sets itself as bukkitEntity). */
    @Override
    public CraftEntity getBukkitEntity() {
        if (bukkitEntity == null) new CraftLivingEntity((CraftServer) Bukkit.getServer(), this);
        return bukkitEntity;
    }
}
