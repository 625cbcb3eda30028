/*
 * Grants experience by firing a reward event on the server thread and reads what the player is
 * told after a few ticks. Coins are granted through addCoins or the /ga command, and the saved
 * columns are read after the player quits. Rank and booster multipliers are covered, along with
 * level-ups that carry leftover experience, the level cap at 100, and coins for another game mode,
 * which are written to games_queue instead of the balance. The stored, boosters and waitFor
 * helpers come from PlayersTest. waitFor is used to wait out the asynchronous save before the
 * database is read.
 */
package net.fenvolix.minigames;

import static net.fenvolix.minigames.PlayersTest.boosters;
import static net.fenvolix.minigames.PlayersTest.stored;
import static net.fenvolix.minigames.PlayersTest.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.game.events.GamePlayerReceiveRewardEvent;
import net.fenvolix.minigames.core.game.reward.GameReward;
import net.fenvolix.minigames.core.game.reward.GameRewardType;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/** Experience and coins with rank and booster multipliers, level-ups, rewards queued for other modes. */
class LevelsCoinsTest extends ServerTest {

    /**
     * Fires the EXP reward event for the named in-game user with the given amount, ticks the
     * server five times so the resulting messages are sent, and returns only the lines sent to
     * that player.
     */
    static List<String> experience(String name, int amount) {
        sync(() -> {
            Bukkit.getPluginManager().callEvent(new GamePlayerReceiveRewardEvent(Users.getUser(name, IngameUser.class),
                    new GameReward(GameRewardType.EXP, amount), amount));
            return null;
        });
        return told(name, run("tick 5"));
    }

    /**
     * Builds SQL that selects one games_global_data column for a player by joining global_data on
     * the user id. The name is pasted into the text, so callers pass the stored lower-case name.
     */
    static String column(String column, String name) {
        return "SELECT g." + column + " FROM games_global_data g JOIN global_data d ON d.id = g.user_id WHERE d.name = '" + name + "'";
    }

    @Test
    void boostedExperienceLevelsUpAndCoinsGetRankAndBooster() throws Exception {
        // The rank is written to the stored row before the join, so the user loads with it.
        stored("Ppat", "`rank` = 2");
        run("join Ppat");
        run("op Ppat");
        try {
            // One global booster row for experience and one for coins. Both carry the owner name
            // Powner, so the finally block can delete them by owner.
            boosters("INSERT INTO booster_active VALUES (null, 1, 'Powner', UNIX_TIMESTAMP() * 1000, 600000, 'Global', 2, 0, 1, 'EXPERIENCE'),"
                    + " (null, 1, 'Powner', UNIX_TIMESTAMP() * 1000, 600000, 'Global', 2, 0, 1, 'COIN')");
            // 150 experience doubled: level 2 needs 199, 101 are left
            List<String> told = experience("Ppat", 150);
            // Trace: 150 doubled is 300, level 2 takes 199, and 300 - 199 = 101 stays as
            // experience at level 2.
            assertTrue(anyContains(told, "LEVEL UP!") && anyContains(told, "You are now Fenvolix Level 2!"), told.toString());
            // 100 coins x (1 + 0.5 Silver + 1 booster)
            assertTrue(told("Ppat", run("chat Ppat /ga coins add Ppat 100")).contains("+250 coins"));
        } finally {
            boosters("DELETE FROM booster_active WHERE owner_name = 'Powner'");
        }
        run("quit Ppat");
        // The save on quit is asynchronous, so waitFor waits until the level column reads 2 before
        // the other columns are queried.
        assertEquals(2, waitFor(2, column("level", "ppat")));
        assertEquals(101, query(column("experience", "ppat")));
        assertEquals(250, query("SELECT s.coins FROM games_skywars_data s JOIN global_data d ON d.id = s.user_id WHERE d.name = 'ppat'"));
    }

    @Test
    void levelStopsAtHundredAndLeftoversCarry() throws Exception {
        stored("Pray", "level = 100");
        run("join Pray");
        run("join Psam");
        // At level 100, even 100,000 experience brings no level-up.
        assertFalse(anyContains(experience("Pray", 100_000), "LEVEL UP!"));
        assertEquals(100, (int) sync(() -> Users.getUser("Pray", GameUser.class).getGamesLevel()));
        // 199 to level 2, 214 more to level 3, 5 left
        List<String> told = experience("Psam", 418);
        assertTrue(anyContains(told, "You are now Fenvolix Level 3!"), told.toString());
        assertEquals(5, (int) sync(() -> Users.getUser("Psam", GameUser.class).getGamesExperience(false)));
    }

    @Test
    void coinsForOtherModesGoToTheQueue() throws Exception {
        run("join Pqin");
        // Coins for BEDWARS are not added here and addCoins returns false. SKYWARS coins are
        // added, so the balance shows only the 30.
        assertFalse(sync(() -> Users.getUser("Pqin", GameUser.class).addCoins(GameType.BEDWARS, 40)));
        assertTrue(sync(() -> Users.getUser("Pqin", GameUser.class).addCoins(GameType.SKYWARS, 30)));
        assertEquals(30, (int) sync(() -> Users.getUser("Pqin", GameUser.class).getCoins()));
        String queue = "SELECT COUNT(*) FROM games_queue q JOIN global_data d ON d.id = q.user_id WHERE d.name = 'pqin'";
        // The refused BedWars coins become one games_queue row whose content names the mode and
        // the amount.
        assertEquals(1L, ((Number) waitFor(1, queue)).longValue());
        String content = (String) query("SELECT q.content FROM games_queue q JOIN global_data d ON d.id = q.user_id WHERE d.name = 'pqin'");
        assertTrue(content.contains("BedWars") && content.contains("40"), content);
    }
}
