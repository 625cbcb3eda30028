/*
 * Drives the shared test server through chat commands and checks three info commands. /vote lists
 * eight numbered vote links. /map reports the map name carried by the game server's SDK
 * annotation. /sessionstats shows one player's session counters to an operator, or the operator's
 * own when no name is given. Each test undoes what it changes in a finally block, removing the
 * annotation or revoking op, so later tests see the default server state.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fenvolix.minigames.api.stats.StatsUser;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;

import org.junit.jupiter.api.Test;

/** /vote, /map and /sessionstats. */
class InfoCommandsTest extends ServerTest {

    private static final String MAP_NAME = "panda.raldenix.net/map-name";

    @Test
    void voteMapAndSessionStats() {
        run("join Cann");
        run("join Cbob");
        List<String> vote = told("Cann", run("chat Cann /vote"));
        // Exactly eight lines carry a vote link, and the last one appears with its number 8 and a
        // two-space indent.
        assertEquals(8, vote.stream().filter(l -> l.contains("vote.blockcraft.example/")).count(), vote.toString());
        assertTrue(vote.contains("  #8 vote.blockcraft.example/8"), vote.toString());

        // the network names the map of this game server
        MinigameCore.getAgonesHandler().getSdk().annotation(MAP_NAME, "Temple");
        // The annotation is removed in finally even when the assertion fails; otherwise later /map
        // checks would still see Temple.
        try {
            assertTrue(told("Cann", run("chat Cann /map")).contains("Currently playing on map: Temple (Solo)."));
        } finally {
            MinigameCore.getAgonesHandler().getSdk().gameServer().get().getObjectMeta().getAnnotations().remove(MAP_NAME);
        }

        // The stat is added on the server thread through sync. The lambda returns null only
        // because sync takes a value-returning callback.
        sync(() -> {
            Users.getUser("Cbob", StatsUser.class).addStat(Stats.KILLS, 2);
            return null;
        });
        run("op Cann");
        try {
            assertTrue(told("Cann", run("chat Cann /sessionstats Cbob")).containsAll(List.of("Session stats for Cbob", "Kills : 2")));
            assertTrue(told("Cann", run("chat Cann /sessionstats")).contains("Your session stats:"));
        } finally {
            run("deop Cann");
        }
    }

    @Test
    void sessionStatsRefusals() {
        run("join Ccid");
        // Without op the refusal may share its line with other text, so anyContains is used
        // instead of an exact line match.
        assertTrue(anyContains(told("Ccid", run("chat Ccid /sessionstats")), "You do not have access to that command."));
        run("op Ccid");
        try {
            assertTrue(told("Ccid", run("chat Ccid /sessionstats Cnobody")).contains("(!) User not found."));
        } finally {
            run("deop Ccid");
        }
    }
}
