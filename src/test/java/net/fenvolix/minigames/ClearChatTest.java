/*
 * Checks /clearchat. When a HELPER uses it, another player receives a flood of blank lines and a
 * notice naming the staff member. A TRIAL-ranked player is refused, and so is the console.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.util.rank.StaffRank;

import org.junit.jupiter.api.Test;

/** /clearchat. */
class ClearChatTest extends ServerTest {

    /**
     * Sets the rank on the in-memory user. It returns null only because sync expects the job to
     * produce a value.
     */
    private static void staff(String name, StaffRank rank) {
        sync(() -> {
            Users.getUser(name, GameUser.class).setStaffRank(rank);
            return null;
        });
    }

    @Test
    void helperClearsEveryonesChat() {
        run("join Ccat");
        run("join Cdan");
        staff("Ccat", StaffRank.HELPER);
        List<String> dan = told("Cdan", run("chat Ccat /clearchat"));
        // Cdan receives exactly 501 lines consisting of a single space, ahead of the clear notice.
        assertEquals(501, dan.stream().filter(" "::equals).count());
        assertTrue(dan.contains("➜ The chat has been CLEARED by [Helper] Ccat"), dan.toString());
    }

    /** Below HELPER and without the permission node the command is refused; the console can't use it. */
    @Test
    void refusedBelowHelperAndFromConsole() {
        run("join Ceve");
        staff("Ceve", StaffRank.TRIAL);
        List<String> eve = told("Ceve", run("chat Ceve /clearchat"));
        assertTrue(anyContains(eve, "You do not have access to that command."), eve.toString());
        assertTrue(anyContains(run("clearchat"), "This command cannot be used from console."));
    }
}
