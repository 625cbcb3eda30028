/* Stand-in for CraftBukkit 1.8.8's CraftVillager (spawned by CraftWorld.spawn, always adult). */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityVillager;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Villager;

public class CraftVillager extends CraftLivingEntity implements Villager {
    private Profession profession = Profession.FARMER;

    public CraftVillager(CraftServer server) {
        // Its NMS villager has no world; CraftBukkit makes one in the world it spawns into.
        super(server, new EntityVillager(null));
    }

    @Override
    public EntityType getType() {
        return EntityType.VILLAGER;
    }

    public Profession getProfession() {
        return profession;
    }

    @Override
    public void setProfession(Profession profession) {
        this.profession = profession;
    }

    /** Spawned villagers are adults already. */
    @Override
    public void setAdult() {
    }
}
