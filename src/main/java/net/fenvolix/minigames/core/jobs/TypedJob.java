/*
 * Lists every contract job with a fixed numeric id and a description holding a {} placeholder.
 * Jobs built from a MissionJob take its id and description when the enum is constructed. The other
 * jobs use ids from their game's own block: 200 to 207 for BedWars, 220 to 227 for SkyWars and 240
 * to 255 for TheBridge. getById searches CACHE, and Job.deserialize uses it to turn stored ids
 * back into jobs.
 */
package net.fenvolix.minigames.core.jobs;

import net.fenvolix.minigames.core.missions.data.MissionJob;

/**
 * The contract jobs. A job that is also a mission job takes that job's id and description; ids are stored in the
 * user's contracts, so they never change.
 */
public enum TypedJob implements Job {

    // Global Jobs
    KILL_PLAYER(MissionJob.KILL_PLAYER),
    KILL_PLAYER_VOID(MissionJob.KILL_PLAYER_VOID),
    KILL_PLAYER_BOW(MissionJob.KILL_PLAYER_BOW),
    GAMES_WIN(MissionJob.GAMES_WIN),
    PLAY_GAME(MissionJob.PLAY_GAME),
    /**
     * BUILD takes the TheBridge mission job's id and text, although it is listed among the global
     * jobs.
     */
    BUILD(MissionJob.THEBRIDGE_BUILD),

    // BedWars
    BEDWARS_BED_DESTROY(MissionJob.BEDWARS_BED_DESTROY),
    BEDWARS_PLACE_TNT(MissionJob.BEDWARS_PLACE_TNT),
    BEDWARS_USE_SILVERFISH_GAME(MissionJob.BEDWARS_USE_SILVERFISH_GAME),
    /**
     * If an id here equals one taken from a MissionJob, getById returns whichever job is declared
     * first, so the other job could never be restored from storage.
     */
    BEDWARS_BED_DESTROY_FIRST(200, "Destroy the first bed of a game {} times"),
    BEDWARS_FINAL_KILL_1_GAME(201, "Eliminate {} players in 1 game"),
    BEDWARS_NO_DEATH(202, "Win {} games without dying"),
    BEDWARS_STICK(203, "Hit {} players with the knockback stick"),
    BEDWARS_WIN_GAME_6(204, "Win {} games within 6 minutes"),
    BEDWARS_WIN_NO_EXPLOSIVES(205, "Win {} games without using explosives"),
    BEDWARS_WIN_STREAK(206, "Win {} games in a row"),
    BEDWARS_SOLO_STREAK(207, "Win {} solo games in a row"),

    // SkyWars
    SKYWARS_FIRSTBLOOD(220, "Get the first kill of a game {} times"),
    SKYWARS_GAPPLE(221, "Eat {} golden apples"),
    SKYWARS_HAVE_DIAMONDS(222, "Have {} diamonds in 1 game"),
    SKYWARS_HAVE_PEARLS(223, "Have {} ender pearls in 1 game"),
    SKYWARS_LOOT_FIRST(224, "Be the first to loot a chest {} times"),
    SKYWARS_LOOT_SKYCRATES(225, "Loot {} sky crates"),
    SKYWARS_PACIFIST(226, "Win {} games without killing"),
    SKYWARS_WIN_2MIN(227, "Win {} games within 2 minutes"),

    // TheBridge
    THEBRIDGE_NEXUS_DEFEND_KILL(MissionJob.THEBRIDGE_NEXUS_DEFEND_KILL),
    THEBRIDGE_MINE_DIAMOND(MissionJob.THEBRIDGE_MINE_DIAMOND),
    THEBRIDGE_END_8(240, "Win {} games within 8 minutes"),
    THEBRIDGE_FULL_GOLD_NEXUS(241, "Damage the nexus {} times in full gold armor"),
    THEBRIDGE_HEALER(242, "Heal your teammates {} times"),
    THEBRIDGE_KILL_FLINT_STEEL(243, "Kill {} players with flint and steel"),
    THEBRIDGE_KILL_FULL_DIAMOND(244, "Kill {} players in full diamond armor"),
    THEBRIDGE_MVP(245, "Be the MVP of {} games"),
    THEBRIDGE_NEXUS_BREAK_7_MIN(246, "Damage the nexus {} times in the first 7 minutes"),
    THEBRIDGE_NEXUS_BREAK_NO_KILL(247, "Damage the nexus {} times without killing"),
    THEBRIDGE_NEXUS_DEFEND_KILL_INVIS(248, "Kill {} invisible players in your nexus"),
    THEBRIDGE_STEAL_DIAMONDS(249, "Steal {} diamonds from your enemies"),
    THEBRIDGE_STEAL_GOLD(250, "Steal {} gold from your enemies"),
    THEBRIDGE_STEAL_IRON(251, "Steal {} iron from your enemies"),
    THEBRIDGE_TRAITOR_IRON(252, "Get {} set of iron armor as a Traitor"),
    THEBRIDGE_KILL_STONE_SWORD(253, "Kill {} players with a stone sword"),
    THEBRIDGE_KILL_FIST(254, "Kill {} players with your fists"),
    THEBRIDGE_SWAPPER_VOID(255, "Swap {} players into the void");

    /**
     * Cached because values() builds a new array on every call; getById scans it in declaration
     * order.
     */
    public static final TypedJob[] CACHE = values();

    private final int id;
    private final String description;

    /**
     * Copies the mission job's id and description, so this job and that mission job share one id.
     */
    TypedJob(MissionJob missionJob) {
        this(missionJob.getId(), missionJob.getDescription());
    }

    TypedJob(int id, String description) {
        this.id = id;
        this.description = description;
    }

    /**
     * Scans linearly and returns the first job with this id, or null when none matches;
     * Job.deserialize turns a null result into an id-only job.
     */
    public static TypedJob getById(int id) {
        for (TypedJob job : CACHE) {
            if (job.getId() == id) {
                return job;
            }
        }

        return null;
    }

    @Override
    public int getId() {
        return this.id;
    }

    public String getDescription() {
        return this.description;
    }

}
