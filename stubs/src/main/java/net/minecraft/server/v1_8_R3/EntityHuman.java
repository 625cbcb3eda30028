// Stand-in for NMS 1.8 R3 EntityHuman: a human with its GameProfile in the field bH (the nick system swaps it by reflection).
package net.minecraft.server.v1_8_R3;

import com.mojang.authlib.GameProfile;

public abstract class EntityHuman extends EntityLiving {

    private final GameProfile bH;

    public EntityHuman(World world, GameProfile profile) {
        super(world);
        this.bH = profile;
    }

    public GameProfile getProfile() {
        return bH;
    }

    @Override
    public String getName() {
        return bH.getName();
    }

    public float getAbsorptionHearts() {
        return 0;
    }
}
