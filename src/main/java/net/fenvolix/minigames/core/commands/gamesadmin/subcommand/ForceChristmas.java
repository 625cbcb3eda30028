/*
 * Gives each in-game user one queued loot box of a chosen rarity, together with a holiday message
 * naming the sender and a star firework at that user's location.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import java.util.Arrays;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.FireworkUtils;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;

public class ForceChristmas extends GamesAdminSubcommand {

    public ForceChristmas() {
        super("forcechristmas");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        // Requires exactly two arguments: args[0] is this subcommand's name and args[1] is the
        // rarity, as in "forcechristmas <rarity>".
        if (args.length != 2) {
            s.sendMessage("&cPlease specify a rarity");
            return;
        }
        try {
            // The rarity is matched against the enum constant names after uppercasing; an unknown
            // name throws an IllegalArgumentException, and the catch answers it with the full list
            // of rarities.
            Rarity rarity = Rarity.valueOf(args[1].toUpperCase());

            // Without a game engine, nothing is given and the sender gets no reply.
            if (MinigameCore.getGameEngine() != null) {
                for (IngameUser u : Users.getUserList(IngameUser.class)) {
                    u.addLootBoxToQueue(1, rarity);
                    u.msg("&2&lHappy &c&lHolidays &8► &6&l" + s.getName() + " &7gave everybody a &2&lChristmas Present&7!");
                    FireworkUtils.playFirework(u.getLocation(), FireworkEffect.builder().with(FireworkEffect.Type.STAR).withColor(Color.RED).withColor(Color.GREEN).withFade(Color.YELLOW).trail(false).build(), false);
                }
            }
        } catch (IllegalArgumentException e) {
            s.sendMessage("&cPlease pick a rarity: " + Arrays.toString(Rarity.values()));
        }
    }
}
