/*
 * Lets an admin mark a mission as completed for a player, given the player's name and a numeric
 * mission id. It finds the player among loaded mission users and the mission through the core
 * mission handler, then reports the outcome to the sender.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminSubcommand;
import net.fenvolix.minigames.core.missions.MissionUser;
import net.fenvolix.minigames.core.missions.data.Mission;

public class ForceMissionCommand extends GamesAdminSubcommand {

    public ForceMissionCommand() {
        super("forcemission");
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        // Expects args[1] as the player name and args[2] as the mission id; with fewer than three
        // arguments it returns without sending any message.
        if (args.length < 3) {
            return;
        }

        MissionUser user = Users.getUser(args[1], MissionUser.class);
        if (user == null) {
            s.msg(MinigameCore.getErrorPrefix() + "User must be online in your lobby to force complete a mission.");
            return;
        }

        // Integer.parseInt throws for input such as "abc", which the catch below reports as
        // NO_INT; a parsed number with no mission behind it, such as 9999, is reported as
        // INVALID_MISSION instead.
        try {
            Mission mission = MinigameCore.getMissionHandler().getMissionById(Integer.parseInt(args[2]));

            if (mission == null) {
                s.msg(MinigameCore.getErrorPrefix() + "You must enter a valid mission id. &8(INVALID_MISSION)");
                return;
            }

            user.handleMissionCompleted(mission);
            s.msg(String.format(MinigameCore.getSuccessPrefix() + "Completed mission &f%s &afor player &f%s&a.",
                    mission.getName(), user.getName()));
        } catch (NumberFormatException e) {
            s.msg(MinigameCore.getErrorPrefix() + "You must enter a valid mission id. &8(NO_INT)");
        }
    }

}
