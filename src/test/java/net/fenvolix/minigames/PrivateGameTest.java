/*
 * Checks the private-game flow: a Polar MessagePrivateGameInfo naming an owner makes the game
 * private, the owner gets settings, timer and shutdown items in slots 4 to 6 while others get the
 * team selector, and only the owner may run /pg commands. The owner's UUID is derived from the
 * name the offline-mode way so it matches the player who joins. After each test the private game,
 * the engine's force flags and the game state are reset so later tests see a public lobby.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.polar.PolarPlayerEvent;

import org.bukkit.Bukkit;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** A private game announced by Polar; the owner's hot-bar items, /pg settings and kick, shutdown. */
class PrivateGameTest extends ServerTest {

    static void privateGameOf(String owner) {
        run("tick 20"); // PolarMinigame subscribes a second after the start
        // Hashes "OfflinePlayer:" plus the name into a name-based UUID, the way Bukkit derives
        // offline-mode player UUIDs.
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + owner).getBytes(StandardCharsets.UTF_8));
        run("polar MessagePrivateGameInfo {\"game\":{\"owner\":\"" + uuid + "\"}}");
    }

    static ItemStack item(String player, int slot) {
        return sync(() -> Bukkit.getPlayer(player).getInventory().getItem(slot));
    }

    @AfterEach
    void publicAgain() {
        // These are static, so they are reset directly rather than through commands.
        PolarMinigame.setPrivateGame(null);
        GameEngine.FORCE_START = false;
        GameEngine.FORCE_STOP = false;
        GameState.setState(GameState.IN_LOBBY);
    }

    @Test
    void ownerManagesThePrivateGame() {
        privateGameOf("Gpia");
        run("join Gpia");
        run("join Gqin");
        assertTrue(item("Gpia", 4).isSimilar(PolarPlayerEvent.GAME_SETTINGS) && item("Gpia", 5).isSimilar(PolarPlayerEvent.SKIP_TIMER)
                && item("Gpia", 6).isSimilar(PolarPlayerEvent.SHUTDOWN_SERVER));
        assertTrue(item("Gqin", 0).isSimilar(PolarPlayerEvent.TEAM_SELECTOR) && item("Gqin", 6) == null);

        // Only the first told line is checked, and its ending must be the owner-only refusal.
        assertTrue(told("Gqin", run("chat Gqin /pg kick Gpia")).get(0).endsWith("Only the private game owner can manage this game."));
        assertTrue(told("Gpia", run("chat Gpia /pg")).contains("Manage your private game"));
        run("use Gpia 4");
        assertEquals("Private Game - Settings", sync(() -> Bukkit.getPlayer("Gpia").getOpenInventory().getTopInventory().getTitle()));

        // Slot 5 toggles the timer: the first use starts the countdown (STARTING), the second
        // pauses it and the state falls back to IN_LOBBY, where 100 ticks leave it.
        List<String> lines = run("use Gpia 5");
        assertTrue(told("Gqin", lines).contains("Gpia has skipped the timer!"));
        assertEquals(GameState.STARTING, GameState.getState());
        assertTrue(told("Gpia", run("use Gpia 5")).get(0).endsWith("Timer has been paused."));
        run("tick 100");
        assertEquals(GameState.IN_LOBBY, GameState.getState(), "a paused timer stays paused");

        lines = run("chat Gpia /pg kick Gqin");
        // The kick message must arrive within 40 ticks.
        lines.addAll(run("tick 40"));
        assertTrue(anyContains(lines, "You have been kicked from this private game by Gpia"));
    }

    /** The lobby's hot-bar items are gone once the game runs: the owner's Toggle Timer can't start it again. */
    @Test
    void ownerItemsCannotRestartARunningGame() {
        privateGameOf("Gsam");
        run("join Gsam");
        run("join Gtom");
        run("use Gsam 5");
        // Ticks 20 at a time, up to 40 rounds, until the game is running.
        for (int i = 0; i < 40 && GameState.getState() != GameState.IN_GAME; i++) run("tick 20");
        assertNull(item("Gsam", 5));
        List<String> lines = run("use Gsam 5");
        lines.addAll(run("tick 40"));
        assertEquals(GameState.IN_GAME, GameState.getState());
        assertFalse(anyContains(lines, "The game has started!"), lines.toString());
        run("damage Gtom Gsam 30");
        GameLifecycleTest.refresh();
    }

    @Test
    void shutdownItemStopsTheServer() {
        privateGameOf("Grob");
        run("join Grob");
        // Using the item with left_click_air does nothing; the plain use right after sends the
        // shutdown message and the Agones shutdown within 20 ticks.
        assertFalse(anyContains(run("use Grob 6 left_click_air"), "MessageShutdownPrivateGame"), "a left click uses no item");
        List<String> lines = run("use Grob 6");
        lines.addAll(run("tick 20"));
        assertTrue(anyContains(lines, "MessageShutdownPrivateGame"));
        assertTrue(lines.contains("[agones] Shutdown"));
    }
}
