/*
 * Enumerates the actions a player can do toward a mission, each with a numeric id and a
 * description template where "{}" marks the count. getById maps a stored id back to a constant by
 * scanning CACHE. The ids do not follow declaration order (the vote job is 100, Skywars uses 20–27
 * and 51–53), so lookups must go by id, not by ordinal.
 */
package net.fenvolix.minigames.core.missions.data;

import net.fenvolix.minigames.api.data.Identifiable;

/**
 * Mission job is something the player needs to do to complete a mission. A mission job always has a description (in
 * format that contains "{}" for number) and an id.
 */
public enum MissionJob implements Identifiable {

    // Global Jobs
    KILL_PLAYER(1, "Kill {} players"),
    /**
     * The description says "Hit" while the constant name says "KILL"; code matching on this job
     * goes by the constant or its id.
     */
    KILL_PLAYER_VOID(2, "Hit {} players in the void"),
    KILL_PLAYER_BOW(3, "Kill {} players with a bow"),
    KILL_PLAYER_SINGLEGAME(4, "Kill {} players in a single game"),
    KILL_PLAYER_BOW_SINGLEGAME(5, "Kill {} players with a bow in a single game"),
    KILL_PLAYER_SWORD_SINGLEGAME(6, "Kill {} players with a sword in a single game"),
    PROJECTILE_HIT(7, "Hit {} projectiles on players"),
    GAMES_WIN(8, "Win {} games"),
    /**
     * Id 100 sits far outside the other groups; ids only need to be distinct, not contiguous.
     */
    VOTE(100, "Vote {} times with /vote"),

    // Skywars
    SKYWARS_VOTE_NORMAL(51, "Vote for Normal mode {} times"),
    SKYWARS_VOTE_LUNATIC(52, "Vote for Lunatic mode {} times"),
    SKYWARS_VOTE_EXTREME(53, "Vote for Extreme mode {} times"),
    SKYWARS_LOOT_CHEST(20, "Loot {} chests"),
    SKYWARS_LOOT_CHEST_GAME(21, "Loot {} chests in 1 game"),
    SKYWARS_LOOT_MID_CHEST(22, "Loot {} mid chests"),
    SKYWARS_LOOT_MID_CHEST_GAME(23, "Loot {} mid chests in 1 game"),
    SKYWARS_RUMBLE_GAMECHANGE(24, "Use {} game changers"),
    SKYWARS_RUMBLE_BOOMBALL(25, "Throw {} boomballs"),
    SKYWARS_RUMBLE_DOUBLEJUMP(26, "Use {} double jumps"),
    SKYWARS_RUMBLE_OPENBOX(27, "Open {} rumble boxes"),

    // BedWars
    BEDWARS_BED_DESTROY(9, "Destroy {} beds"),
    BEDWARS_USE_FIREBALL_GAME(10, "Launch {} fireballs in 1 game"),
    BEDWARS_USE_FIREBALL(11, "Launch {} fireballs"),
    BEDWARS_USE_SILVERFISH_GAME(12, "Spawn {} silverfish in 1 game"),
    /**
     * Uses 54 rather than a number next to the other BedWars ids (9–16), because 17–19 stay
     * unused.
     */
    BEDWARS_USE_SILVERFISH(54, "Spawn {} silverfish"),
    BEDWARS_PLACE_TNT(49, "Place {} TNT"),
    BEDWARS_FINAL_KILL(13, "Eliminate {} players from a game"),
    BEDWARS_PICKUP_DIAMOND(14, "Pickup {} diamonds"),
    BEDWARS_PICKUP_EMERALD(15, "Pickup {} emeralds"),
    BEDWARS_USE_GOLEMS(16, "Spawn {} iron golems"),

    // TheBridge
    THEBRIDGE_NEXUS_BREAK(28, "Destroy the nexus {} times"),
    THEBRIDGE_GATHER_REDSTONE(29, "Mine {} redstone ore"),
    THEBRIDGE_GATHER_LAPIS(30, "Mine {} lapis lazuli ore"),
    THEBRIDGE_GATHER_SMELT_GOLD(31, "Smelt {} gold ore"),
    THEBRIDGE_GATHER_SMELT_IRON(32, "Smelt {} iron ore"),
    THEBRIDGE_MINE_DIAMOND(33, "Mine {} diamonds"),
    THEBRIDGE_OBTAIN_EXP(34, "Obtain {} enchantment levels"),
    THEBRIDGE_ENCHANT_ARMOR(35, "Enchant any {} pieces of armor"),
    THEBRIDGE_ENCHANT_TOOLS(36, "Enchant any {} tools"),
    THEBRIDGE_BUILD(37, "Place {} blocks"),
    THEBRIDGE_GATHER_MELON(38, "Mine {} melon blocks"),
    THEBRIDGE_NEXUS_BREAK_GAME(39, "Damage the nexus {} times in 1 game"),
    THEBRIDGE_CRAFT_GOLD_PICKAXE(40, "Craft {} gold pickaxe"),
    THEBRIDGE_OBTAIN_IRON_ARMOR(41, "Obtain {} set of iron armor"),
    THEBRIDGE_OBTAIN_DIAMOND_ARMOR(42, "Obtain {} set of diamond armor"),
    THEBRIDGE_OBTAIN_POTION(43, "Pick up {} potions"),
    THEBRIDGE_OBTAIN_DIAMOND_SWORD(44, "Obtain {} diamond swords"),
    THEBRIDGE_OBTAIN_DIAMOND_TOOLS(45, "Obtain {} set of diamond tools"),
    THEBRIDGE_NEXUS_DEFEND_KILL(46, "Kill {} players in your nexus"),
    THEBRIDGE_KILL_POTTED(47, "Kill {} players that have the strength potion effect"),
    THEBRIDGE_KILL_INVIS(48, "Kill {} players that have the invisibility potion effect"),

    // All games
    PLAY_GAME(50, "Play {} games");

    /**
     * values() returns a new array on every call, so one copy is kept here for getById's scan.
     */
    public static final MissionJob[] CACHE = values();

    private final int id;
    private final String description;

    MissionJob(int id, String description) {
        this.id = id;
        this.description = description;
    }

    /**
     * Returns the first constant whose id matches, or null when none does. For example,
     * getById(52) returns SKYWARS_VOTE_LUNATIC, while getById(17) returns null because no constant
     * uses 17. If two constants ever shared an id, the one declared first would always win.
     */
    public static final MissionJob getById(int id) {
        for (MissionJob missionJob : MissionJob.CACHE) {
            if (missionJob.getId() == id) {
                return missionJob;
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
