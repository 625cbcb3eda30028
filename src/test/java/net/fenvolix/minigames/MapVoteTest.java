/*
 * Enables map voting for each test by setting the vote label on the game server's metadata,
 * inserting a map_vote row for the same name, and asking MapVote to enable itself. It then fires
 * GameEndEvent to prompt players and runs /mapvote through chat. Ratings go to map_vote_result
 * with a time column that holds when the player's cooldown ends. A rating is refused before the
 * game ends, outside 1 to 5, within 5 s of the last vote, or while voting is disabled. After each
 * test the recap is cleaned and the label and both tables are cleared.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GameEndEvent;
import net.fenvolix.minigames.core.game.world.MapVote;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** /mapvote 1-5 after a game, stored in map_vote_result. */
class MapVoteTest extends ServerTest {

    private static final String LABEL = "panda.raldenix.net/map-vote-name";

    /**
     * Edits to the returned map are how the tests set and clear the vote label.
     */
    private static Map<String, String> labels() {
        return MinigameCore.getAgonesHandler().getSdk().gameServer().get().getObjectMeta().getLabels();
    }

    /** The network names this map's vote and a map_vote row enables it; the engine asks at start as here. */
    @BeforeEach
    void enableVoting() throws Exception {
        // The label and a map_vote row with the same name are both set before voting is requested.
        labels().put(LABEL, "sw_temple");
        try (var c = db()) {
            c.createStatement().execute("INSERT INTO map_vote (servertype) VALUES ('sw_temple')");
        }
        MapVote mapVote = MinigameCore.getGameEngine().getMapVote();
        sync(() -> {
            // requestEnable reports its answer through the callback, and setEnabled stores it on
            // the same MapVote.
            mapVote.requestEnable(mapVote::setEnabled);
            return null;
        });
    }

    /** Voting off again, and the recap the game end filled cleared as the server's refresh does. */
    @AfterEach
    void disableVoting() throws Exception {
        // The recap filled at game end is cleaned on the server thread before voting is turned
        // off.
        sync(() -> {
            MinigameCore.getGameEngine().getRecapManager().cleanup();
            return null;
        });
        MinigameCore.getGameEngine().getMapVote().setEnabled(false);
        labels().remove(LABEL);
        try (var c = db()) {
            c.createStatement().execute("DELETE FROM map_vote");
            c.createStatement().execute("DELETE FROM map_vote_result");
        }
    }

    /**
     * Fires the game end on the server thread and returns the output of ten ticks, which holds the
     * rating prompt.
     */
    private static List<String> endGame() {
        sync(() -> {
            Bukkit.getPluginManager().callEvent(new GameEndEvent());
            return null;
        });
        return run("tick 10");
    }

    private static int userId(String name) {
        return sync(() -> Users.getUser(name, GameUser.class).getUserId());
    }

    @Test
    void rateAfterTheGame() throws Exception {
        run("join Cmia");
        // Before any game end the rating is refused.
        assertTrue(told("Cmia", run("chat Cmia /mapvote 4")).contains("(!) You have to play the map before rating it."));
        assertTrue(told("Cmia", endGame()).contains("How would you rate this map?"));

        List<String> rated = told("Cmia", run("chat Cmia /mapvote 4"));
        assertTrue(rated.contains("Thank you! Your rating for this map has been registered."), rated.toString());
        assertTrue(rated.contains("You voted: 4"), rated.toString());
        // The rating is stored under the player's user id and the map name from the label.
        assertEquals(4, ((Number) query("SELECT rating FROM map_vote_result WHERE user_id = ? AND servertype = 'sw_temple'", userId("Cmia"))).intValue());
    }

    /** Wrong ratings, the 5 s anti-spam window, and a disabled vote. */
    @Test
    void refusals() {
        run("join Cned");
        endGame();
        assertTrue(told("Cned", run("chat Cned /mapvote 6")).contains("(!) Invalid map rating. Please enter a number between 1-5."));
        assertTrue(told("Cned", run("chat Cned /mapvote good")).contains("(!) Invalid map rating. Please enter a number between 1-5."));
        // A valid first vote starts the 5 s window, so the next vote at once is refused.
        run("chat Cned /mapvote 2");
        assertTrue(told("Cned", run("chat Cned /mapvote 3")).contains("(!) You must wait 5 seconds before voting again."));
        MinigameCore.getGameEngine().getMapVote().setEnabled(false);
        assertTrue(anyContains(told("Cned", run("chat Cned /mapvote 3")), "This command is currently disabled."));
    }

    /** The prompt waits out the 30 min cooldown of a rating; a new rating renews the cooldown. */
    @Test
    void cooldownHidesPromptAndRenews() throws Exception {
        run("join Cola");
        run("join Cpia");
        long now = System.currentTimeMillis();
        // Cola's stored time lies ten minutes ahead, still inside the cooldown, so no prompt
        // appears. Cpia's lies one second in the past, so the prompt appears.
        try (var c = db(); var insert = c.prepareStatement("INSERT INTO map_vote_result VALUES (?, 'sw_temple', 2, ?)")) {
            insert.setInt(1, userId("Cola"));
            insert.setLong(2, now + 600_000);
            insert.execute();
            insert.setInt(1, userId("Cpia"));
            insert.setLong(2, now - 1000);
            insert.execute();
        }
        List<String> ended = endGame();
        assertFalse(told("Cola", ended).contains("How would you rate this map?"));
        assertTrue(told("Cpia", ended).contains("How would you rate this map?"));

        run("chat Cpia /mapvote 5");
        long time = ((Number) query("SELECT time FROM map_vote_result WHERE user_id = ?", userId("Cpia"))).longValue();
        // A new rating moves the time about 30 minutes ahead, past now + 29 minutes.
        assertTrue(time > now + 29 * 60_000, "cooldown renewed: " + (time - now));
    }
}
