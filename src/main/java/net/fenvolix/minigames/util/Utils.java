/*
 * Static helpers for chat text, numbers, items and nearby blocks. color turns &-codes into
 * section-sign codes and is run first by strip, msg and sendCenteredMessage. sendCenteredMessage
 * then estimates the text's pixel width with charWidth and pads it with spaces toward CENTER_PX.
 */
package net.fenvolix.minigames.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fenvolix.minigames.core.MinigameCore;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Utils {

    /**
     * The centre point, in the same pixel units as charWidth.
     */
    private static final int CENTER_PX = 154;

    public static String color(String s) {
        // Null passes through as null.
        return s == null ? null : ChatColor.translateAlternateColorCodes('&', s);
    }

    public static String strip(String s) {
        return ChatColor.stripColor(color(s));
    }

    public static void msg(CommandSender cs, String s) {
        if (cs == null) return;
        // The prefix is inserted before colouring, so &-codes inside it get translated too.
        if (s.contains("{prefix}")) s = s.replace("{prefix}", MinigameCore.getPrefix());
        cs.sendMessage(color(s));
    }

    public static void console(String command) {
        Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
    }

    public static double round(double value, int places) {
        double factor = Math.pow(10, places);
        // E.g. round(3.14159, 2): factor 100, Math.round(314.159) is 314, and 314 / 100 gives
        // 3.14.
        return Math.round(value * factor) / factor;
    }

    public static String format(long number) {
        // E.g. 1234567 gives "1,234,567"; the fixed locale keeps the comma separator.
        return String.format(Locale.ENGLISH, "%,d", number);
    }

    public static String formatDouble(double number) {
        return String.format(Locale.ENGLISH, "%.1f", number);
    }

    public static boolean isInteger(String s) {
        try {
            // A sign is accepted; decimals, empty text and null all throw NumberFormatException
            // and give false.
            Integer.parseInt(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String capitalize(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase() + s.substring(1).toLowerCase();
    }

    /**
     * Gives the item, dropping what does not fit. Returns false when something was dropped.
     */
    public static boolean giveItemStack(Player player, ItemStack item) {
        // addItem returns whatever did not fit, keyed by argument index; each of those stacks is
        // dropped at the player's feet.
        var left = player.getInventory().addItem(item);
        left.values().forEach(i -> player.getWorld().dropItemNaturally(player.getLocation(), i));
        return left.isEmpty();
    }

    public static void sendCenteredMessage(Player player, String message) {
        message = color(message);
        int px = 0;
        boolean code = false, bold = false;
        for (char c : message.toCharArray()) {
            if (c == ChatColor.COLOR_CHAR) {
                code = true;
            } else if (code) {
                code = false;
                // Bold starts at l, survives the other format codes k to o, and ends at any colour
                // or r, e.g. "§l§a" is bold after l but not after a.
                bold = c == 'l' || c == 'L' || (bold && "klmnoKLMNO".indexOf(c) >= 0);
            } else {
                // Each character adds its width plus 1 px of spacing, or plus 2 when bold.
                px += charWidth(c) + (bold && c != ' ' ? 2 : 1);
            }
        }
        // A space is 3 + 1 = 4 px wide, hence the division by 4. E.g. "Hello" measures 6+6+3+3+6 =
        // 24 px, so (154 - 12) / 4 gives 35 spaces.
        int spaces = Math.max(0, (CENTER_PX - px / 2) / 4);
        player.sendMessage(" ".repeat(spaces) + message);
    }

    private static int charWidth(char c) {
        if ("!.,:;i|'".indexOf(c) >= 0) return 1;
        if ("l`".indexOf(c) >= 0) return 2;
        if ("It[] ".indexOf(c) >= 0) return 3;
        if ("fk<>()*{}\"".indexOf(c) >= 0) return 4;
        if ("@~".indexOf(c) >= 0) return 6;
        return 5;
    }

    public static List<Block> getNearbyBlocks(Location location, int radius) {
        List<Block> blocks = new ArrayList<>();
        // Visits (2r+1)^3 positions, e.g. 27 for radius 1 and only the centre block for 0; a
        // negative radius gives an empty list.
        for (int x = -radius; x <= radius; x++)
            for (int y = -radius; y <= radius; y++)
                for (int z = -radius; z <= radius; z++)
                    blocks.add(location.getWorld().getBlockAt(location.getBlockX() + x, location.getBlockY() + y, location.getBlockZ() + z));
        return blocks;
    }
}
