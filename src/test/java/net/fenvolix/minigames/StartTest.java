/*
 * Checks that the plug-in starts: it is enabled, each API and MinigameCore accessor listed returns
 * non-null, each listed command is in the command map, and a game server refuses a lobby-only
 * command.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.CommandHandler;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/** The server loads the plug-in by its plugin.yml and enables it with every slot filled. */
class StartTest extends ServerTest {

    @Test
    void enablesWithEverySlotAndCommand() {
        assertTrue(Bukkit.getPluginManager().getPlugin("MinigameCore").isEnabled());
        // A null accessor fails the test with no message, so the failing slot is not named in the
        // report.
        for (Object slot : new Object[]{API.getCoreAPI(), API.getJavaPlugin(), API.getPandaAPI(), API.getDatabaseHandler(),
                API.getUserHandler(), API.getQueueAPI(), API.getCosmeticAPI(), API.getKitAPI(), API.getBoxAPI(),
                API.getRewardAPI(), API.getTalentAPI(), API.getViolationAPI(), API.getPrivateGameAPI(),
                MinigameCore.getInstance(), MinigameCore.getConfig(), MinigameCore.getGameEngine(), MinigameCore.getCommandHandler(),
                MinigameCore.getQueueService(), MinigameCore.getBoosterAPI(), MinigameCore.getMissionHandler(),
                MinigameCore.getContractHandler(), MinigameCore.getRedis(), MinigameCore.getTabList(), MinigameCore.getTeamManager(),
                MinigameCore.getIngameCosmeticsManager(), MinigameCore.getGameCleaner(), MinigameCore.getReboot()})
            assertNotNull(slot);
        // A missing command fails with its own name as the message.
        for (String command : List.of("clearchat", "ignore", "map", "vote", "craftianticheat", "gamesadmin", "sessionstats",
                "emotes", "border", "votestreak", "nick", "unnick", "realname", "who", "nickadmin", "nicksettings", "tip",
                "givebooster", "mapvote"))
            assertNotNull(CommandHandler.getCommandMap().getCommand(command), command);
    }

    /** A game server (the default lobby: false) keeps the lobby-only nick commands to themselves. */
    @Test
    void gameServerRefusesTheNickCommands() {
        run("join Sgus");
        sync(() -> {
            // The rank is set on the server thread through sync before the command is sent.
            Users.getUser("Sgus", GameUser.class).setRank(Rank.RANK_3);
            return null;
        });
        // The lobby-only reply is expected because ServerTest writes lobby: false into config.yml
        // unless -Dtest.lobby=true is set.
        assertTrue(told("Sgus", run("chat Sgus /unnick")).contains("Nickname ▏ This command can only be used in a game lobby."));
    }
}
