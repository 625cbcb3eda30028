/*
 * Defines four spooky pumpkin tiers, each with a display name, a color, and coin and experience
 * amounts. The name placed on the item is fixed in the constructor: on SkyWars it gets an arrow
 * and a placement hint added. getDrop builds a pumpkin with that name, and fromName finds a tier
 * by comparing a given name against each rebuilt drop. addRewardUser gives, for each unit, either
 * coins or experience on a coin flip and reports each total. isHalloweenEnabled returns false.
 */
package net.fenvolix.minigames.core.addons.halloween;

import java.util.Random;

import javax.annotation.Nullable;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Spooky Pumpkin for halloween.
 */
public enum SpookyPumpkin {

    COMMON  ("Common Spooky Pumpkin",   ChatColor.AQUA,         10,   5),
    EPIC    ("Epic Spooky Pumpkin",     ChatColor.GREEN,        25,   10),
    UNIQUE  ("Unique Spooky Pumpkin",   ChatColor.YELLOW,       50,   20),
    CRAZY   ("Crazy Spooky Pumpkin",    ChatColor.BLUE,         100,  30),
    ;

    /**
     * name is the bare tier name used by getDisplay, and finalName is the name placed on the item.
     */
    private final String name, finalName;
    private final ChatColor color;
    private final int coins, exp;

    /**
     * Built once so fromName does not copy the constants through values() on each lookup.
     */
    public static final SpookyPumpkin[] CACHE = values();
    private static final Random random = new Random();

    SpookyPumpkin(final String name, final ChatColor color, final int coins, final int experience) {
        this.name = name;
        this.color = color;
        this.coins = coins;
        this.exp = experience;

        // Enum constructors run when the class is first loaded, so finalName follows the game type
        // at that moment. A later change of game type does not update it.
        if (MinigameCore.getGameType() == GameType.SKYWARS) {
            this.finalName = "" + color + "&l" + name + "&8 " + "\u25ba" + " &7Place To Use";
        } else this.finalName = color + "&l" + name;
    }

    /**
     * {@link SpookyPumpkin#getDrop()} name.
     */
    public String getDisplay() {
        // Leaves out the SkyWars suffix, so on SkyWars this differs from the name on the item from
        // getDrop.
        return this.color + "&l" + this.name;
    }

    /**
     * Spooky Pumpkin item drop.
     */
    public ItemStack getDrop() {
        // Uses finalName, not getDisplay, so the item name carries the SkyWars hint when that mode
        // was active at load.
        return new ItemBuilder(Material.PUMPKIN)
                .setName(this.finalName)
                .toItemStack();
    }

    /**
     * Add a reward to user.
     */
    public void addRewardUser(final IngameUser user, final int amount) {
        int coins = 0;
        int experience = 0;

        // Each unit flips on its own. EPIC with amount 2 and flips coin, coin gives 50 coins and
        // sends no experience message. Zero or negative amounts send nothing.
        for (int i = 0; i < amount; i++) {
            if (random.nextBoolean()) {
                user.addFlatCoins(this.coins, true);
                coins += this.coins;
            } else {
                user.addGamesExperience(this.exp, true);
                experience += this.exp;
            }
        }

        // Messages are sent only for reward kinds that were actually given.
        if (coins > 0) {
            user.sendMessage("&6+&l" + coins + " &6Coins");
        }

        if (experience > 0) {
            user.sendMessage("&9+&l" + experience + " &9Experience");
        }
    }

    /**
     * Get spooky pumpkin by name.
     *
     * @param name
     *      Target name to search for.
     *
     * @return {@link SpookyPumpkin} instance or null.
     */
    @Nullable
    public static SpookyPumpkin fromName(final String name) {
        if (name == null) {
            return null;
        }

        // Matches against finalName through the rebuilt drop, so on SkyWars a string from
        // getDisplay never matches.
        for (final SpookyPumpkin pumpkin : CACHE) {
            if (name.equals(pumpkin.getDrop().getItemMeta().getDisplayName())) {
                return pumpkin;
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
