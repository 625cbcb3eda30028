/*
 * Each test writes rows straight into booster_active and advances the server 300 ticks, which is
 * 15 s at 20 ticks a second. It then waits until the booster API holds the expected number of
 * active boosters. Tips, and boosters that are given, are checked through the rows that land in
 * games_queue. After each test every booster row is deleted and one more poll is run, so the next
 * test starts with none active.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.Callable;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.util.rank.StaffRank;

import org.bukkit.craftbukkit.Main;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Boosters polled from booster_active, /tip and /givebooster. */
class BoosterTest extends ServerTest {

    /**
     * The owner id written into every inserted booster; the owner's payouts are looked up by it.
     */
    private static final int OWNER = 424242;

    /**
     * Tries up to 50 times, 100 ms apart (about 5 s), then asserts once more so that a timeout
     * fails with a message.
     */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 50 && !condition.call(); i++) Thread.sleep(100);
        assertTrue(condition.call());
    }

    /**
     * The query result is cast to Number because counts may come back as different numeric types.
     */
    private static long count(String sql, Object... params) throws Exception {
        return ((Number) query(sql, params)).longValue();
    }

    /**
     * The fixed 2 and 'COIN' show up as "x2.0" and "Coin" in the join announcement; the row id is
     * left to the database.
     */
    private static void booster(String owner, long activated, long duration, String server) throws Exception {
        try (var c = db(); var insert = c.prepareStatement("INSERT INTO booster_active VALUES (null, ?, ?, ?, ?, ?, 2, 0, 1, 'COIN')")) {
            insert.setInt(1, OWNER);
            insert.setString(2, owner);
            insert.setLong(3, activated);
            insert.setLong(4, duration);
            insert.setString(5, server);
            insert.execute();
        }
    }

    /** One poll of booster_active, as the 15 s timer runs it. */
    private static void poll(int activeBoosters) throws Exception {
        // The tick command may return before the API has refreshed, so the count is awaited
        // instead of read at once.
        run("tick 300");
        await(() -> MinigameCore.getBoosterAPI().getActiveBoosters().size() == activeBoosters);
    }

    private static int userId(String name) {
        return sync(() -> Users.getUser(name, GameUser.class).getUserId());
    }

    @AfterEach
    void noBoosters() throws Exception {
        // Clears boosters left by the test; poll(0) then confirms the API has dropped them too.
        try (var c = db()) {
            c.createStatement().execute("DELETE FROM booster_active");
        }
        poll(0);
    }

    @Test
    void tipPaysTipperAndOwnerWithCooldown() throws Exception {
        // The bedwars booster started 2 h ago and lasts 1 h, so it ended an hour ago; the poll
        // deletes it, which leaves 3 rows.
        long now = System.currentTimeMillis();
        booster("Cowner", now, 3_600_000, "skywars");
        booster("Cowner", now, 3_600_000, "global");
        booster("NimbusNetwork", now, 3_600_000, "skywars");
        booster("Cowner", now - 7_200_000, 3_600_000, "bedwars");
        poll(3);
        assertEquals(3, count("SELECT COUNT(*) FROM booster_active"), "the expired booster is deleted");

        run("join Ctia");
        // The join announcement and the tip prompt appear during the ticks after joining.
        List<String> joined = told("Ctia", run("tick 70"));
        assertTrue(joined.contains("➜ There is an active x2.0 Skywars Coin booster by Cowner"), joined.toString());
        assertTrue(joined.contains("CLICK HERE to tip for the active boosters"), joined.toString());

        // Three boosters are active, but the one by NimbusNetwork is hosted by the server, so only
        // 2 are tipped.
        assertTrue(anyContains(told("Ctia", run("chat Ctia /tip")), "You tipped for 2 boosters."));
        int tia = userId("Ctia");
        // skywars: 15 coins, 8 xp; global: 10 coins, 6 xp in each of the 3 modes (Nimbus); the same for the owner
        await(() -> count("SELECT COUNT(*) FROM games_queue WHERE user_id = ?", tia) == 4
                && count("SELECT COUNT(*) FROM games_queue WHERE user_id = ?", OWNER) == 4);
        // The owner gets the skywars share: 15 coins and 8 xp.
        assertEquals(1, count("SELECT COUNT(*) FROM games_queue WHERE user_id = ? AND content LIKE '%\"coins\":15,\"gameMode\":\"skywars\",\"experience\":8%'", OWNER));
        // The tipper gets one global row for each of the 3 modes, each with 10 coins and 6 xp.
        assertEquals(3, count("SELECT COUNT(*) FROM games_queue WHERE user_id = ? AND content LIKE '%\"coins\":10,%\"experience\":6%'", tia));

        // a tipped booster that ends keeps its cooldown in the user's map
        try (var c = db()) {
            // Ending the global booster leaves only the skywars boosters active.
            c.createStatement().execute("DELETE FROM booster_active WHERE server = 'global'");
        }
        poll(2);
        // The skywars booster was tipped already, and the ended global one keeps its cooldown, so
        // the tip is refused.
        assertTrue(anyContains(told("Ctia", run("chat Ctia /tip")), "You can not tip yet for some boosters."));
        // Quitting writes the cooldown map to tip_cooldown.
        run("quit Ctia");
        await(() -> String.valueOf(query("SELECT tip_cooldown FROM games_global_data WHERE user_id = ?", tia)).contains("cooldown"));
    }

    @Test
    void serverBoostersCannotBeTipped() throws Exception {
        // The single active booster is hosted by the server.
        booster("NimbusNetwork", System.currentTimeMillis(), 3_600_000, "global");
        poll(1);
        run("join Cuma");
        assertTrue(told("Cuma", run("chat Cuma /tip")).contains("(!) You can not tip boosters that are hosted by the server."));
    }

    @Test
    void giveBoosterQueuesIt() throws Exception {
        run("join Cgus");
        // The arguments are user, server, multiplier, minutes, personal, currency and amount; 30
        // minutes is stored as 1800000 ms.
        assertTrue(run("givebooster Cgus skywars 2 30 true experience 3").contains("(!) Gave Cgus 3x 2.0 skywars Experience personal booster (30 min)."));
        int gus = userId("Cgus");
        await(() -> count("SELECT COUNT(*) FROM games_queue WHERE user_id = ? AND content LIKE ?", gus,
                "{\"type\":\"boosterQueue\",%\"server\":\"skywars\",\"multiplier\":2.0,\"duration\":1800000,%\"personal\":true,\"currency\":\"EXPERIENCE\"},\"amount\":3}}") == 1);
    }

    /** Only ADMIN staff (or the permission) may give; wrong server, numbers, currency and unknown players are refused. */
    @Test
    void giveBoosterRefusals() throws Exception {
        run("join Chal");
        // A MODERATOR is refused first; after the rank is raised to ADMIN, the same command
        // succeeds.
        sync(() -> {
            Users.getUser("Chal", GameUser.class).setStaffRank(StaffRank.MODERATOR);
            return null;
        });
        assertTrue(anyContains(run("chat Chal /givebooster Chal global 2 30"), "You do not have access to that command."));
        sync(() -> {
            Users.getUser("Chal", GameUser.class).setStaffRank(StaffRank.ADMIN);
            return null;
        });
        assertTrue(anyContains(told("Chal", run("chat Chal /givebooster Chal global 2 30")), "Gave Chal 1x 2.0 global Coin booster"));

        assertTrue(run("givebooster Chal nope 2 30").contains("(!) Unknown server nope."));
        assertTrue(run("givebooster Chal global two 30").contains("(!) Multiplier, minutes and amount have to be numbers."));
        assertTrue(run("givebooster Chal global 2 30 false gems").contains("(!) Unknown currency gems."));
        // The unknown user is reported later in the transcript, not in the lines that run returns,
        // so it is awaited.
        run("givebooster Cnobody global 2 30");
        await(() -> anyContains(Main.TRANSCRIPT, "User Cnobody does not exist."));
    }
}
