/* Stand-in for CraftBukkit 1.8.8's CraftItemStack: copies between Bukkit item stacks and the NMS ones (which here
 * wrap a Bukkit copy and an NBT tag). */
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.ItemStack;

public final class CraftItemStack {

    private CraftItemStack() {
    }

    public static net.minecraft.server.v1_8_R3.ItemStack asNMSCopy(ItemStack original) {
        return new net.minecraft.server.v1_8_R3.ItemStack(original.clone(), null);
    }

    public static ItemStack asBukkitCopy(net.minecraft.server.v1_8_R3.ItemStack original) {
        return original.getBukkitItem().clone();
    }
}
