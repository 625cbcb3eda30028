/*
 * Sets the NoAI and Silent NBT values of a living entity through its server handle.
 */
package net.fenvolix.minigames.util;

import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.NBTTagCompound;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.LivingEntity;

public class AIUtils {

    /**
     * Sets the NoAI and Silent NBT flags of an entity.
     */
    public static void handleNBT(LivingEntity entity, boolean noAI, boolean silent) {
        Entity handle = ((CraftEntity) entity).getHandle();
        NBTTagCompound tag = new NBTTagCompound();
        // The handle fills the tag first, so the other values are already in it when the two flags
        // are overwritten.
        handle.c(tag);
        tag.setInt("NoAI", noAI ? 1 : 0);
        tag.setInt("Silent", silent ? 1 : 0);
        // The changed tag is passed back to the same handle. Only NoAI and Silent differ from what
        // was read.
        handle.f(tag);
    }
}
