/*
 * Sets a forced loot box rarity on the game engine, and the reply describes this as the box every
 * player receives at game end.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import java.util.Arrays;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;

public class ForceLootBoxCommand extends GamesAdminSubcommand {

    public ForceLootBoxCommand() {
        super("forcelootbox");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        // args[0] is the subcommand name, so the rarity must be the single extra argument.
        if (args.length != 2) {
            s.sendMessage("&cPlease specify a rarity");
            return;
        }
        try {
            // An unknown rarity name throws an IllegalArgumentException, which the catch turns
            // into the list of valid rarities.
            Rarity rarity = Rarity.valueOf(args[1].toUpperCase());

            // With no game engine, the command does nothing and sends no reply.
            if (MinigameCore.getGameEngine() != null) {
                MinigameCore.getGameEngine().setForcedLootBox(rarity);
                s.sendMessage("&aEverybody will now receive a " + rarity.getDisplayName() + " &alootbox at the game end.");
             }

        } catch (IllegalArgumentException e) {
            s.sendMessage("&cPlease pick a rarity: " + Arrays.toString(Rarity.values()));
        }
    }
}
