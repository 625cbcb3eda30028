// Stand-in for crafti's ItemBuilder: builds an ItemStack with a name and lore ('&' colour codes translated).
package net.crafti.common.utils.item;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemBuilder {

    private final ItemStack item;
    private final List<String> lore = new ArrayList<>();

    public ItemBuilder(Material material) {
        this.item = new ItemStack(material);
    }

    public ItemBuilder setName(String name) {
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(ChatColor.translateAlternateColorCodes('&', name));
        item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder setType(Material material) {
        item.setType(material);
        return this;
    }

    public ItemBuilder addLoreLine(String line) {
        lore.add(ChatColor.translateAlternateColorCodes('&', line));
        return this;
    }

    public ItemBuilder addLoreLines(String... lines) {
        for (String line : lines) addLoreLine(line);
        return this;
    }

    public ItemStack toItemStack() {
        ItemMeta meta = item.getItemMeta();
        meta.setLore(new ArrayList<>(lore));
        item.setItemMeta(meta);
        return item;
    }
}
