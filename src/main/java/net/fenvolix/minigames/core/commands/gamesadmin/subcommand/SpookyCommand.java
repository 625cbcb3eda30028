/*
 * Gives every online player one Mystery Pumpkin: a player head item whose texture comes from an
 * encoded skin value, with a colour-coded name and lore. The arguments are ignored and the sender
 * gets no reply.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class SpookyCommand extends GamesAdminSubcommand {

    public SpookyCommand() {
        super("spooky");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        // Data value 3 on SKULL_ITEM selects the player head variant, which is what lets the
        // custom skin texture show.
        for(Player p : Bukkit.getOnlinePlayers())
            p.getInventory().addItem(new ItemStack[]{new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3)
                    .setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOGRiNzExZmY1MmVlZGRhNTljNDM0YmIwMzE2OTc2M2Q3YzQwYjViODkxMjc3NzhmZWFjZDYzYWE5NGRmYyJ9fX0=")
                    .setName("&6&lMystery Pumpkin")
                    .setLore("&7Right click with this pumpkin to", "&7receive a random &e&lSpooky Pumpkin&7 to open in", "&7the lobbies to earn cosmetics!")
                    .toItemStack()});
    }

}
