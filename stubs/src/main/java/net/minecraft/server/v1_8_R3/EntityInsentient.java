// Stand-in for NMS 1.8 R3 EntityInsentient: a mob (mount cosmetics name their entity class by it).
package net.minecraft.server.v1_8_R3;

public abstract class EntityInsentient extends EntityLiving {

    public EntityInsentient(World world) {
        super(world);
    }
}
