/*
 * Chains changes to one ItemStack: the name, lore, enchantments, flags, amount, durability,
 * leather colour, potion effects and skull profiles. Meta changes go through a helper that reads
 * the meta, changes it and writes it back. Potions gain their effects through setPotionEffect and
 * are finished by createPotion. Skull textures are set by reflection on the meta's "profile"
 * field.
 */
package net.fenvolix.minigames.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import net.fenvolix.minigames.api.user.types.core.User;

import org.bukkit.Color;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;

/**
 * Builds one ItemStack: every call changes that same item, and {@link #toItemStack()} returns it
 * (kit types change the returned item afterwards).
 */
public class ItemBuilder {

    /**
     * 16384 is 1 << 14. setSplash sets or clears this bit of the durability, leaving the others
     * unchanged.
     */
    private static final short SPLASH_BIT = 16384;

    private final ItemStack item;

    /**
     * The stack is not copied, so the builder changes the caller's ItemStack.
     */
    public ItemBuilder(ItemStack item) {
        this.item = item;
    }

    public ItemBuilder(Material material) {
        this(material, 1);
    }

    public ItemBuilder(Material material, int amount) {
        this(new ItemStack(material, amount));
    }

    public ItemBuilder(Material material, int amount, byte data) {
        this(new ItemStack(material, amount, data));
    }

    /**
     * A player head showing the skin of a base64 "textures" value.
     */
    public ItemBuilder(String texture) {
        // Data value 3 is passed as the skull variant that setSkullOwnerNMS then gives a profile.
        this(Material.SKULL_ITEM, 1, (byte) 3);
        setSkullOwnerNMS(texture);
    }

    private ItemBuilder meta(Consumer<ItemMeta> change) {
        // getItemMeta() returns a copy, so the change only sticks because setItemMeta writes it
        // back.
        ItemMeta meta = item.getItemMeta();
        change.accept(meta);
        item.setItemMeta(meta);
        return this;
    }

    public ItemBuilder setName(String name) {
        return meta(m -> m.setDisplayName(Utils.color(name)));
    }

    public ItemBuilder setLore(String... lore) {
        return setLore(Arrays.asList(lore));
    }

    public ItemBuilder setLore(List<String> lore) {
        // The lines are coloured and put into a new mutable list. Any earlier lore is replaced.
        return meta(m -> m.setLore(new ArrayList<>(lore.stream().map(Utils::color).toList())));
    }

    public ItemBuilder addLoreLines(String... lines) {
        return addLoreLines(Arrays.asList(lines));
    }

    public ItemBuilder addLoreLines(List<String> lines) {
        return meta(m -> {
            // Existing lore is kept, and the new lines are appended after it.
            List<String> lore = m.hasLore() ? new ArrayList<>(m.getLore()) : new ArrayList<>();
            lines.forEach(l -> lore.add(Utils.color(l)));
            m.setLore(lore);
        });
    }

    public ItemBuilder addLoreLine(String line) {
        return addLoreLines(line);
    }

    public ItemBuilder addEnchant(Enchantment enchantment, int level) {
        // true lets the level go beyond the enchantment's normal maximum.
        return meta(m -> m.addEnchant(enchantment, level, true));
    }

    public ItemBuilder addUnsafeEnchantment(Enchantment enchantment, int level) {
        // This writes to the item directly instead of through its meta.
        item.addUnsafeEnchantment(enchantment, level);
        return this;
    }

    /**
     * Adds the enchantment for its glow only: it is not listed on the item.
     */
    public ItemBuilder addEnchantGlow(Enchantment enchantment, int level) {
        addEnchant(enchantment, level);
        // HIDE_ENCHANTS hides every enchantment on the item, not just this one.
        return meta(m -> m.addItemFlags(ItemFlag.HIDE_ENCHANTS));
    }

    public ItemBuilder hideAttributes() {
        // Adds every ItemFlag, so enchantments are hidden too.
        return meta(m -> m.addItemFlags(ItemFlag.values()));
    }

    public ItemBuilder setAmount(int amount) {
        item.setAmount(amount);
        return this;
    }

    public ItemBuilder setDurability(short durability) {
        item.setDurability(durability);
        return this;
    }

    public ItemBuilder setType(Material material) {
        item.setType(material);
        return this;
    }

    public ItemBuilder setLeatherArmorColor(Color color) {
        // The item must have leather armour meta, or the cast throws ClassCastException.
        return meta(m -> ((LeatherArmorMeta) m).setColor(color));
    }

    public ItemBuilder setPotionEffect(PotionEffect effect) {
        // true replaces an existing custom effect of the same type.
        return meta(m -> ((PotionMeta) m).addCustomEffect(effect, true));
    }

    public ItemBuilder setSplash(boolean splash) {
        // For example, durability 8197 becomes 8197 | 16384 = 24581 with splash on, and back to
        // 8197 with splash off.
        return setDurability((short) (splash ? item.getDurability() | SPLASH_BIT : item.getDurability() & ~SPLASH_BIT));
    }

    /**
     * Finishes a potion built with {@link #setPotionEffect}: a splash potion or a drinkable one.
     */
    public ItemBuilder createPotion(boolean splash) {
        // Only the type changes. The effects added through setPotionEffect stay in the meta.
        item.setType(Material.POTION);
        return setSplash(splash);
    }

    public ItemBuilder setSkullOwnerNMS(User user) {
        return setProfile(user.getCraftPlayer().getProfile());
    }

    public ItemBuilder setSkullOwnerNMS(String texture) {
        // A random UUID with a null name carries only the skin property.
        GameProfile profile = new GameProfile(UUID.randomUUID(), null);
        profile.getProperties().put("textures", new Property("textures", texture, null));
        return setProfile(profile);
    }

    // The skull meta keeps the owner's profile (with its skin) in its field "profile".
    private ItemBuilder setProfile(GameProfile profile) {
        return meta(m -> {
            try {
                // The field is looked up on the meta's runtime class. On failure the error is only
                // printed, and the skull keeps its old profile.
                Field field = m.getClass().getDeclaredField("profile");
                field.setAccessible(true);
                field.set(m, profile);
            } catch (ReflectiveOperationException e) {
                e.printStackTrace();
            }
        });
    }

    @Override
    public ItemBuilder clone() {
        // The ItemStack is cloned, so the copy and this builder change separate items.
        return new ItemBuilder(item.clone());
    }

    /**
     * This returns the live item, not a copy, so later builder calls still change it.
     */
    public ItemStack toItemStack() {
        return item;
    }
}
