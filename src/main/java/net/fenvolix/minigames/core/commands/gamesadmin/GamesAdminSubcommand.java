/*
 * Base type for gamesadmin subcommands, holding the name used both for dispatch and for the
 * permission check.
 */
package net.fenvolix.minigames.core.commands.gamesadmin;

import net.fenvolix.minigames.api.user.types.core.Sender;

public abstract class GamesAdminSubcommand {

    private final String name;

    public abstract void onCommand(Sender s, String label, String[] args);

    public boolean hasPermission(Sender s) {
        // For example, a subcommand named "Coins" requires "gamesadmin.command.coins".
        return s.hasPermission("gamesadmin.command." + this.name.toLowerCase());
    }

    public String getName() {
        return this.name;
    }

    public GamesAdminSubcommand(String name) {
        this.name = name;
    }

}
