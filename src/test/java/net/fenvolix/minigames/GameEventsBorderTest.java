package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.event.GameEvent;
import net.fenvolix.minigames.core.game.event.GameEventManager;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.scoreboard.Team;
import org.junit.jupiter.api.Test;

/** A timed game event on the scoreboard, the border shrink and end battle, /border setcenter and setsize. */
class GameEventsBorderTest extends ServerTest {

    /** The text of a sidebar line of the player's board (FenvolixBoard keeps page 0 lines as teams "§0§<index>"). */
    static String line(String player, int index) {
        // The sidebar line's team name ends in the index in hex, so index 10 is looked up as
        // "§0§a".
        return sync(() -> {
            Team team = Bukkit.getPlayer(player).getScoreboard().getTeam("§0§" + Integer.toHexString(index));
            // Returns null when the board has no such line; prefix and suffix are joined and
            // stripped of colour codes to give the shown text.
            return team == null ? null : ChatColor.stripColor(team.getPrefix() + team.getSuffix());
        });
    }

    @Test
    void gameEventShrinksTheBorderToTheEndBattle() {
        GameEngine engine = MinigameCore.getGameEngine();
        try {
            run("join Ghal");
            run("op Ghal");
            // The center has to be set before setsize; without it setsize is refused, as the other
            // test checks.
            assertTrue(told("Ghal", run("chat Ghal /border setcenter")).stream().anyMatch(l -> l.endsWith("Map center has been set to your current location.")));
            assertTrue(told("Ghal", run("chat Ghal /border setsize 50")).stream().anyMatch(l -> l.endsWith("Border size has been set to 50.")));
            assertEquals(50, MinigameCore.getConfig().getInt("bordersize"));

            // The event counts down from getTimer's 3 s and then shrinks the border to 10; the
            // "Shrunk" broadcast from the callback is checked below.
            engine.setGameEventManager(new GameEventManager(5, new GameEvent() {
                public void onExecute() {
                    engine.getBorderManager().onShrink(10, 0, () -> engine.broadcast("Shrunk"));
                }
                public void onCountdown(int timer) {
                }
                public int getTimer() {
                    return 3;
                }
                public String[] getDisplay() {
                    return new String[]{"&fBorder shrink:", "&7in %s"};
                }
            }));
            GameLifecycleTest.startGame("Gida");
            run("tick 1"); // the event's first countdown step, should the game have started on the batch's last tick
            assertEquals("Border shrink:", line("Gida", 6));
            // The start tick within the batch varies, so anything from 1 to 3 seconds left is
            // accepted.
            assertTrue(line("Gida", 5).matches("in 00:0[1-3]"), line("Gida", 5));

            // 100 ticks is 5 s, past the event's 3 s countdown.
            List<String> lines = run("tick 100");
            assertTrue(told("Ghal", lines).contains("SkyWars » Shrunk"));
            assertTrue(told("Gida", lines).contains("SkyWars » The END BATTLE has started! You will receive damage for 30 seconds!"));
            assertEquals(10, sync(() -> Bukkit.getWorlds().get(0).getWorldBorder().getSize()));

            lines = run("tick 200");
            assertTrue(anyContains(told("Ghal", lines), "won the game!"), "the end battle's damage ends the game");
            assertEquals("Game Ended", line("Ghal", 5));
            // Back to the lobby state, which the next test's startGame needs.
            GameLifecycleTest.refresh();
        } finally {
            run("tick 200"); // the border's colour fix after the refresh's changeSize
            run("deop Ghal");
            // Shared state is undone here: no event manager, no center or size in the saved
            // config, and the world border back at 60000000.
            engine.setGameEventManager(null);
            MinigameCore.getConfig().set("center", null);
            MinigameCore.getConfig().set("bordersize", null);
            MinigameCore.getConfig().saveConfig();
            sync(() -> {
                engine.getBorderManager().setWorldBorder(null);
                Bukkit.getWorlds().get(0).getWorldBorder().setSize(60000000);
                return null;
            });
        }
    }

    @Test
    void borderCommandRefusesWrongUse() {
        run("join Gjon");
        assertTrue(told("Gjon", run("chat Gjon /border setsize 20")).contains("SkyWars » You do not have access to that command."));
        run("op Gjon");
        assertEquals(List.of("Invalid usage. Try /border setcenter, setsize"), told("Gjon", run("chat Gjon /border")));
        assertEquals(List.of("Invalid usage. Try /border setsize <size>"), told("Gjon", run("chat Gjon /border setsize")));
        // Sizes that are not numbers and negative sizes both get the usage line.
        for (String size : new String[]{"big", "-1"})
            assertEquals(List.of("Invalid usage. Try /border setsize <size>"), told("Gjon", run("chat Gjon /border setsize " + size)));
        // A valid size is refused only because no center is set, so this test needs the center to
        // have been cleared beforehand.
        assertEquals(List.of("Invalid usage. Set the map center first with /border setcenter"), told("Gjon", run("chat Gjon /border setsize 20")));
        run("deop Gjon");
    }
}
