/*
 * Stand-in for NMS 1.8 R3 ItemStack: here the NMS copy of a Bukkit item (CraftItemStack.asNMSCopy/asBukkitCopy)
 * keeps that Bukkit item and its NBT tag (e.g. a written book's pages).
 */
package net.minecraft.server.v1_8_R3;

public final class ItemStack {

    private final org.bukkit.inventory.ItemStack item;
    private NBTTagCompound tag;

    public ItemStack(org.bukkit.inventory.ItemStack item, NBTTagCompound tag) {
        this.item = item;
        this.tag = tag;
    }

    /** The Bukkit item this NMS copy was made of (for CraftItemStack.asBukkitCopy). */
    public org.bukkit.inventory.ItemStack getBukkitItem() {
        return item;
    }

    public boolean hasTag() {
        return tag != null;
    }

    public NBTTagCompound getTag() {
        return tag;
    }

    public void setTag(NBTTagCompound tag) {
        this.tag = tag;
    }
}
