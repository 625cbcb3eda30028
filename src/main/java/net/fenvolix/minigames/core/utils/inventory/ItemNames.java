/*
 * Turns server enum names of items, enchantments and potion effects into readable lore text. Known
 * mismatches come from the NAMES table. Any other name is split on underscores, and each word is
 * capitalised through Utils.capitalize. Levels from 0 to 10 become Roman numerals. Enchantment and
 * effect lines share an indent and a » prefix and are colour-translated.
 */
package net.fenvolix.minigames.core.utils.inventory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.util.Utils;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;

/**
 * Readable names of items, their enchantments and potion effects (for kit lore).
 */
public class ItemNames {

    /**
     * Indexed by level. Index 0 holds "0", and levels outside 0 to 10 are written as plain digits,
     * for example 12 stays "12".
     */
    private static final String[] ROMAN = {"0", "I", "II", "III", "IV", "V", "VI", "VII", "VIII", "IX", "X"};
    // Server names of enchantments and effects whose game name differs from them.
    private static final Map<String, String> NAMES = Map.ofEntries(
            Map.entry("DAMAGE_ALL", "Sharpness"), Map.entry("ARROW_DAMAGE", "Power"), Map.entry("ARROW_FIRE", "Flame"),
            Map.entry("DURABILITY", "Unbreaking"), Map.entry("DIG_SPEED", "Efficiency"), Map.entry("OXYGEN", "Respiration"),
            Map.entry("PROTECTION_ENVIRONMENTAL", "Protection"), Map.entry("PROTECTION_EXPLOSIONS", "Blast Protection"),
            Map.entry("PROTECTION_FALL", "Feather Falling"), Map.entry("PROTECTION_FIRE", "Fire Protection"),
            Map.entry("PROTECTION_PROJECTILE", "Projectile Protection"), Map.entry("LUCK", "Luck of the Sea"),
            Map.entry("JUMP", "Jump Boost"), Map.entry("INCREASE_DAMAGE", "Strength"), Map.entry("FAST_DIGGING", "Haste"),
            Map.entry("DAMAGE_RESISTANCE", "Resistance"), Map.entry("HEAL", "Instant Health"));

    /**
     * @return "&lt;amount&gt;x &lt;name&gt;", the name being the item's display name if it has one
     */
    public static String lookupWithAmount(ItemStack item) {
        // A display name is used exactly as stored. Only the material name goes through
        // readable(), so DIAMOND_SWORD is split into its two words.
        String name = item.hasItemMeta() && item.getItemMeta().hasDisplayName()
                ? item.getItemMeta().getDisplayName() : readable(item.getType().name());
        // For example, three items of a named sword give "3x " followed by that name.
        return item.getAmount() + "x " + name;
    }

    public static List<String> getEnchantmens(ItemStack item) {
        List<String> lines = new ArrayList<>();
        // There is one line per enchantment. For example, DAMAGE_ALL at level 2 gives "Sharpness
        // II" after the indent and prefix.
        item.getEnchantments().forEach((enchantment, level) ->
                lines.add(Utils.color("    &8» &7" + readable(enchantment.getName()) + " " + roman(level))));
        return lines;
    }

    public static List<String> getPotionEffects(ItemStack item) {
        List<String> lines = new ArrayList<>();
        // Items without potion meta give an empty list. Only custom effects are listed, not the
        // potion's base type.
        if (!(item.getItemMeta() instanceof PotionMeta meta)) return lines;
        for (PotionEffect effect : meta.getCustomEffects()) {
            // Durations are in ticks, 20 per second. For example, 900 ticks give 45 seconds, shown
            // as " (0:45)". Effects of one second or less get no time at all.
            int seconds = effect.getDuration() / 20;
            // The amplifier counts from 0, so amplifier 1 is shown as level II.
            lines.add(Utils.color("    &8» &7" + readable(effect.getType().getName()) + " " + roman(effect.getAmplifier() + 1)
                    + (seconds > 1 ? String.format(" (%d:%02d)", seconds / 60, seconds % 60) : "")));
        }
        return lines;
    }

    /**
     * Names in the NAMES table take priority. Any other name has its underscore-separated words
     * joined with single spaces.
     */
    private static String readable(String serverName) {
        String name = NAMES.get(serverName);
        if (name != null) return name;
        StringBuilder sb = new StringBuilder();
        for (String word : serverName.split("_"))
            sb.append(sb.length() == 0 ? "" : " ").append(Utils.capitalize(word));
        return sb.toString();
    }

    private static String roman(int level) {
        // Negative levels also fall through to plain digits.
        return level >= 0 && level < ROMAN.length ? ROMAN[level] : String.valueOf(level);
    }
}
