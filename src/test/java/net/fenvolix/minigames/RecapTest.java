/*
 * Checks the end-of-game recap. The games_recap line the server prints is found among a command's
 * output and parsed as JSON, and each user's stats are then looked up by username. Games are
 * started through GameLifecycleTest and driven by console damage, quit and tick lines until the
 * last elimination ends them. GameLifecycleTest.refresh runs at the end of each test.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerMoveEvent;
import org.junit.jupiter.api.Test;

/** The recap sent to Polar's games_recap when the game ends. */
class RecapTest extends ServerTest {

    /** The recap JSON sent among the lines. */
    static JsonObject recap(List<String> lines) {
        // With no such line, orElseThrow throws NoSuchElementException, so a missing recap fails
        // the test here.
        String line = lines.stream().filter(l -> l.startsWith("[polar] games_recap ")).findFirst().orElseThrow();
        return JsonParser.parseString(line.substring("[polar] games_recap ".length())).getAsJsonObject();
    }

    /** Each user's recap stats by name. */
    static Map<String, JsonObject> users(JsonObject recap) {
        Map<String, JsonObject> users = new HashMap<>();
        // A repeated username keeps only the last entry's stats.
        for (JsonElement user : recap.getAsJsonArray("users"))
            users.put(user.getAsJsonObject().get("username").getAsString(), user.getAsJsonObject().getAsJsonObject("stats"));
        return users;
    }

    @Test
    void recapsKillsDeathsAssistsBlocksTeamDeathsAndWinners() {
        GameLifecycleTest.startGame("Gkim", "Glou", "Gmia");
        sync(() -> {
            Player ann = Bukkit.getPlayer("Gkim");
            Location from = ann.getLocation();
            // Each event moves one block along x, from x - 1 to x, so x = 1..3 gives the 3 Blocks
            // Moved asserted below.
            for (int x = 1; x <= 3; x++)
                Bukkit.getPluginManager().callEvent(new PlayerMoveEvent(ann, from.clone().add(x - 1, 0, 0), from.clone().add(x, 0, 0)));
            return null;
        });
        // Damage lines name the victim first and the attacker second. Gkim hits Gmia for 5 here
        // and gets the assist once Glou kills Gmia next.
        run("damage Gmia Gkim 5");
        run("damage Gmia Glou 30");
        // After Glou kills Gkim, Glou is the only one left, so the recap is printed in this
        // command's output.
        JsonObject recap = recap(run("damage Gkim Glou 30"));

        Map<String, JsonObject> users = users(recap);
        assertEquals("2", users.get("Glou").get("Kills").getAsString());
        assertEquals("1", users.get("Gkim").get("Assists").getAsString());
        assertEquals("3", users.get("Gkim").get("Blocks Moved").getAsString());
        assertEquals("1", users.get("Gmia").get("Deaths").getAsString());
        assertEquals("[\"Glou\"]", recap.get("winners").toString());
        assertEquals(3, recap.get("players").getAsInt());
        // Teams carrying timeAliveMs are the ones that died, which the message below names.
        long deadTeams = recap.getAsJsonArray("teams").asList().stream().filter(t -> t.getAsJsonObject().has("timeAliveMs")).count();
        assertEquals(2, deadTeams, "the teams of Gmia and Gkim died");
        GameLifecycleTest.refresh();
    }

    @Test
    void aPlayerLeavingMidGameCountsAsHisTeamsDeath() {
        GameLifecycleTest.startGame("Gnia", "Gola");
        List<String> lines = run("quit Gola");
        // The recap can come after the quit, so the lines of both commands are gathered. addAll
        // works because run returns a fresh ArrayList.
        lines.addAll(run("tick 2"));
        JsonObject recap = recap(lines);
        assertEquals("[\"Gnia\"]", recap.get("winners").toString());
        assertEquals(1, recap.getAsJsonArray("teams").asList().stream().filter(t -> t.getAsJsonObject().has("timeAliveMs")).count());
        GameLifecycleTest.refresh();
    }
}
