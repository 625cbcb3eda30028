// Stand-in for NMS 1.8 R3 EntityVillager: the handle of a villager spawned by CraftWorld.spawn (shop keepers set its NBT).
package net.minecraft.server.v1_8_R3;

public class EntityVillager extends EntityInsentient {

    public EntityVillager(World world) {
        super(world);
    }
}
