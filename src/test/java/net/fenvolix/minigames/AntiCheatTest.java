/*
 * Tests drive the running server with text commands through run, and check which lines each player
 * was sent with told. State on users is changed inside sync, and database rows are waited for with
 * poll from GamesAdminTest. Each test starts by joining its own players, whose names are used
 * nowhere else in the class. The alert checks then cover suppression by check and level, and
 * toggling. The notify checks cover routing by staff rank, and the punish checks follow the
 * two-step ladder and its log rows. The logs checks compare the chat summary with the pasted full
 * list.
 */
package net.fenvolix.minigames;

import static net.fenvolix.minigames.GamesAdminTest.await;
import static net.fenvolix.minigames.GamesAdminTest.poll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.util.rank.StaffRank;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;
import org.junit.jupiter.api.Test;

/** Anticheat alerts, notifications, punishment ladders and logs. */
class AntiCheatTest extends ServerTest {

    /**
     * Sets the staff rank of an online user; the block returns null only because sync takes a
     * block that returns a value.
     */
    private static void staff(String name, StaffRank rank) {
        sync(() -> {
            Users.getUser(name, GameUser.class).setStaffRank(rank);
            return null;
        });
    }

    @Test
    void alertsReachStaffOnceUntilToggledOff() {
        run("join Sbob");
        run("join Scid");
        staff("Sbob", StaffRank.HELPER);
        // A HELPER gets the alert line and the flagged player gets nothing.
        List<String> lines = run("sparky violation Scid Speed 5");
        assertEquals(List.of("⚡ ▏ Scid might be using Speed(A) (VL 5)"), told("Sbob", lines));
        assertTrue(told("Scid", lines).isEmpty());
        // The second call has the same check and level, so it is suppressed, as the message
        // states.
        assertTrue(told("Sbob", run("sparky violation Scid Speed 5")).isEmpty(), "same check and level within 1.5 s");
        // A level of 0 never alerts.
        assertTrue(told("Sbob", run("sparky violation Scid Speed 0")).isEmpty());
        // Level 6 differs from the last alerted level 5, so it alerts again even within the same
        // 1.5 s.
        assertEquals(1, told("Sbob", run("sparky violation Scid Speed 6")).size());
        // The staff rank alone does not grant the toggle command.
        assertTrue(anyContains(told("Scid", run("chat Scid /cac toggle")), "You do not have access to that command."));

        // Both permissions are needed: the base command node and its toggle child.
        sync(() -> {
            Bukkit.getPlayer("Sbob").addAttachment(Bukkit.getPluginManager().getPlugin("MinigameCore")).setPermission("crafti.common.command.craftianticheat", true);
            Bukkit.getPlayer("Sbob").addAttachment(Bukkit.getPluginManager().getPlugin("MinigameCore")).setPermission("crafti.common.command.craftianticheat.toggle", true);
            return null;
        });
        // Once toggled off, Sbob hears nothing, even for a different check.
        assertTrue(anyContains(told("Sbob", run("chat Sbob /cac toggle")), "You will no longer receive AntiCheat notifications"));
        assertTrue(told("Sbob", run("sparky violation Scid Fly 3")).isEmpty());
        // Toggling again turns alerts back on.
        run("chat Sbob /cac toggle");

        // Stats may already hold Reach from earlier tests, so the check is relative; getOrDefault
        // gives 0 when the key is absent.
        int before = API.getViolationAPI().getPunishmentStats().getOrDefault("Reach", 0);
        run("sparky punish Scid Reach");
        assertEquals(before + 1, API.getViolationAPI().getPunishmentStats().get("Reach"));
    }

    @Test
    void notifyGoesToStaffByRank() {
        run("join Sann");
        run("join Sbob");
        run("join Scid");
        run("op Sann");
        staff("Sann", StaffRank.DEVELOPER);
        staff("Sbob", StaffRank.HELPER);
        // %newline% splits the message, so Sbob gets two lines, each with the prefix and a
        // trailing space.
        List<String> lines = run("chat Sann /cac notify watch %newline% Scid");
        assertEquals(List.of("AC ► watch ", "AC ► Scid "), told("Sbob", lines));
        assertTrue(told("Scid", lines).isEmpty());
        // With -a, the console's notice reaches only admins: the DEVELOPER gets it and the HELPER
        // does not.
        lines = run("cac notify -a admins only");
        assertEquals(List.of("AC ► admins only "), told("Sann", lines));
        assertTrue(told("Sbob", lines).isEmpty());
        // With no message, the usage line is returned.
        assertTrue(anyContains(told("Sann", run("chat Sann /cac notify")), "Use: /cac notify <message>"));
    }

    @Test
    void punishWalksTheLadderAndLogs() throws Exception {
        run("join Sbob");
        run("join Sdan");
        // The first step of the ladder kicks with reason "[VL#1] flying around" and tells the
        // other players in general words.
        List<String> lines = run("cac punish Sdan Fly flying around");
        assertTrue(told("Sbob", lines).contains("(!) A player has been removed from this server for using client modifications."));
        assertTrue(lines.contains("Kicked Sdan: [VL#1] flying around"), lines.toString());
        assertNull(Bukkit.getPlayer("Sdan"));
        // Once kicked, the player is offline and the command is refused.
        assertTrue(anyContains(run("cac punish Sdan Fly again"), "The player Sdan is not online."));
        // The log row stores the check and the ladder step as JSON.
        Object log = poll("SELECT l.log_data FROM matrix_logs l JOIN global_data g ON g.id = l.user_id WHERE g.name = 'Sdan'");
        assertTrue(log.toString().contains("\"violationType\":\"Fly\"") && log.toString().contains("\"violatedAtThisPoint\":1"), log.toString());
        // The player's stored violations count rises to 1.
        assertNotNull(poll("SELECT d.violations FROM games_global_data d JOIN global_data g ON g.id = d.user_id WHERE g.name = 'Sdan' AND d.violations LIKE '%\"timesViolated\":1%'"));

        // back soon after: the stored violation is recent, so the second ladder (a ban, not a kick) runs
        Thread.sleep(1000);
        run("join Sdan");
        lines = run("cac punish Sdan Fly flying again");
        assertTrue(anyContains(lines, "A player has been removed") && !anyContains(lines, "Kicked Sdan"), lines.toString());
        assertNotNull(poll("SELECT COUNT(*) FROM matrix_logs WHERE log_data LIKE '%\"violatedAtThisPoint\":2%' HAVING COUNT(*) > 0"));
        // A third punish right after the second produces no removal message.
        assertTrue(run("cac punish Sdan Fly within a second").stream().noneMatch(l -> l.contains("removed")));
    }

    @Test
    void logsSummariseFlagsAndPasteTheFullList() throws Exception {
        run("join Sann");
        run("join Seve");
        run("op Sann");
        sync(() -> {
            GameUser eve = Users.getUser("Seve", GameUser.class);
            // Arguments run player, ping, an unnamed number, check, VL and max VL; the paste shows
            // them as "VL: 4/10" and so on.
            API.getViolationAPI().logMatrixFlag(eve, 40, 19.5, "speed", 4, 10);
            API.getViolationAPI().logMatrixFlag(eve, 120, 19.5, "speed", 8, 10);
            API.getViolationAPI().logMatrixFlag(eve, 80, 20, "fly", 3, 5);
            return null;
        });
        // The inserts are awaited because the flags appear in matrix_flags only after a delay.
        assertNotNull(poll("SELECT COUNT(*) FROM matrix_flags WHERE username = 'Seve' HAVING COUNT(*) = 3"));

        // The transcript size is marked so that since(from) and await(from, ...) look only at the
        // output that comes after.
        int from = Main.TRANSCRIPT.size();
        run("chat Sann /cac logs Seve 1h");
        // The paste link is cut from the first line that ends with it.
        String link = await(from, "Link to full logs: ").replaceAll(".*Link to full logs: ", "");
        List<String> told = told("Sann", since(from));
        // Checks are counted and capitalised. The ping figures are 40, 120 and 80: the highest is
        // 120, the lowest 40, and the average is (40+120+80)/3 = 80.
        assertTrue(told.containsAll(List.of("2x flagged for Speed", "1x flagged for Fly", "Highest ping: 120.0", "Average ping: 80.0", "Lowest ping: 40.0")), told.toString());
        String paste;
        // Downloads the pasted text from the link.
        try (InputStream in = new URL(link).openStream()) {
            paste = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(paste.startsWith("Full logs for Seve\nShowing for time 1h") && paste.contains(" - Speed at server SkyWars on ")
                && paste.contains("VL: 8/10") && paste.contains("VL: 3/5")
                && paste.matches("(?s).* on \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d  VL: 4/10\n.*"), paste);

        from = Main.TRANSCRIPT.size();
        // The flags were logged on SkyWars, so a BedWars filter finds none.
        run("chat Sann /cac logs Seve 1h BedWars");
        await(from, "No logs found for Seve.");
        // A 1y window is rejected.
        assertTrue(anyContains(told("Sann", run("chat Sann /cac logs Seve 1y")), "Invalid time given."));
        // Without a time, the usage line is returned.
        assertTrue(anyContains(told("Sann", run("chat Sann /cac logs Seve")), "Use: /cac logs <player> <time> [gamemode]"));
    }
}
