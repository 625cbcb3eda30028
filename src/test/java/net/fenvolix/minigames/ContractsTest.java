/*
 * Exercises the contract handler against the SkyWars row of games_contracts, together with
 * per-player contract progress. Before each test, that row is replaced by a fresh one with only
 * its type set. Afterwards the row is deleted, and the handler's lobby contracts are emptied and
 * reloaded, so one test's rotation never carries over into another. The helpers arm a contract for
 * a player with a chosen start time, fire void kills while capturing what the killer was told,
 * read the active ids back as JSON, and poll the saved player JSON until an asynchronous save
 * shows up.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import net.fenvolix.minigames.api.game.KillReason;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.contracts.Contract;
import net.fenvolix.minigames.core.contracts.ContractHandler;
import net.fenvolix.minigames.core.contracts.data.ContractProgress;
import net.fenvolix.minigames.core.game.events.GameKillPlayerEvent;
import net.fenvolix.minigames.core.jobs.JobTier;
import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The daily contract rotation in games_contracts, progress, completion with rewards, expiry with refund. */
class ContractsTest extends ServerTest {

    /**
     * Every statement below appends this clause, so it only ever touches the SkyWars row.
     */
    private static final String ROW = "WHERE type = 'SkyWars'";

    @BeforeEach
    void seedRotationRow() throws Exception {
        // Deleting first keeps at most one SkyWars row, which the single-value query calls below
        // depend on.
        execute("DELETE FROM games_contracts " + ROW);
        execute("INSERT INTO games_contracts (type) VALUES ('SkyWars')");
    }

    @AfterEach
    void restore() throws Exception {
        execute("DELETE FROM games_contracts " + ROW);
        sync(() -> {
            // The in-memory list is emptied before loadContracts reads the table again, now
            // without the test row.
            handler().getActiveLobbyContracts().clear();
            handler().loadContracts();
            return null;
        });
    }

    private static void execute(String sql) throws Exception {
        try (var c = db()) {
            c.createStatement().execute(sql);
        }
    }

    private static ContractHandler handler() {
        return MinigameCore.getContractHandler();
    }

    private static Contract contract(int id) {
        // An id that no contract has makes orElseThrow fail the test instead of returning null.
        return handler().getAllContracts().stream().filter(c -> c.getId() == id).findFirst().orElseThrow();
    }

    private static IngameUser user(String name) {
        return Users.getUser(name, IngameUser.class);
    }

    /**
     * resetProgress wipes any progress from earlier tests before activation. A caller can backdate
     * startTime to make the contract expire. The same ContractProgress object is returned, so
     * later assertions see its live counts.
     */
    private static ContractProgress activate(String name, int id, long startTime) {
        return sync(() -> {
            ContractProgress progress = user(name).getProgress(contract(id));
            progress.resetProgress();
            progress.setActivated(true);
            progress.setStartTime(startTime);
            return progress;
        });
    }

    /** What the player was told while the job ran on the main thread (and 3 ticks after). */
    private static List<String> toldDuring(String name, Callable<?> job) {
        // Transcript lines are counted first, so since(from) yields only lines printed by the job
        // or during the three ticks after it.
        int from = Main.TRANSCRIPT.size();
        sync(job);
        run("tick 3");
        return told(name, since(from));
    }

    private static List<String> voidKill(String killer, String target) {
        return toldDuring(killer, () -> {
            // KillReason.VOID is what makes the kill count toward the KILL_PLAYER_VOID job checked
            // below.
            Bukkit.getPluginManager().callEvent(new GameKillPlayerEvent(user(killer), null, user(target), KillReason.VOID));
            return null;
        });
    }

    private static List<Integer> active() throws Exception {
        List<Integer> ids = new ArrayList<>();
        // active_contracts holds a JSON array of contract ids stored as text, and each element is
        // read as an int.
        for (JsonElement id : JsonParser.parseString((String) query("SELECT active_contracts FROM games_contracts " + ROW)).getAsJsonArray())
            ids.add(id.getAsInt());
        return ids;
    }

    private static void assertNewDailySet(List<Integer> ids, List<Integer> yesterday) {
        // Seven distinct ids are required. Their tiers are tallied by ordinal in an array of four
        // slots and must come out as four TIER_1, two TIER_2 and one TIER_3, with none taken from
        // the previous set.
        assertEquals(7, new HashSet<>(ids).size(), ids.toString());
        int[] tiers = new int[4];
        for (int id : ids) tiers[contract(id).getContract().getTier().ordinal()]++;
        assertEquals(List.of(4, 2, 1), List.of(tiers[JobTier.TIER_1.ordinal()], tiers[JobTier.TIER_2.ordinal()], tiers[JobTier.TIER_3.ordinal()]));
        assertTrue(ids.stream().noneMatch(yesterday::contains), ids + " repeats " + yesterday);
    }

    private static String saved(String name, String text) throws Exception {
        String last = null;
        // Tries up to 50 times, 100 ms apart (about 5 s), because the save on quit lands
        // asynchronously. It matches the lowercased name. If the text never appears, it returns
        // the last value read, so the caller's assertion can show it.
        for (int i = 0; i < 50; i++) {
            Object json = query("SELECT d.contracts FROM games_skywars_data d JOIN global_data g ON g.id = d.user_id WHERE g.name = ?", name.toLowerCase());
            last = json == null ? null : json.toString();
            if (last != null && last.contains(text)) return last;
            Thread.sleep(100);
        }
        return last;
    }

    @Test
    void dailyRotationPicksFourTwoOneNewContractsOncePerDay() throws Exception {
        // On the fresh row, with no reset time yet, the first check picks a set with nothing to
        // avoid.
        sync(() -> { handler().checkContractsReset(); return null; });
        List<Integer> first = active();
        assertNewDailySet(first, List.of());
        long reset = ((Number) query("SELECT reset FROM games_contracts " + ROW)).longValue();
        // the two times are read one after the other, so a millisecond may pass between them
        long day = ((Number) query("SELECT next_reset FROM games_contracts " + ROW)).longValue() - reset - TimeUnit.DAYS.toMillis(1);
        assertTrue(day >= 0 && day < 1000, "next reset " + day + " ms off one day");
        // prev_contract_changes records the picked contracts, starting with the first active id.
        assertTrue(query("SELECT prev_contract_changes FROM games_contracts " + ROW).toString().contains("\"contract\":" + first.get(0)));
        assertEquals(7, handler().getActiveGamemodeContracts().size());

        sync(() -> { handler().checkContractsReset(); return null; });
        assertEquals(first, active(), "the same day keeps its contracts");

        // A next_reset of 1 lies far in the past, so the next check must rotate.
        execute("UPDATE games_contracts SET next_reset = 1 " + ROW);
        sync(() -> { handler().checkContractsReset(); return null; });
        List<Integer> previous = active();
        assertNewDailySet(previous, first);
        // updateNewContractData rotates unconditionally. Each of the ten rounds is checked only
        // against the set just before it.
        for (int i = 0; i < 10; i++) {
            sync(() -> { handler().updateNewContractData(); return null; });
            List<Integer> next = active();
            assertNewDailySet(next, previous);
            previous = next;
        }
    }

    @Test
    void voidKillsCompleteAnActivatedContractWithRewardsAndSaveIt() throws Exception {
        run("join Mann");
        run("join Mbob");
        ContractProgress progress = activate("Mann", 6, System.currentTimeMillis()); // I am void challenge: 5 void kills
        ContractProgress idle = sync(() -> { // Slayer, kills, not bought
            ContractProgress slayer = user("Mann").getProgress(contract(2));
            slayer.resetProgress();
            return slayer;
        });
        // Four kills leave the contract one short of its five.
        for (int i = 0; i < 4; i++) voidKill("Mann", "Mbob");
        assertEquals(4, progress.getProgress(TypedJob.KILL_PLAYER_VOID));

        List<String> told = voidKill("Mann", "Mbob");
        assertTrue(anyContains(told, "You completed a Contract") && anyContains(told, "I am void challenge"), told.toString());
        assertTrue(anyContains(told, "Coins") && anyContains(told, "5 Brains"), told.toString());
        // Completing a contract also deactivates it.
        assertTrue(progress.isCompleted() && !progress.isActivated());
        // A sixth kill neither announces completion again nor moves the count past 5.
        assertFalse(anyContains(voidKill("Mann", "Mbob"), "You completed"), "paid once");
        assertEquals(5, progress.getProgress(TypedJob.KILL_PLAYER_VOID));
        assertTrue(idle.getProgress().isEmpty(), "contracts not bought don't progress");

        run("quit Mann");
        // The save on quit is awaited until it includes contract 6.
        String json = saved("Mann", "{\"contract\":6,");
        assertTrue(json.contains("{\"contract\":6,\"activated\":false,\"completed\":true,")
                && json.contains("\"progress\":[{\"job\":" + TypedJob.KILL_PLAYER_VOID.getId() + ",\"value\":5}]"), json);
    }

    @Test
    void expiredContractsAreRefundedHalfTheirCost() throws Exception {
        run("join Mann");
        long now = System.currentTimeMillis();
        // Forty-one minutes exceeds the 40-minute limit, so on rejoin Slayer is refunded 50, half
        // of 100. God Archer has only just started and stays active.
        activate("Mann", 2, now - TimeUnit.MINUTES.toMillis(41)); // Slayer: cost 100, 40 minutes
        activate("Mann", 13, now); // God Archer: cost 250, 1 hour
        run("quit Mann");
        // Waits for the save that carries the exact start time, so the rejoin loads the backdated
        // values.
        saved("Mann", "\"start_time\":" + now);
        List<String> told = told("Mann", run("join Mann"));
        assertTrue(anyContains(told, "refunded 50") && anyContains(told, "Slayer"), told.toString());
        assertFalse(anyContains(told, "God Archer"), told.toString());
        ContractProgress slayer = sync(() -> user("Mann").getProgress(contract(2)));
        ContractProgress archer = sync(() -> user("Mann").getProgress(contract(13)));
        assertTrue(slayer.isCompleted() && !slayer.isActivated());
        assertTrue(archer.isActivated() && !archer.isCompleted());

        // Two hours is past God Archer's one hour. Checking the user directly fails it and refunds
        // 125, half of 250.
        archer.setStartTime(now - TimeUnit.HOURS.toMillis(2));
        told = toldDuring("Mann", () -> { user("Mann").checkContractsReset(); return null; });
        assertTrue(anyContains(told, "You have failed God Archer") && anyContains(told, "refunded 125"), told.toString());
        assertFalse(archer.isActivated());
    }

    @Test
    void bestSingleGameKeepsTheHighestValuePerContract() {
        run("join Mann");
        ContractProgress diamonds = activate("Mann", 11, System.currentTimeMillis()); // Mining Diamonds: 15 in 1 game
        activate("Mann", 3, System.currentTimeMillis()); // Teleporter, another job
        sync(() -> { user("Mann").setProgressGame(TypedJob.SKYWARS_HAVE_DIAMONDS, 10); return null; });
        // Of the two game values 10 and 4, the contract keeps the higher one, 10.
        sync(() -> { user("Mann").setProgressGame(TypedJob.SKYWARS_HAVE_DIAMONDS, 4); return null; });
        assertEquals(10, diamonds.getProgress(TypedJob.SKYWARS_HAVE_DIAMONDS));
    }
}
