package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/** Lobby countdown, start, fights, win, end and refresh; plus the countdown's cancel and a mid-game quit. */
class GameLifecycleTest extends ServerTest {

    /** Joins the players and runs the lobby countdown (config: 30 s) until the game has started. */
    static List<String> startGame(String... names) {
        // At most 40 batches of 20 ticks (40 s), which covers the 30 s countdown; the loop stops
        // as soon as the game is running.
        List<String> lines = new ArrayList<>();
        for (String name : names) lines.addAll(run("join " + name));
        for (int i = 0; i < 40 && GameState.getState() != GameState.IN_GAME; i++) lines.addAll(run("tick 20"));
        assertEquals(GameState.IN_GAME, GameState.getState());
        return lines;
    }

    /** Runs the end delay and the refresh: players go to the lobby, the server is back in the lobby state. */
    static List<String> refresh() {
        // 260 ticks is 13 s, enough for the end delay and the refresh.
        List<String> lines = run("tick 260");
        assertEquals(GameState.IN_LOBBY, GameState.getState());
        return lines;
    }

    /** Polls a query (async saves) for up to 5 s until it gives the expected value; returns the last value. */
    static Object awaitQuery(Object expected, String sql) throws Exception {
        Object value = null;
        // 50 polls 100 ms apart (5 s). Expected must not be null, since equals is called on it.
        for (int i = 0; i < 50 && !expected.equals(value = query(sql)); i++) Thread.sleep(100);
        return value;
    }

    /** The saved per-game stats of a player, once the save on quit has landed. */
    static String stats(String name) throws Exception {
        String sql = "SELECT stats FROM games_skywars_data d JOIN global_data g ON g.id = d.user_id WHERE g.realname = '" + name + "'";
        // Waits up to 5 s for a row, then reads it once more; the result is null if the save never
        // lands.
        for (int i = 0; i < 50 && query(sql) == null; i++) Thread.sleep(100);
        return (String) query(sql);
    }

    @Test
    void playsAGameFromCountdownToRefresh() throws Exception {
        List<String> lines = startGame("Gann", "Gbob", "Gcid");
        // new players play their first game with the new row's cosmetics: each slot's default
        assertEquals(57, sync(() -> Users.getUser("Gbob", IngameUser.class).getSelectedWinEffect().getId()));
        assertTrue(told("Gann", lines).contains("SkyWars » The game will start in 30 seconds."));
        assertTrue(told("Gbob", lines).contains("SkyWars » The game has started!"));
        assertTrue(sync(() -> Users.getUserList(IngameUser.class).stream().allMatch(u -> u.getTeam() != null)));

        // Gann hits Gcid before Gbob finishes him, so a player other than the killer has also
        // damaged Gcid.
        run("damage Gcid Gann 5");
        lines = run("damage Gcid Gbob 30");
        assertTrue(told("Gann", lines).contains("SkyWars » Gcid has been killed by Gbob"), lines.toString());
        assertTrue(sync(() -> Users.getUser("Gcid", IngameUser.class).isSpectating()));
        // A further hit on the spectating Gcid must print no kill message.
        assertTrue(run("damage Gcid Gann 30").stream().noneMatch(l -> l.contains("killed")), "spectators take no damage");

        lines = run("damage Gann Gbob 30");
        assertTrue(told("Gcid", lines).contains("SkyWars » Gbob won the game!"));
        assertTrue(told("Gbob", lines).contains("VICTORY!"));
        assertTrue(told("Gann", lines).contains("GAME OVER!"));
        assertEquals(GameState.END, GameState.getState());

        lines = refresh();
        assertTrue(anyContains(lines, "Gbob lost connection: Game Shutdown"));
        // two kills (10 coins, 5 exp each) and the win (50 coins, 25 exp); kills, wins and the assist land in the saved stats
        assertEquals(35, awaitQuery(35, "SELECT experience FROM games_global_data d JOIN global_data g ON g.id = d.user_id WHERE g.realname = 'Gbob'"));
        String bob = stats("Gbob");
        assertTrue(bob.contains("\"1\":2") && bob.contains("\"5\":1") && bob.contains("\"8\":70"), bob);
        assertTrue(stats("Gann").contains("\"3\":1"));
    }

    @Test
    void countdownStopsWithoutEnoughPlayersAndLobbyDamageIsIgnored() {
        run("join Gdan");
        run("join Geve");
        // 100 ticks is 5 s into the 30 s countdown, so it is still running.
        run("tick 100");
        assertEquals(GameState.STARTING, GameState.getState());
        List<String> lines = run("quit Geve");
        // The cancel is checked over the next 40 ticks.
        lines.addAll(run("tick 40"));
        assertTrue(told("Gdan", lines).contains("SkyWars » Not enough players, the countdown has been cancelled."));
        assertEquals(GameState.IN_LOBBY, GameState.getState());
        run("damage Gdan void 100");
        // 20.0 is full health, so the void damage was ignored.
        assertEquals(20.0, sync(() -> Bukkit.getPlayer("Gdan").getHealth()), "no damage in the lobby");
    }

    /** A Gold player joining the running game spectates it: no end-of-game loot box, not one of the recap's players */
    @Test
    void midGameJoinerSpectatesWithoutRewards() throws Exception {
        // The rank is stored before the join so it is loaded with the player.
        PlayersTest.stored("Gzoe", "`rank` = 3");
        startGame("Gxan", "Gyul");
        run("join Gzoe");
        run("tick 2");
        assertTrue(sync(() -> Users.getUser("Gzoe", IngameUser.class).isSpectating()));
        // A forced loot box makes sure the winner gets a queue row, which is set against the
        // spectator having none.
        MinigameCore.getGameEngine().setForcedLootBox(Rarity.TIER_1);
        List<String> lines = run("damage Gyul Gxan 30");
        assertTrue(told("Gzoe", lines).contains("SkyWars » Gxan won the game!"));
        assertFalse(RecapTest.users(RecapTest.recap(lines)).containsKey("Gzoe"));
        String queue = "SELECT q.content FROM games_queue q JOIN global_data g ON g.id = q.user_id WHERE g.name = ?";
        assertNotNull(LootBoxTest.poll(queue, "gxan"));
        // This is checked only after the winner's row has arrived, so it is not polled.
        assertNull(query(queue, "gzoe"));
        refresh();
    }

    @Test
    void quittingMidGameHandsTheWinToTheLastTeam() {
        startGame("Gfay", "Ggus");
        List<String> lines = run("quit Ggus");
        // Two ticks let the quit be handled before the win is checked.
        lines.addAll(run("tick 2"));
        assertTrue(told("Gfay", lines).contains("SkyWars » Gfay won the game!"));
        refresh();
    }
}
