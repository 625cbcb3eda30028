package net.fenvolix.minigames.core.game.world;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;

import org.bukkit.Location;

/**
 * Operator command that sets the border center and size and saves both to the config, so the
 * border can be rebuilt from the "center" and "bordersize" keys later.
 */
public class BorderCommand extends Command {
    public BorderCommand() {
        super("border");
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        // Non-operators get no reply at all.
        if (!user.isOp()) return;

        if (args.length == 0) {
            user.msg("&c&lInvalid usage. &7Try /border setcenter, setsize");
            return;
        }

        if (!user.isValid()) return;
        switch (args[0].toLowerCase()) {
            case "setcenter":
                user.msg(MinigameCore.getSuccessPrefix() + "Map center has been set to your &acurrent location&7.");
                MinigameCore.getConfig().set("center",
                        LocationSerializer.serialize(new Location(user.getWorld(), user.getLocation().getBlockX(), user.getLocation().getBlockY(), user.getLocation().getBlockZ())));
                MinigameCore.getConfig().saveConfig();
                MinigameCore.getConfig().reloadConfig();
                // The border loads only when the config has a "center" key, so before the first
                // setcenter it is still null and is loaded here from the value just saved.
                if (MinigameCore.getGameEngine().getBorderManager().getWorldBorder() == null) MinigameCore.getGameEngine().getBorderManager().loadBorder();
                MinigameCore.getGameEngine().getBorderManager().getWorldBorder().setCenter
                        (new Location(user.getWorld(), user.getLocation().getBlockX(), user.getLocation().getBlockY(), user.getLocation().getBlockZ()));
                break;
            case "setsize":
                if (args.length < 2) {
                    user.msg("&c&lInvalid usage. &7Try /border setsize <size>");
                    break;
                }
                try {
                    int size = Integer.parseInt(args[1]);
                    // Zero passes this check. A negative size goes through the catch below and
                    // gets the same usage message as a non-number.
                    if (size < 0)
                        throw new UnsupportedOperationException("Border size must be higher than 0");
                    // Resizing needs a loaded border, which exists only after a center has been
                    // set.
                    if (MinigameCore.getGameEngine().getBorderManager().getWorldBorder() == null) {
                        user.msg("&c&lInvalid usage. &7Set the map center first with /border setcenter");
                        break;
                    }
                    user.msg(MinigameCore.getSuccessPrefix() + "Border size has been set to " + size + "&7.");
                    MinigameCore.getConfig().set("bordersize", size);
                    MinigameCore.getGameEngine().getBorderManager().changeSize(size);
                    MinigameCore.getConfig().saveConfig();
                    MinigameCore.getConfig().reloadConfig();
                } catch (NumberFormatException | UnsupportedOperationException ex) {
                    user.msg("&c&lInvalid usage. &7Try /border setsize <size>");
                }
                break;
        }
    }
}
