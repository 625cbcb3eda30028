/*
 * Defines seven fixed Bed Wars talents as public constants. Each holds an id, a name, an icon,
 * description lines and an eight-level ladder built when the constant is created. Every level gets
 * a price from one shared table, a chance that grows linearly with the level, and a value taken
 * from a per-level array or repeated across all levels. registerAll finds the constants by
 * reflection and hands each to the talent API, so it must run before any talent is looked up by
 * id.
 */
package net.fenvolix.minigames.core.items.talent.bedwars;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.talent.TalentLevel;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;

public class BedWarsTalents implements BedWarsTalent {

    /**
     * Ids 1 to 7 are the registry keys. Each double array needs eight entries, one per level.
     * DIAMOND_HOARDER and EMERALD_HOARDER use the single-value form, with 0 for every level.
     */
    public static final BedWarsTalent
            FIREBALL_DELAY = new BedWarsTalents(1, "Fireball Delay", new ItemBuilder(Material.FIREBALL), new String[]{
                    "&7Decrease your fireball delay."},
            new String[]{"&7Decrease your fireball delay", "&7to &b%value% seconds&7."}, 0, 0,
            new double[]{1.0, 0.8, 0.7, 0.6, 0.5, 0.4, 0.35, 0.3}),
            GUARDIAN_ANGEL = new BedWarsTalents(2, "Guardian Angel", new ItemBuilder(Material.GOLD_CHESTPLATE),
                    new String[]{"&7Increase your spawn protection timer."}, new String[]{"&7Increase your spawn protection timer", "&7to &b%value% seconds&7."}, 100, 0,
                    new double[]{3.2, 3.4, 3.6, 3.9, 4.2, 4.4, 4.5, 4.7}),
            SECOND_BREATH = new BedWarsTalents(3, "Second Breath", new ItemBuilder(Material.NETHER_STAR),
                    new String[]{"&7Chance to receive regeneration", "&7after a final kill."}, new String[]{"&b%chance%% &7chance to get Regeneration II for", "&b%value% seconds &7after a final kill."}, 6, 2,
                    new double[]{2.5, 3.5, 4.5, 5.5, 5.9, 6.1, 6.3, 6.6}),
            DIAMOND_HOARDER = new BedWarsTalents(4, "Diamond Hoarder", new ItemBuilder(Material.DIAMOND),
                    new String[]{"&7Chance to receive an extra", "&7diamond on picking up diamond."}, new String[]{"&b%chance%% &7chance to get &ban extra diamond", "&7after picking up diamonds."}, 4, 3, 0),
            EMERALD_HOARDER = new BedWarsTalents(5, "Emerald Hoarder", new ItemBuilder(Material.EMERALD),
                    new String[]{"&7Chance to receive an extra", "&7emerald on picking up emerald."}, new String[]{"&b%chance%% &7chance to get &ban extra emerald", "&7after picking up emeralds."}, 4, 3, 0),
            RUSHER = new BedWarsTalents(6, "Rusher", new ItemBuilder(Material.FEATHER),
                    new String[]{"&7Get a speed boost after destroying", "&7a teams bed."}, new String[]{"&b%chance%% &7chance to get &bSpeed II", "&7for &b%value% seconds&7."}, 6, 4,
                    new double[]{5.5, 6.5, 7.5, 8.5, 9.0, 9.5, 10.0, 10.5}),
            RESPAWN_TIMER = new BedWarsTalents(7, "Respawn Timer", new ItemBuilder(Material.BED),
                    new String[]{"&7Decrease your respawn time"}, new String[]{"&7Decrease your respawn timer", "&7to &b%value% seconds&7."}, 100, 0,
                    new double[]{5.3, 5.1, 4.8, 4.5, 4.2, 4.1, 4.0, 3.9});

    private final int id;
    private final String name;
    private final ItemBuilder icon;
    private final List<TalentLevel> levels;
    private final String[] description, levelDesc;

    /**
     * Single-value form: v becomes the value of all eight levels.
     */
    public BedWarsTalents(int id, String name, ItemBuilder builder, String[] description, String[] levelDesc
            , int startChance, int chanceIncrease, double v) {
        this.id = id;
        this.name = name;
        this.icon = builder;
        this.description = description;
        this.levelDesc = levelDesc;
        // Level i costs the i-th price, so level 1 costs 1000 and level 8 costs 75000. The array
        // must keep eight entries to match the loop in setLevels.
        this.levels = setLevels(startChance, chanceIncrease, v, new int[]{1000, 2500, 5000, 10000, 20000, 35000, 50000, 75000});
    }

    /**
     * Per-level form: v[i-1] becomes the value of level i. For example, FIREBALL_DELAY gets 1.0 at
     * level 1 and 0.3 at level 8.
     */
    public BedWarsTalents(int id, String name, ItemBuilder builder, String[] description, String[] levelDesc
            , int startChance, int chanceIncrease, double[] v) {
        this.id = id;
        this.name = name;
        this.icon = builder;
        this.description = description;
        this.levelDesc = levelDesc;
        this.levels = setLevels(startChance, chanceIncrease, v, new int[]{1000, 2500, 5000, 10000, 20000, 35000, 50000, 75000});
    }

    public static void registerAll() {
        // Modifier.FINAL is 16, so the mask keeps only final public fields. All seven constants
        // are static, so field.get(null) reads them without an instance.
        Arrays.stream(BedWarsTalents.class.getFields()).filter(field -> (field.getModifiers() & Modifier.FINAL) == 16).forEach(field -> {
            try {
                API.getTalentAPI().registerTalent((BedWarsTalent) field.get(null));
            } catch (IllegalArgumentException | IllegalAccessException e) {
                // A failed read is logged, and the loop continues with the remaining fields.
                Bukkit.getLogger().severe("Could not register talent " + e.getMessage());
            }
        });
    }

    private List<TalentLevel> setLevels(int startChance, int chanceIncrease, double v, int[] prices) {
        List<TalentLevel> levels = new ArrayList<>();
        // Level i has a chance of startChance + (i-1)*chanceIncrease. SECOND_BREATH starts at 6
        // with a step of 2, so its level 8 has 6 + 7*2 = 20. A step of 0 keeps the chance fixed,
        // as with GUARDIAN_ANGEL at 100.
        for (int i = 1; i <= 8; i++)
            levels.add(new TalentLevel(i, startChance + ((i - 1) * chanceIncrease), prices[i - 1], v));

        return levels;
    }

    private List<TalentLevel> setLevels(int startChance, int chanceIncrease, double[] v, int[] prices) {
        List<TalentLevel> levels = new ArrayList<>();
        // Same ladder, but the value is read per level, so an array with fewer than eight entries
        // makes construction throw.
        for (int i = 1; i <= 8; i++)
            levels.add(new TalentLevel(i, startChance + ((i - 1) * chanceIncrease), prices[i - 1], v[i - 1]));

        return levels;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ItemBuilder getIcon() {
        return icon;
    }

    @Override
    public List<TalentLevel> getLevels() {
        // Returns the list built in the constructor, not a copy, ordered from level 1 to 8.
        return levels;
    }

    @Override
    public String[] getDescription() {
        return description;
    }

    @Override
    public String[] getLevelDesc() {
        return levelDesc;
    }

}
