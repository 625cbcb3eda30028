/*
 * Defines the SkyWars talents as public static constants of one class. Each constant holds an id,
 * a display name, an icon builder, description lines, and level description lines with %chance%
 * and %value% placeholders. The constructors expand a start chance, a per-level chance increase
 * and a value into eight TalentLevel entries priced from one fixed table. registerAll finds the
 * constants by reflection and hands each one to the talent API. The abilities listener reads each
 * level's chance and value back when it decides whether an effect fires and how strong it is.
 */
package net.fenvolix.minigames.core.items.talent.skywars;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.talent.TalentLevel;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;

/**
 * Each constant is an instance of this class, and the instances never change after construction.
 */
public class FenvolixSkyWarsTalents implements SkyWarsTalent {
  
  /**
   * The arguments are: id, name, icon, description, level description, start chance, chance
   * increase per level, and value. Triple Arrow's chance runs 5, 10, … up to 40 at level 8.
   */
  public static final SkyWarsTalent TRIPLE_ARROW = new FenvolixSkyWarsTalents(
    1,
    "Triple Arrow",
    new ItemBuilder(Material.ARROW),
    new String[]{"&7Shoot 3 arrows at the same time."},
    new String[]{"&b%chance%% &7chance to shoot 3 arrows", "&7at the same time."},
    5,
    5,
    0
  );
  
  public static final SkyWarsTalent ADRENALINE_BOOST = new FenvolixSkyWarsTalents(
    2,
    "Adrenaline",
    new ItemBuilder(Material.BLAZE_POWDER),
    new String[]{"&7When you get hurt have the chance", "&7to get a speed boost."},
    new String[]{"&b%chance%% &7chance to get a speed boost", "&7when you get hurt."},
    4,
    4,
    0
  );
  
  /**
   * The value 50 is passed to getDamageReduction as its level and gives a 52% cut before the
   * listener's extra ×0.75.
   */
  public static final SkyWarsTalent FEATHER_WEIGHT = new FenvolixSkyWarsTalents(
    3,
    "Feather Weight",
    new ItemBuilder(Material.FEATHER),
    new String[]{"&7Take less fall damage."},
    new String[]{"&b%chance%% &7chance to take &b%value%% &7less", "&7fall damage."},
    10,
    5,
    50
  );
  
  /**
   * Value 50 becomes a 52% damage increase in the listener.
   */
  public static final SkyWarsTalent AGGRESSIVE_MODE = new FenvolixSkyWarsTalents(
    4,
    "Last Stand",
    new ItemBuilder(Material.DIAMOND_SWORD),
    new String[]{"&7Do more damage when you have less", "&7than 5 hearts."},
    new String[]{"&b%chance%% &7chance to inflict &b50% &7more damage", "&7when you have 5 hearts or less."},
    7,
    7,
    50
  );
  
  public static final SkyWarsTalent ARROW_TANK = new FenvolixSkyWarsTalents(
    5,
    "Arrow Tank",
    new ItemBuilder(Material.CHAINMAIL_CHESTPLATE),
    new String[]{"&7Take less damage from arrows."},
    new String[]{"&b%chance%% &7chance to take &b%value%% &7less", "&7damage from arrows."},
    5,
    5,
    50
  );
  
  public static final SkyWarsTalent FIRE_RESISTANCE = new FenvolixSkyWarsTalents(
    6,
    "Lava Walker",
    new ItemBuilder(Material.MAGMA_CREAM),
    new String[]{"&7Take less fire damage."},
    new String[]{"&b%chance%% &7chance of taking &b%value%% &7less damage", "&7from fire and/or lava."},
    10,
    5,
    50
  );
  
  /**
   * The array constructor supplies one value per level, read in seconds. At chance 5 plus 3 per
   * level, level 8 has a 26% chance and lasts 3.6 seconds.
   */
  public static final SkyWarsTalent RAGE = new FenvolixSkyWarsTalents(
    7,
    "Rage",
    new ItemBuilder(Material.NETHER_STALK),
    new String[]{"&7Receive strength when killing", "&7other players."},
    new String[]{"&b%chance%% &7chance of getting Strength II for", "&b%value% &7seconds after a kill."},
    5,
    3,
    new double[]{1.3, 1.6, 2, 2.3, 2.6, 3, 3.3, 3.6}
  );
  
  /**
   * Chance runs from 5 to 26 across the eight levels, and the value is not read by the listener.
   */
  public static final SkyWarsTalent REFUND = new FenvolixSkyWarsTalents(
    8,
    "Refund",
    new ItemBuilder(Material.CAULDRON_ITEM),
    new String[]{"&7Receive arrows back after", "&7firing them."},
    new String[]{"&b%chance%% &7chance of getting back your shot arrow."},
    5,
    3,
    0
  );
  
  public static final SkyWarsTalent WIZARD = new FenvolixSkyWarsTalents(
    9,
    "Wizard",
    new ItemBuilder(Material.BLAZE_ROD),
    new String[]{"&7Set your arrows on fire."},
    new String[]{"&b%chance%% &7chance to set your arrows on fire."},
    8,
    4,
    0
  );
  
  public static final SkyWarsTalent SECOND_BREATH = new FenvolixSkyWarsTalents(
    10,
    "Second Breath",
    new ItemBuilder(Material.NETHER_STAR),
    new String[]{"&7Chance to receive regeneration", "&7after a kill."},
    new String[]{"&b%chance%% &7chance to get Regeneration II for", "&b2 seconds &7after a kill."},
    5,
    3,
    0
  );
  
  private final int id;
  private final String name;
  private final ItemBuilder icon;
  private final List<TalentLevel> levels;
  private final String[] description;
  private final String[] levelDesc;
  
  /**
   * Every level gets the same value, and only the chance and price change from level to level.
   */
  public FenvolixSkyWarsTalents(int id, String name, ItemBuilder builder, String[] description,
    String[] levelDesc, int startChance, int chanceIncrease, double value) {
    this.id = id;
    this.name = name;
    this.icon = builder;
    this.description = description;
    this.levelDesc = levelDesc;
    // Level i costs prices[i − 1], so level 3 costs 5000 and level 8 costs 75000.
    levels = setLevels(startChance, chanceIncrease, value, new int[]{ 1000, 2500, 5000, 10000, 20000, 35000, 50000, 75000 });
  }
  
  public FenvolixSkyWarsTalents(int id, String name, ItemBuilder builder, String[] description,
    String[] levelDesc, int startChance, int chanceIncrease, double[] value) {
    this.id = id;
    this.name = name;
    this.icon = builder;
    this.description = description;
    this.levelDesc = levelDesc;
    // The value array must have at least eight entries because setLevels indexes value[0] through
    // value[7].
    levels = setLevels(startChance, chanceIncrease, value, new int[]{ 1000, 2500, 5000, 10000, 20000, 35000, 50000, 75000 });
  }
  
  // Registers every public final talent constant declared in this class
  public static void registerAll() {
    // Only fields whose modifiers include FINAL pass the filter, and field.get(null) reads each
    // one as a static value.
    Arrays.stream(FenvolixSkyWarsTalents.class.getFields())
      .filter(field -> (field.getModifiers() & Modifier.FINAL) == Modifier.FINAL)
      .forEach(field -> {
        try {
          // A field's value is cast to SkyWarsTalent before it is registered.
          API.getTalentAPI().registerTalent((SkyWarsTalent) field.get(null));
        } catch (IllegalArgumentException | IllegalAccessException e) {
          // A failed field is reported and logged, and the stream continues with the next field.
          MinigameCore.quickSentryCapture(e);
          Bukkit.getLogger().severe("Could not register talent " + e.getMessage());
        }
      });
  }
  
  private List<TalentLevel> setLevels(int startChance, int chanceIncrease, double value, int[] prices) {
    List<TalentLevel> levels = new ArrayList<>();
    // Levels are numbered 1 to 8, and each level's chance is startChance + (i − 1) ×
    // chanceIncrease. For example, start 10 and increase 5 give 10, 15, … 45.
    for (int i = 1; i <= 8; i++) {
      levels.add(new TalentLevel(i,
        startChance + (i - 1) * chanceIncrease, prices[i - 1],
        value));
    }
    
    return levels;
  }
  
  private List<TalentLevel> setLevels(int startChance, int chanceIncrease, double[] value, int[] prices) {
    List<TalentLevel> levels = new ArrayList<>();
    for (int i = 1; i <= 8; i++) {
      // Unlike the other overload, each level takes its own entry from the value array.
      levels.add(new TalentLevel(i,
        startChance + (i - 1) * chanceIncrease, prices[i - 1],
        value[i - 1]));
    }
    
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
