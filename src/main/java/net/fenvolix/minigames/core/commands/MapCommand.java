/*
 * Tells a player which map and mode the current game uses; in lobby mode the command gives no
 * reply.
 */
package net.fenvolix.minigames.core.commands;

import java.util.Arrays;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;

public class MapCommand extends Command {

    public MapCommand() {
        super("map");
        this.setPermission(null);
        this.setAliases(Arrays.asList("mapname", "watmap"));
    }

    @Override
    public void onUserCommand(User user, String s, String[] strings) {
        Mode mode = API.getCoreAPI().getMode();

        // Outside the lobby, the map name comes from the game engine and the mode name from the
        // core API's current mode.
        if (!mode.equals(GType.LOBBY)) {
            user.msg("&7Currently playing on map:&a&l " + MinigameCore.getGameEngine().getMapName() + "&7 (" + mode.getName() + ").");
        }
    }
}
