package net.fenvolix.minigames.core.utils;

import io.netty.buffer.Unpooled;

import net.fenvolix.minigames.api.user.types.core.User;
import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;
import net.minecraft.server.v1_8_R3.NBTTagCompound;
import net.minecraft.server.v1_8_R3.NBTTagList;
import net.minecraft.server.v1_8_R3.NBTTagString;
import net.minecraft.server.v1_8_R3.PacketDataSerializer;
import net.minecraft.server.v1_8_R3.PacketPlayOutCustomPayload;

import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftItemStack;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * A written book of one page (with hover and click texts) that is opened for a player
 * without being given to them.
 */
public abstract class ServerBook {

    private final ItemStack bookItem;

    public ServerBook(ItemStack bookItem) {
        this.bookItem = bookItem;
    }

    public abstract TextComponent getBookText();

    /**
     * Puts the book in the user's hand for a moment, tells the client to open it, and gives the hand its item back.
     */
    public void openBook(User user) {
        ItemStack book = bookItem.clone();
        book.setType(Material.WRITTEN_BOOK);
        net.minecraft.server.v1_8_R3.ItemStack nms = CraftItemStack.asNMSCopy(book);
        NBTTagCompound tag = nms.hasTag() ? nms.getTag() : new NBTTagCompound();
        NBTTagList pages = new NBTTagList();
        pages.add(new NBTTagString(ComponentSerializer.toString(getBookText())));
        tag.set("pages", pages);
        tag.setString("author", "Server");
        tag.setString("title", "Book");
        nms.setTag(tag);

        PlayerInventory inventory = user.getInventory();
        int slot = inventory.getHeldItemSlot();
        ItemStack old = inventory.getItem(slot);
        inventory.setItem(slot, CraftItemStack.asBukkitCopy(nms));
        user.sendPacket(new PacketPlayOutCustomPayload("MC|BOpen", new PacketDataSerializer(Unpooled.buffer())));
        inventory.setItem(slot, old);
    }
}
