/* Stand-in for CraftBukkit 1.8.8's CraftMetaItem: the ItemMeta of an ItemStack (subclasses for leather armour,
 * potions and skulls, chosen by forMaterial as the item factory does). */
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.meta.ItemMeta;

public class CraftMetaItem implements ItemMeta {
    private String displayName;
    private List<String> lore;
    private LinkedHashMap<Enchantment, Integer> enchants = new LinkedHashMap<>();
    private EnumSet<ItemFlag> flags = EnumSet.noneOf(ItemFlag.class);

    public static CraftMetaItem forMaterial(Material type) {
        return switch (type) {
            case LEATHER_HELMET, LEATHER_CHESTPLATE, LEATHER_LEGGINGS, LEATHER_BOOTS -> new CraftMetaLeatherArmor();
            case POTION -> new CraftMetaPotion();
            case SKULL_ITEM -> new CraftMetaSkull();
            case FIREWORK -> new CraftMetaFirework();
            // Every other material gets plain meta here, books, banners and maps included, which
            // CraftBukkit's item factory gives their own meta types.
            default -> new CraftMetaItem();
        };
    }

    @Override
    public boolean hasDisplayName() {
        return displayName != null && !displayName.isEmpty();
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        this.displayName = name;
    }

    @Override
    public boolean hasLore() {
        return lore != null && !lore.isEmpty();
    }

    @Override
    public List<String> getLore() {
        return lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public void setLore(List<String> lore) {
        this.lore = lore == null ? null : new ArrayList<>(lore);
    }

    @Override
    public Map<Enchantment, Integer> getEnchants() {
        return new LinkedHashMap<>(enchants);
    }

    @Override
    public boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction) {
        if (!ignoreLevelRestriction && (level < ench.getStartLevel() || level > ench.getMaxLevel()))
            return false;
        Integer old = enchants.put(ench, level);
        return old == null || old != level;
    }

    @Override
    public void addItemFlags(ItemFlag... itemFlags) {
        flags.addAll(Arrays.asList(itemFlags));
    }

    /** Nothing set: an item with this meta counts as having none. */
    public boolean isEmpty() {
        return !hasDisplayName() && !hasLore() && enchants.isEmpty() && flags.isEmpty();
    }

    /** What equals compares; subclasses add their own parts. */
    protected List<Object> parts() {
        return new ArrayList<>(Arrays.asList(getClass(), displayName, lore, enchants, flags));
    }

    @Override
    public CraftMetaItem clone() {
        try {
            CraftMetaItem copy = (CraftMetaItem) super.clone();
            copy.lore = lore == null ? null : new ArrayList<>(lore);
            copy.enchants = new LinkedHashMap<>(enchants);
            copy.flags = flags.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CraftMetaItem meta && parts().equals(meta.parts());
    }

    @Override
    public int hashCode() {
        return parts().hashCode();
    }

    @Override
    public String toString() {
        List<Object> parts = parts();
        parts.set(0, getClass().getSimpleName());
        return parts.toString();
    }
}
