/*
 * Defines four ghost gem tiers, each with a display name, a color, and coin and experience
 * amounts. getDrop builds a nether star named with getDisplay plus a right-click hint. fromName
 * turns an item's display name back into a tier by rebuilding each tier's drop and comparing
 * names. addRewardUser gives, for each unit, either the tier's coins or its experience on a coin
 * flip, then reports each total in one chat message. isHalloweenEnabled returns false.
 */
package net.fenvolix.minigames.core.addons.halloween;

import java.util.Random;

import javax.annotation.Nullable;

import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Ghost Gem for halloween.
 */
public enum GhostGem {

    COMMON    ("Common Ghost Gem",    ChatColor.GREEN,        10,   5),
    RARE      ("Rare Ghost Gem",      ChatColor.AQUA,         25,   10),
    EPIC      ("Epic Ghost Gem",      ChatColor.LIGHT_PURPLE, 50,   20),
    LEGENDARY ("Legendary Ghost Gem", ChatColor.GOLD,         100,  30),
    ;

    private final String name;
    private final ChatColor color;
    private final int coins, exp;

    /**
     * Filled once from values(), which builds a fresh array on each call, so fromName can loop
     * without copying the constants each time.
     */
    public static final GhostGem[] CACHE = values();
    /**
     * One generator shared by every tier and every addRewardUser call.
     */
    private static final Random random = new Random();

    GhostGem(final String name, final ChatColor color, final int coins, final int experience) {
        this.name = name;
        this.color = color;
        this.coins = coins;
        this.exp = experience;
    }

    /**
     * {@link GhostGem#getDrop()} name.
     */
    public String getDisplay() {
        // ChatColor's string form is its formatting code, so COMMON gives GREEN's code, then "&l"
        // for bold, then "Common Ghost Gem".
        return this.color + "&l" + this.name;
    }

    /**
     * Ghost Gem item drop.
     */
    public ItemStack getDrop() {
        // Builds a new ItemStack on each call; fromName relies on this name staying the same from
        // call to call.
        return new ItemBuilder(Material.NETHER_STAR)
                .setName(this.getDisplay() + " &7(Right Click)")
                .toItemStack();
    }

    /**
     * Add a reward to user.
     */
    public void addRewardUser(final IngameUser user, final int amount) {
        int coins = 0;
        int experience = 0;

        // Each of the amount units is decided on its own flip. For example, RARE with amount 3 and
        // flips coin, exp, coin gives 50 coins and 10 experience. An amount of zero or less skips
        // the loop and sends no message.
        for (int i = 0; i < amount; i++) {
            if (random.nextBoolean()) {
                user.addFlatCoins(this.coins, true);
                coins += this.coins;
            } else {
                user.addGamesExperience(this.exp, true);
                experience += this.exp;
            }
        }

        // A message is sent only for a reward kind that was given at least once.
        if (coins > 0) {
            user.sendMessage("&6+&l" + coins + " &6Coins");
        }

        if (experience > 0) {
            user.sendMessage("&9+&l" + experience + " &9Experience");
        }
    }

    /**
     * Get ghost gem by name.
     *
     * @param name
     *      Target name to search for.
     *
     * @return {@link GhostGem} instance or null.
     */
    @Nullable
    public static GhostGem fromName(final String name) {
        if (name == null) {
            return null;
        }

        // Compares against the display name on each rebuilt drop, so the argument must match that
        // stored name exactly, color codes included. The first match wins, and no match gives
        // null.
        for (final GhostGem gem : CACHE) {
            if (name.equals(gem.getDrop().getItemMeta().getDisplayName())) {
                return gem;
            }
        }

        return null;
    }

    /**
     * Get if halloween is running.
     */
    public static boolean isHalloweenEnabled() {
        return false;
    }

    public int getCoins() {
        return this.coins;
    }

    public int getExp() {
        return this.exp;
    }
}
