/*
 * Drives the server's network integration through console lines and checks what reaches Agones and
 * Polar: the annotations that track player count, pending shutdown and custom keys, the transcript
 * lines for shutdowns and player moves, and the swap between the Polar and null PandaAPI
 * implementations. Steps record a Main.TRANSCRIPT index first and then look only at lines added
 * after it. Whatever a test changes on the shared PandaAPI is put back in a finally block, so
 * later tests find an idle, ready Agones server.
 */
package net.fenvolix.minigames;

import static net.fenvolix.minigames.GamesAdminTest.await;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.panda.PandaAPI;
import net.fenvolix.minigames.api.panda.ServerStatus;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.panda.PandaNullImpl;
import net.fenvolix.minigames.core.panda.agones.PandaAgonesImpl;
import net.fenvolix.minigames.core.panda.polar.PandaPolarImpl;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;
import org.junit.jupiter.api.Test;

/** The network is told the server's state and asks for shutdowns, saves and moves. */
class NetworkTest extends ServerTest {

    /**
     * The cast holds only while the Agones implementation is installed;
     * polarAndNullImplementations swaps it and puts it back in its finally block.
     */
    private static PandaAgonesImpl agones() {
        return (PandaAgonesImpl) API.getPandaAPI();
    }

    /**
     * The annotation map is fetched once and read again each round, so updates must show through
     * that same object; each round runs one tick and sleeps 100 ms, for up to 50 rounds, and the
     * final assert names the key.
     */
    private static void awaitAnnotation(String key, String value) throws Exception {
        Map<String, String> annotations = agones().getGameServer().getObjectMeta().getAnnotations();
        for (int i = 0; i < 50 && !value.equals(annotations.get(key)); i++) {
            run("tick 1");
            Thread.sleep(100);
        }
        assertEquals(value, annotations.get(key), key);
    }

    /** Runs the line and waits for the Agones state line of its own async update, so the count it sends has landed. */
    private static void runUntilAgones(String line, String state) throws Exception {
        // Taken before the line runs, so await matches only the state line this line caused and
        // never an earlier one.
        int from = Main.TRANSCRIPT.size();
        run(line);
        await(from, "[agones] " + state);
    }

    @Test
    void agonesFollowsPlayersAndShutsDownWhenDrained() throws Exception {
        // a settled start: the updates of the players who left before are handed to the pool and run, then the count
        // is forced to the online count (the force has a cooldown of 5 s, which a refused login elsewhere may have started)
        run("tick 1");
        Thread.sleep(200);
        // Resends FORCE_UPDATE_STATE every 100 ms for up to 60 rounds (about 6 s) until a reply
        // mentions player-count, which outlasts the 5 s cooldown.
        for (int i = 0; i < 60 && !anyContains(run("polar MessageMinigameSync {\"type\":\"FORCE_UPDATE_STATE\",\"data\":{}}"), "player-count"); i++)
            Thread.sleep(100);
        awaitAnnotation("player-count", "0");
        // The same map object awaitAnnotation polls, read directly after runUntilAgones because
        // that call already waited for the update to land.
        Map<String, String> annotations = agones().getGameServer().getObjectMeta().getAnnotations();
        runUntilAgones("join Sann", "Allocated");
        assertEquals("1", annotations.get("player-count"));
        try {
            // PENDING_SHUTDOWN only sets a flag: the server keeps running with Sann online, and
            // the flag shows both in gamesadmin info and as the shutting-down-after annotation.
            run("polar MessageMinigameSync {\"type\":\"PENDING_SHUTDOWN\",\"data\":{}}");
            assertTrue(run("gamesadmin info").contains("Shutting down after: enabled"));
            awaitAnnotation("shutting-down-after", "true");
            runUntilAgones("quit Sann", "Ready");
            assertEquals("0", annotations.get("player-count"));

            int from = Main.TRANSCRIPT.size();
            // With the flag set and the last player gone, the drained server must shut down within
            // 600 ticks (30 s at 20 ticks per second).
            run("tick 600");
            await(from, "[agones] Shutdown");
            assertEquals(ServerStatus.UNAVAILABLE, API.getPandaAPI().getStatus());
        } finally {
            run("polar MessageMinigameSync {\"type\":\"CANCEL_PENDING_SHUTDOWN\",\"data\":{}}");
            API.getPandaAPI().update(ServerStatus.IDLE);
            agones().getAgonesHandler().getSdk().ready();
        }
        assertFalse(API.getPandaAPI().isShuttingDownAfter());

        // SHUTDOWN acts at once: the Shutdown line is among the lines this command returns, with
        // no ticks in between.
        List<String> lines = run("polar MessageMinigameSync {\"type\":\"SHUTDOWN\",\"data\":{}}");
        // Called before the assertion so the SDK is ready again even if the assertion fails.
        agones().getAgonesHandler().getSdk().ready();
        assertTrue(lines.contains("[agones] Shutdown"), lines.toString());
        // UPDATE_ANNOTATION writes any key and value given in its data onto the game server.
        run("polar MessageMinigameSync {\"type\":\"UPDATE_ANNOTATION\",\"data\":{\"key\":\"map-owner\",\"value\":\"Sann\"}}");
        awaitAnnotation("map-owner", "Sann");
    }

    @Test
    void savesAndMovesPlayersOnRequest() throws Exception {
        run("join Sann");
        run("chat Sann /ignore Szed");
        int from = Main.TRANSCRIPT.size();
        // The SUCCESS reply, matched exactly, echoes the request's targetServer and targetMember;
        // the row is queried only after that reply is seen.
        run("polar MessageTrackDataSaving {\"dataState\":\"SAVING\",\"targetServer\":\"lobby-1\",\"targetMember\":\"Sann\"}");
        await(from, "[polar] polar:trackdata/MessageTrackDataSaving {\"dataState\":\"SUCCESS\",\"targetServer\":\"lobby-1\",\"targetMember\":\"Sann\"}");
        assertNotNull(query("SELECT d.ignore_list FROM games_global_data d JOIN global_data g ON g.id = d.user_id WHERE g.name = 'Sann' AND d.ignore_list LIKE '%Szed%'"));

        String uuid = Bukkit.getPlayer("Sann").getUniqueId().toString();
        // Both moves run in one sync call, so no other transcript lines come between them;
        // ConnectionType.LOBBY is sent as connectionType 1 and the one-argument overload as 0.
        List<String> lines = sync(() -> {
            int start = Main.TRANSCRIPT.size();
            Users.getUser("Sann").sendToServer("skywars-lobby-1", ConnectionType.LOBBY);
            Users.getUser("Sann").sendToServer("bedwars-2");
            return since(start);
        });
        assertEquals(List.of("[polar] MessageMovePlayerToServer {\"uuid\":\"" + uuid + "\",\"server\":\"skywars-lobby-1\",\"connectionType\":1}",
                "[polar] MessageMovePlayerToServer {\"uuid\":\"" + uuid + "\",\"server\":\"bedwars-2\",\"connectionType\":0}"), lines);
    }

    @Test
    void polarAndNullImplementations() throws Exception {
        // Kept so the finally block can put the Agones implementation back for the other tests.
        PandaAPI original = API.getPandaAPI();
        run("join Sann");
        try {
            // Built on the server thread through sync; a fresh Polar implementation reports
            // UNAVAILABLE before any update.
            PandaPolarImpl polar = sync(PandaPolarImpl::new);
            API.setPandaAPI(polar);
            assertEquals(ServerStatus.UNAVAILABLE, polar.getStatus());
            assertTrue(anyContains(sync(() -> {
                int start = Main.TRANSCRIPT.size();
                Users.getUser("Sann").sendToServer("lobby-3", ConnectionType.LOBBY);
                return since(start);
            }), "\"server\":\"lobby-3\",\"connectionType\":1"));

            // With the null implementation a move writes nothing to the transcript, and a pending
            // shutdown is never reported.
            API.setPandaAPI(PandaNullImpl.INSTANCE);
            assertTrue(sync(() -> {
                int start = Main.TRANSCRIPT.size();
                Users.getUser("Sann").sendToServer("lobby-3");
                return Main.TRANSCRIPT.size() == start;
            }));
            assertFalse(PandaNullImpl.INSTANCE.isShuttingDownAfter());
        } finally {
            API.setPandaAPI(original);
        }
    }
}
