/*
 * Toggles a shared matrix mode flag and announces the change to the game. While the flag is on,
 * this class's own handlers zero all entity damage and refund placed blocks. Constructing the
 * command registers it as a listener, so the handlers are live from creation, even before the
 * first toggle.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;

public class MatrixMode extends GamesAdminSubcommand implements Listener {

    /**
     * Public and static, so the state is global to the server and readable from any class; it
     * starts off each time the class loads.
     */
    public static boolean MATRIX_MODE = false;

    public MatrixMode() {
        super("matrixmode");
        MinigameCore.getInstance().registerListener(this);
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        MATRIX_MODE = !MATRIX_MODE;
        if (MATRIX_MODE) {
            MinigameCore.getGameEngine().broadcast("Matrix Mode &aenabled&7.");
            MinigameCore.getGameEngine().broadcast(" \u2714 &7Damage set to 0.0");
            MinigameCore.getGameEngine().broadcast(" \u2714 &7No blocks loss");
            MinigameCore.getGameEngine().broadcast(" \u2714 &7Game events paused");
            // The free shop line is only announced when the game type is BedWars.
            if (MinigameCore.getGameType() == GameType.BEDWARS)
                MinigameCore.getGameEngine().broadcast(" \u2714 &7Shop items are free.");
        } else {
            MinigameCore.getGameEngine().broadcast("Matrix Mode &cdisabled&7.");
        }
    }

    @EventHandler
    public void onDamage(EntityDamageEvent e) {
        // Applies to every entity damage event, not just damage to players.
        if (MATRIX_MODE)
            e.setDamage(0D);
    }

    @EventHandler
    public void onPlaceBlock(BlockPlaceEvent e) {
        // Placing a block consumes one item from the held stack, so adding back a one-item copy of
        // that stack leaves the count unchanged.
        if (MATRIX_MODE) {
            // Give single block back
            e.getPlayer().getInventory().addItem(new ItemStack[]{new ItemBuilder(e.getItemInHand().clone())
                    .setAmount(1)
                    .toItemStack()});
        }
    }

}
