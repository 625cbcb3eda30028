// Stand-in for NMS 1.8 R3 EntityArmorStand: the invisible name-tag carrier HoloAPI builds by reflection.
package net.minecraft.server.v1_8_R3;

public class EntityArmorStand extends EntityLiving {

    private boolean gravity = true, marker;

    public EntityArmorStand(World world) {
        super(world);
    }

    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    /** setMarker */
    public void n(boolean marker) {
        this.marker = marker;
    }
}
