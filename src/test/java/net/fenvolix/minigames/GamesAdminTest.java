/*
 * Checks /gamesadmin and its /ga alias. Money changes reach online players directly and are queued
 * in games_queue for another game type. The tests also cover refusals and argument errors, toggles
 * that flip and flip back, reboot scheduling and cancelling, and gifts given to everyone.
 * Asynchronous effects are awaited with two helpers. poll repeats a query until it returns a row,
 * and await ticks the server until a transcript line appears.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/** /gamesadmin routes to its subcommands behind their permissions. */
class GamesAdminTest extends ServerTest {

    /**
     * Up to 50 tries, 100 ms apart. It returns the first non-null value, or null if none arrives
     * within about 5 s.
     */
    static Object poll(String sql, Object... params) throws Exception {
        Object value = null;
        for (int i = 0; i < 50 && value == null; i++) {
            value = query(sql, params);
            if (value == null) Thread.sleep(100);
        }
        return value;
    }

    /** Waits (ticking) until a line containing the text was printed since the transcript had that size. */
    static String await(int from, String text) throws Exception {
        // Each round rescans every line since from, then ticks once and sleeps, so output from
        // asynchronous work has time to print. After 50 rounds it fails with AssertionError.
        for (int i = 0; i < 50; i++) {
            for (String line : since(from))
                if (line.contains(text)) return line;
            run("tick 1");
            Thread.sleep(100);
        }
        throw new AssertionError("never printed: " + text);
    }

    @Test
    void coinsAndBrainsForOnlineAndQueuedPlayers() throws Exception {
        run("join Sann");
        run("join Sbob");
        // Op gives Sann every permission node, so each subcommand is allowed.
        run("op Sann");
        List<String> lines = run("chat Sann /ga coins add Sbob 50");
        assertTrue(told("Sbob", lines).contains("+50 coins"), lines.toString());
        assertTrue(anyContains(told("Sann", lines), "Successfully added Sbob 50x coins."));
        run("chat Sann /ga brains set Sbob 7");
        // Sbob starts this test at 0 coins, so adding 50 coins and setting brains to 7 gives 50 +
        // 7 = 57.
        assertEquals(57, (int) sync(() -> Users.getUser("Sbob", GameUser.class).getBrains() + Users.getUser("Sbob", GameUser.class).getCoins()));

        // another game type is queued for that game's server
        run("chat Sann /ga coins remove Sbob 9 BEDWARS");
        // The queued entry must carry the -9 change and the BedWars game type.
        Object content = poll("SELECT q.content FROM games_queue q JOIN global_data g ON g.id = q.user_id WHERE g.name = 'Sbob' AND q.content LIKE '%coins%'");
        assertTrue(content.toString().contains("-9") && content.toString().contains("BedWars"), content.toString());
    }

    @Test
    void refusalsAndWrongArguments() throws Exception {
        run("join Sann");
        run("join Sbob");
        run("op Sann");
        // Without any permission, Sbob is refused at the command level.
        assertTrue(anyContains(told("Sbob", run("chat Sbob /ga info")), "You do not have access to that command."));
        // the command itself allowed, the subcommand not
        sync(() -> {
            // Grants only the base command node, so subcommands are still checked on their own.
            Bukkit.getPlayer("Sbob").addAttachment(Bukkit.getPluginManager().getPlugin("MinigameCore")).setPermission("crafti.common.command.gamesadmin", true);
            return null;
        });
        List<String> bob = told("Sbob", run("chat Sbob /ga coins add Sbob 5"));
        assertTrue(anyContains(bob, "You do not have the permission."), bob.toString());
        // Without subcommand permissions, the bare /ga output lists no "/ga …" lines.
        assertTrue(told("Sbob", run("chat Sbob /ga")).stream().noneMatch(l -> l.startsWith("/ga ")));

        assertTrue(anyContains(told("Sann", run("chat Sann /ga coins add Sbob")), "Usage: /ga coins <set|add|remove> <target> <amount> [gamemode]"));
        assertTrue(anyContains(told("Sann", run("chat Sann /ga coins add Sbob x")), "Number x is not a valid one."));
        assertTrue(anyContains(told("Sann", run("chat Sann /ga coins give Sbob 5")), "Unknown action give."));
        // Setting coins for another game type is refused, because set needs the user online.
        assertTrue(anyContains(told("Sann", run("chat Sann /ga coins set Sbob 5 BEDWARS")), "User has to be online to set coins."));
        // The unknown-user reply arrives later, so the transcript size is noted and await ticks
        // until the line shows up.
        int from = org.bukkit.craftbukkit.Main.TRANSCRIPT.size();
        run("chat Sann /ga coins add Sznobody 5");
        await(from, "[Sann] (!) User Sznobody does not exist.");
        assertTrue(anyContains(told("Sann", run("chat Sann /ga forcechristmas")), "Please specify a rarity"));
        assertTrue(anyContains(told("Sann", run("chat Sann /ga forcechristmas SHINY")), "Please pick a rarity"));
    }

    @Test
    void togglesFlipAndFlipBack() {
        run("join Sann");
        run("op Sann");
        // Each pair is a subcommand and the message its first use prints. The second use must
        // print something, but not that message, proving the state flipped back.
        String[][] toggles = {{"debugqueries", "Query debugging is now enabled."}, {"debugstats", "Stats debugging is now enabled."},
                {"debugmissions", "Mission debugging is now enabled."}, {"debugqueuedata", "Queue data debugging is now enabled."},
                {"enablelogger", "Logging in console is now disabled."}, {"togglefailsave", "Fail save is now disabled"},
                {"togglerefresh", "Default rebooting is now enabled"}, {"matrixmode", "Matrix Mode enabled."}};
        for (String[] toggle : toggles) {
            List<String> first = told("Sann", run("chat Sann /ga " + toggle[0]));
            assertTrue(anyContains(first, toggle[1]), toggle[0] + " " + first);
            List<String> second = told("Sann", run("chat Sann /ga " + toggle[0]));
            assertTrue(!anyContains(second, toggle[1]) && !second.isEmpty(), toggle[0] + " " + second);
        }
        List<String> info = run("gamesadmin info");
        // After its two calls, togglerefresh is back to disabled in the info output.
        assertTrue(info.contains("Toggle Refresh: disabled") && info.contains("Shutting down after: disabled"), info.toString());
        assertTrue(anyContains(run("gamesadmin debugknowncommands"), "Command /gamesadmin -> "));
    }

    @Test
    void rebootCountsDownAndCancels() {
        run("join Sann");
        run("op Sann");
        assertTrue(anyContains(told("Sann", run("chat Sann /ga rebooting 30")), "Rebooting successfully started!"));
        // A second rebooting request is refused while one is pending. The cancel is confirmed
        // within the 40 ticks that follow.
        assertTrue(anyContains(told("Sann", run("chat Sann /ga rebooting")), "There is already a rebooting!"));
        run("chat Sann /ga rebooting cancel");
        assertTrue(anyContains(told("Sann", run("tick 40")), "The reboot has been cancelled."));
    }

    @Test
    void giftsReachEveryone() throws Exception {
        run("join Sann");
        run("join Sbob");
        run("op Sann");
        run("chat Sann /ga spooky");
        // /ga spooky must leave a SKULL_ITEM in Sbob's inventory.
        assertTrue(sync(() -> java.util.Arrays.stream(Bukkit.getPlayer("Sbob").getInventory().getContents()).anyMatch(i -> i != null && i.getType() == org.bukkit.Material.SKULL_ITEM)));
        List<String> lines = run("chat Sann /ga forcechristmas TIER_2");
        assertTrue(anyContains(told("Sbob", lines), "Sann gave everybody a Christmas Present!"), lines.toString());
        // The Christmas present is queued for Sbob as a lootBox entry in games_queue.
        Object content = poll("SELECT q.content FROM games_queue q JOIN global_data g ON g.id = q.user_id WHERE g.name = 'Sbob' AND q.content LIKE '%lootBox%'");
        assertTrue(content != null);
    }
}
