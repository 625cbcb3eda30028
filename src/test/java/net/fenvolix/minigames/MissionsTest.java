/*
 * Drives the mission system through the test server. Players join and quit with run, while
 * missions are activated and kill events fired on the server thread through sync. The test then
 * reads the transcript lines sent to a player and polls the games_skywars_data table for the JSON
 * saved on quit. kill marks the transcript size, fires the event, advances ticks and returns only
 * the new lines. saved retries its query because the save happens asynchronously.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.fenvolix.minigames.api.game.KillReason;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GameKillPlayerEvent;
import net.fenvolix.minigames.core.missions.MissionHandler;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.missions.data.MissionProgress;
import net.fenvolix.minigames.core.missions.data.MissionRequirement;
import net.fenvolix.minigames.core.missions.missions.skywars.pika.MissionSkyWarsRichmanWeekly;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

/** Missions progressed by game events, completed with rewards, saved with the user; the staff commands. */
class MissionsTest extends ServerTest {

    /**
     * Looks up an online player by name as an IngameUser.
     */
    private static IngameUser user(String name) {
        return Users.getUser(name, IngameUser.class);
    }

    /**
     * Runs on the server thread. The progress is reset before activation so counts left from an
     * earlier activation start again at zero.
     */
    private static MissionProgress activate(String name, int missionId) {
        return sync(() -> {
            MissionProgress progress = user(name).getOrCreateMissionProgress(MinigameCore.getMissionHandler().getMissionById(missionId));
            progress.resetProgress();
            progress.setActivated(true);
            return progress;
        });
    }

    private static List<String> kill(String killer, String target, KillReason reason) {
        // Marks where the transcript ends now, so since(from) returns only the lines this kill
        // produced.
        int from = org.bukkit.craftbukkit.Main.TRANSCRIPT.size();
        sync(() -> {
            Bukkit.getPluginManager().callEvent(new GameKillPlayerEvent(user(killer), null, user(target), reason));
            return null;
        });
        // Advancing three ticks lets work scheduled by the event reach the transcript before it is
        // read.
        run("tick 3");
        return since(from);
    }

    /** The saved missions JSON once it holds the text (the save on quit is asynchronous). */
    private static String saved(String name, String text) throws Exception {
        // Polls up to 50 times at 100 ms, about five seconds in all. If the text never appears it
        // returns the last JSON seen, or null, so the caller's assertion message shows what was
        // saved.
        String last = null;
        for (int i = 0; i < 50; i++) {
            // The name is lower-cased before it is compared with global_data.name.
            Object json = query("SELECT d.missions FROM games_skywars_data d JOIN global_data g ON g.id = d.user_id WHERE g.name = ?", name.toLowerCase());
            last = json == null ? null : json.toString();
            if (last != null && last.contains(text)) return last;
            Thread.sleep(100);
        }
        return last;
    }

    @Test
    void bowKillsCompleteAMissionWithRewardsAndSaveIt() throws Exception {
        run("join Mann");
        run("join Mbob");
        MissionProgress progress = activate("Mann", 3); // SkyWars Bow: 5 bow kills
        // Four of the five bow kills the mission needs leave it just short of completion.
        for (int i = 0; i < 4; i++) kill("Mann", "Mbob", KillReason.BOW);
        assertEquals(4, progress.getProgress(MissionJob.KILL_PLAYER_BOW));
        assertFalse(progress.isCompleted());

        List<String> told = told("Mann", kill("Mann", "Mbob", KillReason.BOW));
        assertTrue(anyContains(told, "You completed a Mission"), told.toString());
        assertTrue(anyContains(told, "SkyWars Bow"), told.toString());
        assertTrue(anyContains(told, "150") && anyContains(told, "Coins"), told.toString());
        assertFalse(anyContains(told, " 10 Coins"), "the RANK_4 reward is not paid to RANK_0: " + told);
        assertTrue(progress.isCompleted());
        // A kill after completion leaves the counter at 5, so a completed mission stops counting.
        kill("Mann", "Mbob", KillReason.BOW);
        assertEquals(5, progress.getProgress(MissionJob.KILL_PLAYER_BOW));

        run("quit Mann");
        String json = saved("Mann", "{\"mission\":3,\"activated\":true,\"completed\":true,\"reset\":");
        assertTrue(json.contains("{\"mission\":3,\"activated\":true,\"completed\":true,\"reset\":")
                && json.contains("[{\"job\":3,\"value\":5,\"onegame\":false}]"), json);
    }

    @Test
    void oneGameCountersResetOnJoinAndFinishedMissionsReopen() throws Exception {
        run("join Mann");
        run("join Mbob");
        activate("Mann", 7); // SkyWars Kills: 3 kills in one game, 10 kills
        activate("Mann", 6); // SkyWars Collector: 10 chests in one game, 10 chests
        // Each sword kill counts toward the one-game kill counter and the total kill counter.
        kill("Mann", "Mbob", KillReason.SWORD);
        kill("Mann", "Mbob", KillReason.SWORD);
        sync(() -> {
            // The same four chests go to both the one-game loot job and the total loot job.
            MinigameCore.getMissionHandler().addProgress(user("Mann"), MissionJob.SKYWARS_LOOT_CHEST_GAME, 4);
            MinigameCore.getMissionHandler().addProgress(user("Mann"), MissionJob.SKYWARS_LOOT_CHEST, 4);
            return null;
        });
        run("quit Mann");
        // Waits until the saved JSON holds the value 2, from the two kills, marked onegame.
        String json = saved("Mann", "{\"job\":4,\"value\":2,\"onegame\":true}");
        assertTrue(json.contains("{\"job\":4,\"value\":2,\"onegame\":true}"), json);

        run("join Mann");
        MissionProgress progress = sync(() -> {
            // handleMissionJoin is called directly here so the counter reset on join runs before
            // the progress is read.
            user("Mann").handleMissionJoin();
            return user("Mann").getMissionProgress(MinigameCore.getMissionHandler().getMissionById(7));
        });
        assertEquals(0, progress.getProgress(MissionJob.KILL_PLAYER_SINGLEGAME), "one-game counter starts again");
        assertEquals(2, progress.getProgress(MissionJob.KILL_PLAYER));
        assertTrue(progress.isActivated());
        MissionProgress loot = sync(() -> user("Mann").getMissionProgress(MinigameCore.getMissionHandler().getMissionById(6)));
        assertEquals(0, loot.getProgress(MissionJob.SKYWARS_LOOT_CHEST_GAME), "chests looted in one game start again");
        assertEquals(4, loot.getProgress(MissionJob.SKYWARS_LOOT_CHEST));
        // the Pika server's weekly mission counts its "in 1 game" chests per game as well
        assertTrue(new MissionSkyWarsRichmanWeekly().getMissionRequirements().stream()
                .filter(r -> r.getJob().getDescription().endsWith("in 1 game")).allMatch(MissionRequirement::isOneGame));

        // A completion whose reset time is still a minute away must survive checkMissionReset.
        progress.setCompleted(true);
        progress.setResetTime(System.currentTimeMillis() + 60_000);
        sync(() -> { user("Mann").checkMissionReset(); return null; });
        assertTrue(progress.isCompleted(), "not before its reset time");
        // Once the reset time has passed, checkMissionReset clears the completed and activated
        // flags and the progress.
        progress.setResetTime(System.currentTimeMillis() - 1);
        sync(() -> { user("Mann").checkMissionReset(); return null; });
        assertFalse(progress.isCompleted() || progress.isActivated());
        assertEquals(0, progress.getProgress(MissionJob.KILL_PLAYER));
    }

    @Test
    void missionsAboveTheUsersRankDoNotProgress() {
        run("join Mann");
        run("join Mbob");
        MissionProgress progress = activate("Mann", 8); // SkyWars Kills II, RANK_1: 50 void kills
        // At RANK_0 this void kill is not counted.
        kill("Mann", "Mbob", KillReason.VOID);
        assertEquals(0, progress.getProgress(MissionJob.KILL_PLAYER_VOID));
        sync(() -> { user("Mann").setRank(Rank.RANK_1); return null; });
        // The finally block puts the rank back to RANK_0 even if the assertion fails, so later
        // tests see the default rank.
        try {
            kill("Mann", "Mbob", KillReason.VOID);
            assertEquals(1, progress.getProgress(MissionJob.KILL_PLAYER_VOID));
        } finally {
            sync(() -> { user("Mann").setRank(Rank.RANK_0); return null; });
        }
    }

    @Test
    void gamesAdminForceMissionAndDebugMissions() {
        run("join Mann");
        // Running the command with no mission id must not print an exception.
        assertFalse(anyContains(run("gamesadmin forcemission Mann"), "Exception"), "a missing id is no crash");
        assertTrue(anyContains(run("gamesadmin forcemission Mnobody 3"), "must be online"));
        assertTrue(anyContains(run("gamesadmin forcemission Mann x"), "NO_INT"));
        assertTrue(anyContains(run("gamesadmin forcemission Mann 99"), "INVALID_MISSION"));
        // Sent as Mann's chat rather than from the console, the command must not complete the
        // mission.
        List<String> refused = run("chat Mann /gamesadmin forcemission Mann 3");
        run("tick 3");
        assertFalse(anyContains(refused, "Completed mission"), refused.toString());

        // Marks the transcript so only the completion message from this forced mission is
        // searched.
        int from = org.bukkit.craftbukkit.Main.TRANSCRIPT.size();
        assertTrue(anyContains(run("gamesadmin forcemission Mann 3"), "Completed mission"));
        run("tick 3");
        assertTrue(anyContains(told("Mann", since(from)),
                "You completed a Mission"));

        // Each call flips the static flag. The first call reports enabled, and the second turns it
        // back off so later tests run without debug output.
        assertTrue(anyContains(run("gamesadmin debugmissions"), "enabled"));
        assertTrue(MissionHandler.DEBUG_MISSIONS);
        assertTrue(anyContains(run("gamesadmin debugmissions"), "disabled"));
        assertFalse(MissionHandler.DEBUG_MISSIONS);
    }
}
