/*
 * Dumps each command registered in the server's command map to the plugin's Logger, with that
 * command's aliases listed under it. The map is reached by reflection, and the sender only gets a
 * reply if that reflection fails.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;
import net.fenvolix.minigames.core.utils.reflection.EntityReflection;
import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.SimpleCommandMap;

public class DebugKnownCommands extends GamesAdminSubcommand {

    public DebugKnownCommands() {
        super("debugknowncommands");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        try {
            // The field is read reflectively, so if it is renamed, a NoSuchFieldException is
            // raised and handled by the catch below.
            Object result = EntityReflection.getPrivateField(Bukkit.getServer().getPluginManager(), "commandMap");
            SimpleCommandMap commandMap = (SimpleCommandMap) result;
            Object map = EntityReflection.getPrivateField(commandMap, "knownCommands");
            // This is an unchecked cast that assumes the field holds a HashMap keyed by command
            // label; any other map type throws a ClassCastException, which is not caught here.
            HashMap<String, Command> knownCommands = (HashMap<String, Command>) map;

            Logger.log("Debugging all commands");
            for (Map.Entry<String, Command> entry : knownCommands.entrySet()) {
                Logger.log("Command /" + entry.getKey() + " -> " + entry.getValue().toString());
                List<String> aliases = entry.getValue().getAliases();
                // Commands without aliases get only their own log line.
                if (aliases == null || aliases.isEmpty()) {
                    continue;
                }

                Logger.log("Aliases: ");
                for (String alias : aliases) {
                    Logger.log(alias);
                }
            }
        } catch (NoSuchFieldException | IllegalAccessException e) {
            e.printStackTrace();
            s.msg(MinigameCore.getErrorPrefix() + "Something went wrong.");
        }
    }
}
