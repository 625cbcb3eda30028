/*
 * Defines the SkyWars talents as constants, each with eight purchasable levels whose proc chance
 * grows by a fixed step per level and whose prices come from one shared table. The constructor
 * turns a start chance, a step and either one value or eight per-level values into the level list.
 * registerAll finds the constants by reflection and hands each to the talent API. Lookups by id,
 * name, icon, levels or description return the stored fields as they are.
 */
package net.fenvolix.minigames.core.items.talent.skywars;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.talent.TalentLevel;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;

public class PikaSkyWarsTalents implements SkyWarsTalent {

    /**
     * The last three arguments are start chance, chance step and value: level 1 has a 15 chance
     * and level 8 has 15 + 7 * 5 = 50.
     */
    public static final SkyWarsTalent TRIPLE_ARROW = new PikaSkyWarsTalents(1, "Triple Arrow",
            new ItemBuilder(Material.ARROW), new String[]{"&7Chance to shoot 3 arrows at the same time."},
            new String[]{"&e%chance%% &7chance to shoot 3 arrows"}, 15, 5, 0.0);

    public static final SkyWarsTalent ESCAPIST = new PikaSkyWarsTalents(2, "Escapist",
            new ItemBuilder(Material.FEATHER), new String[]{"&7When being hit you have a", "&7chance to get a speed boost."},
            new String[]{"&e%chance%% &7chance to get a speed boost", "&7when you get hit by players."}, 8, 4, 0.0);

    /**
     * Per-level values are used here, so level 3 heals 40 percent of the damage dealt.
     */
    public static final SkyWarsTalent VAMPIRE = new PikaSkyWarsTalents(3, "Vampire",
            new ItemBuilder(Material.NETHER_STALK), new String[]{"&7Chance to regain health when damaging players."},
            new String[]{"&e%chance%% &7chance to heal &e%value%% &7of", "&7the damage dealt."}, 5, 3, new double[]{35, 38, 40, 42, 45, 48, 50, 55});

    public static final SkyWarsTalent FALLEN_ANGEL = new PikaSkyWarsTalents(4, "Fallen Angel",
            new ItemBuilder(Material.GOLD_AXE), new String[]{"&7Chance to deal more damage when", "&7you lost half of your health."},
            new String[]{"&e%chance%% &7chance to deal &e%value%% &7more damage",
                    "&7when you have less than half of your health."}, 7, 7, 50.);

    public static final SkyWarsTalent SNIPER = new PikaSkyWarsTalents(5, "Sniper", new ItemBuilder(Material.COMPASS),
            new String[]{"&7Chance to deal more arrow damage."},
            new String[]{"&e%chance%% &7chance to deal &e%value%% &7more", "&7damage when shooting."}, 5, 5, 20.);

    public static final SkyWarsTalent GUARDIAN = new PikaSkyWarsTalents(6, "Guardian",
            new ItemBuilder(Material.DIAMOND_CHESTPLATE), new String[]{"&7Chance to take less damage."},
            new String[]{"&e%chance%% &7chance of taking &e%value%% &7less damage"}, 5, 3, 30.);

    /**
     * Chance runs from 50 at level 1 to 50 + 7 * 5 = 85 at level 8, and the value array gives the
     * regeneration seconds, from 2 up to 23.
     */
    public static final SkyWarsTalent PALADIN = new PikaSkyWarsTalents(7, "Paladin",
            new ItemBuilder(Material.GOLDEN_APPLE), new String[]{"&7Chance to receive regeneration", "after a kill."},
            new String[]{"&e%chance%% &7chance of receiving regeneration", "&7for &e%value% &7seconds after a kill"}, 50,
            5, new double[]{2, 5, 7, 9, 12, 15, 17, 23});

    private final int id;
    private final String name;
    private final ItemBuilder icon;
    /**
     * Holds exactly eight entries, built once in the constructor; getLevels hands out this same
     * list.
     */
    private final List<TalentLevel> levels;
    private final String[] description;
    private final String[] levelDesc;

    public PikaSkyWarsTalents(final int id, final String name, final ItemBuilder builder, final String[] description, final String[] levelDesc, final int startChance,
            final int chanceIncrease, final double value) {
        this.id = id;
        this.name = name;
        this.icon = builder;
        this.description = description;
        this.levelDesc = levelDesc;
        // Every talent using this constructor shares the same price table, from 1000 for level 1
        // up to 75000 for level 8.
        this.levels = setLevels(startChance, chanceIncrease, value, new int[]{1000, 2500, 5000, 10000, 20000, 35000, 50000, 75000});
    }

    public PikaSkyWarsTalents(final int id, final String name, final ItemBuilder builder, final String[] description, final String[] levelDesc, final int startChance,
            final int chanceIncrease, final double[] value) {
        this.id = id;
        this.name = name;
        this.icon = builder;
        this.description = description;
        this.levelDesc = levelDesc;
        this.levels = setLevels(startChance, chanceIncrease, value, new int[]{1000, 2500, 5000, 10000, 20000, 35000, 50000, 75000});
    }

    /**
     * Register talents automatically
     */
    public static void registerAll() {
        // getFields returns only public fields, and field.get(null) reads them as static values.
        Arrays.stream(PikaSkyWarsTalents.class.getFields())
                .filter(field -> (field.getModifiers() & 16) == 16)
                .forEach(field -> {
                    try {
                        API.getTalentAPI().registerTalent((SkyWarsTalent) field.get(null));
                    } catch (IllegalArgumentException | IllegalAccessException e) {
                        MinigameCore.quickSentryCapture(e);
                        Bukkit.getLogger().severe("Could not register talent " + e.getMessage());
                    }
                });
    }

    private List<TalentLevel> setLevels(final int startChance, final int chanceIncrease, final double value, final int[] prices) {
        final List<TalentLevel> levels = new ArrayList<>();
        // The loop always builds eight levels, so the price table must have at least eight
        // entries.
        for (int i = 1; i <= 8; i++) {
            // The chance rises linearly: with a start of 5 and a step of 3, level 4 gets 5 + 3 * 3
            // = 14.
            levels.add(new TalentLevel(i, startChance + ((i - 1) * chanceIncrease), prices[i - 1], value));
        }
        return levels;
    }

    private List<TalentLevel> setLevels(final int startChance, final int chanceIncrease, final double[] value, final int[] prices) {
        final List<TalentLevel> levels = new ArrayList<>();
        for (int i = 1; i <= 8; i++) {
            // Level i takes value[i - 1], so the value array also needs at least eight entries.
            levels.add(new TalentLevel(i, startChance + ((i - 1) * chanceIncrease), prices[i - 1], value[i - 1]));
        }
        return levels;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public ItemBuilder getIcon() {
        return this.icon;
    }

    @Override
    public List<TalentLevel> getLevels() {
        return this.levels;
    }

    @Override
    public String[] getDescription() {
        return this.description;
    }

    @Override
    public String[] getLevelDesc() {
        return this.levelDesc;
    }

}
