/*
 * Drives player chat through the test server and checks what others see. The static chat helper
 * fires a chat event and hands it back so a test can read the final message and format the
 * listeners left on it. The run("chat …") calls instead collect the transcript lines each player
 * was told. The second test moves the game to END and always restores IN_LOBBY in its finally
 * block, so later tests start in the lobby.
 */
package net.fenvolix.minigames;

import static net.fenvolix.minigames.PlayersTest.state;
import static net.fenvolix.minigames.PlayersTest.stored;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;

import net.fenvolix.minigames.core.game.state.GameState;

import org.bukkit.Bukkit;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.junit.jupiter.api.Test;

/** Chat format with rank, level and chat colour; /ignore; emotes and the top rank's coloured "gg". */
class ChatTest extends ServerTest {

    /**
     * The first argument false marks the event as not asynchronous, since it is fired inside sync
     * rather than from a chat thread. Recipients are a fresh HashSet of the online players.
     * callEvent runs every listener before returning, so getMessage and getFormat show their
     * edits.
     */
    static AsyncPlayerChatEvent chat(String name, String text) {
        return sync(() -> {
            AsyncPlayerChatEvent e = new AsyncPlayerChatEvent(false, Bukkit.getPlayer(name), text, new HashSet<>(Bukkit.getOnlinePlayers()));
            Bukkit.getPluginManager().callEvent(e);
            return e;
        });
    }

    @Test
    void formatIgnoreAndEmotes() throws Exception {
        // Rank 4 renders as [Diamond] and level 7 as [7], and the ":star:" emote in the text
        // becomes ✪.
        stored("Pkim", "`rank` = 4, level = 7");
        run("join Pkim");
        run("join Plee");
        List<String> lines = run("chat Pkim :star: hi");
        assertTrue(told("Plee", lines).contains("► [Diamond] Pkim [7] » ✪ hi"), lines.toString());

        assertTrue(told("Plee", run("chat Plee /ignore Pkim")).contains("(!) You are now ignoring Pkim."));
        lines = run("chat Pkim hi");
        // While Plee ignores Pkim, Plee is told nothing, but Pkim still gets exactly one line for
        // their own message.
        assertTrue(told("Plee", lines).isEmpty() && told("Pkim", lines).size() == 1, lines.toString());
        assertTrue(anyContains(told("Plee", run("chat Plee /ignore")), "Pkim"));
        // Running the same /ignore Pkim again toggles the ignore off.
        assertTrue(anyContains(told("Plee", run("chat Plee /ignore Pkim")), "You are no longer ignoring Pkim."));
        assertEquals(1, told("Plee", run("chat Pkim hi")).size());
        assertTrue(anyContains(told("Plee", run("chat Plee /ignore Plee")), "You can not ignore yourself."));

        assertTrue(told("Plee", run("chat Plee /emotes")).contains(":star: ► ✪"));
    }

    @Test
    void topRankGgAndChatColourOnlyAtTheEnd() throws Exception {
        stored("Pmay", "`rank` = 4, chat_color = '&a'");
        stored("Pned", "`rank` = 3, chat_color = '&a'");
        run("join Pmay");
        run("join Pned");
        // Outside the END state even the top rank's "gg" is left as typed.
        assertEquals("gg all", chat("Pmay", "gg all").getMessage());
        try {
            state(GameState.END);
            AsyncPlayerChatEvent top = chat("Pmay", "gg all");
            // At END, rank 4's leading "gg" is wrapped in §d§l, and the stored &a chat colour
            // resumes as §a for the rest of the message and at the end of the format.
            assertEquals("§d§lgg§a all", top.getMessage());
            assertTrue(top.getFormat().endsWith("§a %2$s"), top.getFormat());
            AsyncPlayerChatEvent gold = chat("Pned", "gg all :star:");
            // Rank 3 keeps the text exactly as typed, emote code included, and its format ends in
            // §f rather than its stored &a.
            assertEquals("gg all :star:", gold.getMessage());
            assertTrue(gold.getFormat().endsWith("§f %2$s"), gold.getFormat());
        } finally {
            // Runs even when an assertion fails, so the END state never leaks into other tests.
            state(GameState.IN_LOBBY);
        }
    }
}
