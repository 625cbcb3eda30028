/* Stand-in for CraftBukkit 1.8.8's CraftArmorStand (spawned by CraftWorld.spawn; HoloAPI looks the class up by name). */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.EntityType;

public class CraftArmorStand extends CraftLivingEntity implements ArmorStand {

    public CraftArmorStand(CraftServer server) {
        super(server, null);
    }

    @Override
    public EntityType getType() {
        return EntityType.ARMOR_STAND;
    }

    @Override
    public boolean isVisible() {
        return true;
    }
}
