/*
 * Tests the player lifecycle against the database: rows made for a new player, sidebar and name
 * tags on join, the ignore list saved on quit, logins refused by game state, rank and free slots,
 * permissions from staff rank and from games_permissions, and the booster notice. Static helpers
 * write rows straight through JDBC before a join so the login reads them. Results that land after
 * a command returns are polled for up to 5 s through waitFor or a loop, not read once.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;
import java.util.Objects;

import net.fenvolix.minigames.core.game.state.GameState;

import org.bukkit.Bukkit;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.Test;

/** Pre-login loads (new players get rows) or refuses, join sets the player up, quit saves. */
class PlayersTest extends ServerTest {

    /** A player stored before his first join: his global row and the given games_global_data columns. */
    static void stored(String name, String columns) throws SQLException {
        // name holds the lowercased name and realname the name as given; LAST_INSERT_ID() links
        // the second row to the global row just made, which works because both statements use one
        // connection.
        try (Connection c = db(); Statement s = c.createStatement()) {
            s.execute("INSERT INTO global_data (name, realname, uuid) VALUES ('" + name.toLowerCase() + "', '" + name + "', '-')");
            s.execute("INSERT INTO games_global_data SET user_id = LAST_INSERT_ID(), " + columns);
        }
    }

    static void exec(String sql) throws SQLException {
        try (Connection c = db(); Statement s = c.createStatement()) {
            s.execute(sql);
        }
    }

    /** Changes booster_active, then sends the network's booster update so the core polls it. */
    static void boosters(String sql) throws SQLException {
        exec(sql);
        run("polar MessageSyncData {\"type\":\"UPDATE_MINIGAMES_BOOSTERS\",\"source\":\"Minigames\",\"data\":{}}");
    }

    /** Waits (up to 5 s) until the query gives the expected value; returns the last value. */
    static Object waitFor(Object expected, String sql, Object... params) throws Exception {
        Object value = query(sql, params);
        // Compares through String.valueOf so types may differ: expected 0 as an Integer matches a
        // Long 0 from the column, both giving "0", and null matches null.
        for (int i = 0; i < 50 && !Objects.equals(String.valueOf(expected), String.valueOf(value)); i++) {
            Thread.sleep(100);
            value = query(sql, params);
        }
        return value;
    }

    static void state(GameState state) {
        // Set inside sync so the state changes on the server thread.
        sync(() -> {
            GameState.setState(state);
            return null;
        });
    }

    static String nameTag(String viewer, String entry) {
        // Prefix of the first team in the viewer's own scoreboard that holds the entry, or null
        // when none does.
        return sync(() -> Bukkit.getPlayer(viewer).getScoreboard().getTeams().stream().filter(t -> t.hasEntry(entry))
                .map(Team::getPrefix).findFirst().orElse(null));
    }

    @Test
    void newPlayerGetsRowsIsSetUpAndSavedOnQuit() throws Exception {
        // Pbob is stored with rank 4 before joining, so his tag reads Diamond for Pann, while the
        // new player Pann gets the plain §7 prefix.
        stored("Pbob", "`rank` = 4");
        List<String> lines = run("join Pann");
        assertNotNull(query("SELECT s.user_id FROM global_data d JOIN games_global_data g ON g.user_id = d.id "
                + "JOIN games_skywars_data s ON s.user_id = d.id WHERE d.name = 'pann'"));
        assertTrue(told("Pann", lines).contains("0 players (1 in this server)"), lines.toString());
        run("join Pbob");
        assertNotNull(sync(() -> Bukkit.getPlayer("Pann").getScoreboard().getObjective(DisplaySlot.SIDEBAR)));
        assertEquals("§bDiamond §f", nameTag("Pann", "Pbob"));
        assertEquals("§7", nameTag("Pbob", "Pann"));

        run("chat Pann /ignore Pbob");
        run("quit Pann");
        String ignoreList = "SELECT g.ignore_list FROM games_global_data g JOIN global_data d ON d.id = g.user_id WHERE d.name = 'pann'";
        // Saved as a JSON array of names, and read back into /ignore after the rejoin.
        assertEquals("[\"Pbob\"]", waitFor("[\"Pbob\"]", ignoreList));
        run("join Pann");
        assertTrue(anyContains(told("Pann", run("chat Pann /ignore")), "Pbob"));
    }

    @Test
    void refusesFullServerEndedGameAndLowRankSpectators() throws Exception {
        stored("Pdan", "`rank` = 3");
        try {
            // END refuses everyone with code 2; IN_GAME refuses ordinary players as spectators but
            // lets RANK_3 in; the finally block restores IN_LOBBY for the other tests.
            state(GameState.END);
            assertTrue(run("join Pcid").contains("Pcid lost connection: (!) You are unable to join this game. (2)"));
            state(GameState.IN_GAME);
            assertTrue(anyContains(run("join Pcid"), "Pcid lost connection: (!) You are not allowed to spectate games."));
            run("join Pdan");
            assertTrue(sync(() -> Bukkit.getPlayer("Pdan") != null), "ranks from RANK_3 may spectate");
        } finally {
            state(GameState.IN_LOBBY);
        }
        run("quit Pdan");
        // After Pdan leaves, Pe1 to Pe8 join and Pe9 is refused with the server-full message, code
        // 1.
        for (int i = 1; i <= 8; i++) run("join Pe" + i);
        assertTrue(run("join Pe9").contains("Pe9 lost connection: (!) You are unable to join this game, the server is full (1)"));
    }

    @Test
    void staffAndGamePermissionsOnJoin() throws Exception {
        stored("Pfay", "staff_rank = 4");
        exec("INSERT INTO games_permissions (username, permission) VALUES ('Pfay', 'fenvolix.test')");
        run("join Pfay");
        run("join Pgil");
        // The games_permissions grant is polled for up to 5 s, while the staff rank's
        // litebans.kick and the other checks are read once.
        for (int i = 0; i < 50 && !sync(() -> Bukkit.getPlayer("Pfay").hasPermission("fenvolix.test")); i++) Thread.sleep(100);
        assertTrue(sync(() -> Bukkit.getPlayer("Pfay").hasPermission("fenvolix.test")));
        assertTrue(sync(() -> Bukkit.getPlayer("Pfay").hasPermission("litebans.kick")));
        assertFalse(sync(() -> Bukkit.getPlayer("Pgil").hasPermission("litebans.kick")));
        assertFalse(sync(() -> Bukkit.getPlayer("Pgil").hasPermission("bukkit.command.version")));
    }

    @Test
    void activeBoosterNoticeWithTip() throws Exception {
        try {
            boosters("INSERT INTO booster_active VALUES (null, 1, 'Powner', UNIX_TIMESTAMP() * 1000, 600000, 'Global', 2, 0, 1, 'COIN')");
            run("join Phal");
            // The notice and tip line must appear within 61 ticks of the join.
            List<String> told = told("Phal", run("tick 61"));
            assertTrue(told.contains("➜ There is an active x2.0 Global Coin booster by Powner"), told.toString());
            assertTrue(told.contains("CLICK HERE to tip for the active boosters"), told.toString());
        } finally {
            // Removed in finally so the booster is not announced to players of later tests.
            boosters("DELETE FROM booster_active WHERE owner_name = 'Powner'");
        }
    }
}
