/*
 * Defines every SkyWars kit for two server types. Each constant binds an id, a display name, its
 * item data, an icon material and data value, a reward tier, a server type and whether it can be
 * won. The constructor builds three icon suppliers for each constant: unlocked, locked and
 * selected. It picks the lore layout by server type, and by whether the id is 1 or at least 101.
 * The suppliers are lambdas that call getItemLore for the requested level, so item lists are read
 * only when an icon is drawn. register() hands only the constants whose serverType matches the
 * running server to the kit and reward APIs. Ids repeat between server types, so an id identifies
 * a kit only together with its serverType.
 */
package net.fenvolix.minigames.core.items.kit.skywars;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.items.kit.KitIconSupplier;
import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.skywars.type.BeserkerSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.BuilderSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.CannoneerSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.DefaultSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.EnchanterSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.FrogSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.GrenadeSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.HealerSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.HunterSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.KnightSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.MinerSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.NoteblockSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.PirateSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.PrincessSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.PyroSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.RusherSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.SalmonSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.ScoutSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.SlayerSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.SpySkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.WarriorSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.WolfSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.donator.BronzeSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.donator.GoldSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.donator.SilverSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.pika.BlocksSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.pika.BonkSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.pika.BunnySkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.pika.DiverSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.pika.EndermanSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.pika.FlameshotSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.pika.MineWorkerSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.pika.NinjaSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.pika.TrollSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.pika.donator.EliteSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.pika.donator.TitanSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.type.pika.donator.VIPSkyWarsKit;
import net.fenvolix.minigames.core.utils.FormatUtil;
import net.fenvolix.minigames.core.utils.inventory.ItemNames;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Each constant is its own SkyWarsKit. The interface methods are answered from the constant's
 * fields and icon suppliers, and nothing reaches the kit API until register() is called on it.
 */
public enum SkyWarsKits implements SkyWarsKit {

    /**
     * Id 1 is the starter kit for each server type. The constructor gives it a locked icon
     * identical to its unlocked one, and the false argument keeps it out of the reward pool.
     */
    DEFAULT_KIT(1, "Default", new DefaultSkyWarsKit(), Material.WOOD_SWORD, RewardTier.NONE, ServerType.FENVOLIX, false),
    BUILDER_KIT(2, "Builder", new BuilderSkyWarsKit(), Material.BRICK, RewardTier.TIER_1, ServerType.FENVOLIX),
    FROG_KIT(3, "Frog", new FrogSkyWarsKit(), Material.SLIME_BALL, RewardTier.TIER_3, ServerType.FENVOLIX),
    ENCHANTER_KIT(4, "Enchanter", new EnchanterSkyWarsKit(), Material.ENCHANTMENT_TABLE, RewardTier.TIER_3, ServerType.FENVOLIX),
    /**
     * The byte argument selects the overloads that store an icon data value. Constants without it
     * get 0 from the shorter constructors.
     */
    HEALER_KIT(5, "Healer", new HealerSkyWarsKit(), Material.POTION, (byte) 69, RewardTier.TIER_1, ServerType.FENVOLIX),
    HUNTER_KIT(6, "Hunter", new HunterSkyWarsKit(), Material.BOW, RewardTier.TIER_3, ServerType.FENVOLIX),
    KNIGHT_KIT(7, "Knight", new KnightSkyWarsKit(), Material.IRON_SWORD, RewardTier.TIER_3, ServerType.FENVOLIX),
    MINER_KIT(8, "Miner", new MinerSkyWarsKit(), Material.CHAINMAIL_HELMET, RewardTier.TIER_3, ServerType.FENVOLIX),
    PIRATE_KIT(9, "Pirate", new PirateSkyWarsKit(), Material.FIREBALL, RewardTier.TIER_3, ServerType.FENVOLIX),
    PYRO_KIT(10, "Pyro", new PyroSkyWarsKit(), Material.BLAZE_ROD, RewardTier.TIER_4, ServerType.FENVOLIX),
    RUSHER_KIT(11, "Rusher", new RusherSkyWarsKit(), Material.FEATHER, RewardTier.TIER_4, ServerType.FENVOLIX),
    SLAYER_KIT(12, "Slayer", new SlayerSkyWarsKit(), Material.DIAMOND_AXE, RewardTier.TIER_4, ServerType.FENVOLIX),
    SPY_KIT(13, "Spy", new SpySkyWarsKit(), Material.GOLDEN_CARROT, RewardTier.TIER_4, ServerType.FENVOLIX),
    WARRIOR_KIT(14, "Warrior", new WarriorSkyWarsKit(), Material.IRON_CHESTPLATE, RewardTier.TIER_4, ServerType.FENVOLIX),
    WOLF_KIT(15, "Wolf", new WolfSkyWarsKit(), Material.BONE, RewardTier.TIER_1, ServerType.FENVOLIX),
    SCOUT_KIT(16, "Scout", new ScoutSkyWarsKit(), Material.SUGAR, RewardTier.TIER_3, ServerType.FENVOLIX),
    PRINCESS_KIT(17, "Princess", new PrincessSkyWarsKit(), Material.GOLD_HELMET, RewardTier.TIER_4, ServerType.FENVOLIX),
    SALMON_KIT(18, "Salmon", new SalmonSkyWarsKit(), Material.RAW_FISH, RewardTier.TIER_4, ServerType.FENVOLIX),
    GRENDADE_KIT(19, "Grenade", new GrenadeSkyWarsKit(), Material.MONSTER_EGG, (byte) 50, RewardTier.TIER_4, ServerType.FENVOLIX),
    CANNONEER_KIT(20, "Cannoneer", new CannoneerSkyWarsKit(), Material.TNT, RewardTier.TIER_4, ServerType.FENVOLIX),
    NOTEBLOCK_KIT(21, "Noteblock", new NoteblockSkyWarsKit(), Material.NOTE_BLOCK, RewardTier.TIER_3, ServerType.FENVOLIX),
    BESERKER_KIT(22, "Berserker", new BeserkerSkyWarsKit(), Material.DIAMOND_SWORD, RewardTier.TIER_4, ServerType.FENVOLIX),
    /**
     * The locked icons for ids 101 to 103 point to a rank upgrade instead of showing rarity. These
     * constants also pass false, so register() never offers them as rewards.
     */
    IRON_KIT(101, "Iron", new BronzeSkyWarsKit(), Material.IRON_INGOT, RewardTier.TIER_1, ServerType.FENVOLIX, false),
    GOLD_KIT(102, "Gold", new SilverSkyWarsKit(), Material.GOLD_INGOT, RewardTier.TIER_1, ServerType.FENVOLIX, false),
    DIAMOND_KIT(103, "Diamond", new GoldSkyWarsKit(), Material.DIAMOND, RewardTier.TIER_1, ServerType.FENVOLIX, false),

    // Pika
    PIKA_DEFAULT_KIT(1, "Normal", new DefaultSkyWarsKit(), Material.WOOD_PICKAXE, RewardTier.NONE, ServerType.PIKA, false),
    /**
     * Ids restart at 1 for ServerType.PIKA and overlap the FENVOLIX ids. register() keeps the two
     * sets apart by comparing server types.
     */
    PIKA_BLOCKS_KIT(2, "Blocks", new BlocksSkyWarsKit(), Material.SMOOTH_BRICK, RewardTier.TIER_1, ServerType.PIKA),
    PIKA_BUNNY_KIT(3, "Bunny", new BunnySkyWarsKit(), Material.RABBIT_HIDE, RewardTier.TIER_4, ServerType.PIKA),
    PIKA_ENCHANTER_KIT(4, "Enchanter", new EnchanterSkyWarsKit(), Material.ENCHANTMENT_TABLE, RewardTier.TIER_2, ServerType.PIKA),
    PIKA_PYRO_KIT(5, "Pyro", new PyroSkyWarsKit(), Material.BLAZE_ROD, RewardTier.TIER_1, ServerType.PIKA),
    PIKA_NINJA_KIT(6, "Ninja", new NinjaSkyWarsKit(), Material.STONE_SWORD, RewardTier.TIER_4, ServerType.PIKA),
    PIKA_TROLL_KIT(7, "Troll", new TrollSkyWarsKit(), Material.WEB, RewardTier.TIER_2, ServerType.PIKA),
    PIKA_ENDERMAN_KIT(8, "Enderman", new EndermanSkyWarsKit(), Material.ENDER_PEARL, RewardTier.TIER_4, ServerType.PIKA),
    PIKA_KNIGHT_KIT(9, "Knight", new KnightSkyWarsKit(), Material.IRON_CHESTPLATE, RewardTier.TIER_3, ServerType.PIKA),
    PIKA_MINEWORKER_KIT(10, "Mine Worker", new MineWorkerSkyWarsKit(), Material.GOLD_HELMET, RewardTier.TIER_3, ServerType.PIKA),
    PIKA_DIVER_KIT(11, "Diver", new DiverSkyWarsKit(), Material.WATER_BUCKET, RewardTier.TIER_1, ServerType.PIKA),
    PIKA_FLAMESHOT_KIT(12, "Flameshot", new FlameshotSkyWarsKit(), Material.BLAZE_POWDER, RewardTier.TIER_3, ServerType.PIKA),
    PIKA_BONK_KIT(13, "Bonk", new BonkSkyWarsKit(), Material.GOLD_SWORD, RewardTier.TIER_3, ServerType.PIKA),

    // Pika Ranks
    VIP_KIT(101, "VIP", new VIPSkyWarsKit(), Material.IRON_HELMET, RewardTier.TIER_5, ServerType.PIKA, false),
    /**
     * Ids 101 to 103 repeat here, so these three get the rank-upgrade locked icon in the PIKA
     * branch of the constructor.
     */
    ELITE_KIT(102, "Elite", new EliteSkyWarsKit(), Material.GOLD_HELMET, RewardTier.TIER_5, ServerType.PIKA, false),
    TITAN_KIT(103, "Titan", new TitanSkyWarsKit(), Material.DIAMOND_HELMET, RewardTier.TIER_5, ServerType.PIKA, false),
    /**
     * RANDOM_KIT uses id 99, below the 101 threshold, so its locked icon shows rarity like an
     * ordinary kit. getItemLore returns no item lines for it. It is tied to FENVOLIX, so a PIKA
     * server never registers it.
     */
    RANDOM_KIT(99, "Random", new RandomSkyWarsKit(), Material.NETHER_STAR, RewardTier.TIER_1, ServerType.FENVOLIX, false);

    /**
     * values() returns a fresh array on every call. This one is built once, when the class is
     * initialised, and holds the constants in declaration order.
     */
    public static final SkyWarsKits[] CACHE = values();

    private final int id;
    private final String name;
    private final KitItemsData kitItemsData;
    private final Material material;
    /**
     * The icon data value is 0 unless the constant passes a byte.
     */
    private final byte data;
    private final RewardTier rewardTier;
    private final ServerType serverType;
    /**
     * When false, register() still adds the kit to the kit API but adds no reward entries for it.
     */
    private final boolean obtainable;
    /**
     * The three suppliers are assigned in the constructor but are not final, so the setters can
     * replace them later. Each supplier builds a new ItemStack for the given level every time it
     * is called.
     */
    private KitIconSupplier locked;
    private KitIconSupplier unlocked;
    private KitIconSupplier selected;

    /**
     * Shortest form: it delegates to the byte overload with data 0, which in turn sets obtainable
     * to true.
     */
    SkyWarsKits(int id, String name, KitItemsData kitItemsData, Material material, RewardTier rewardTier, ServerType serverType) {
        this(id, name, kitItemsData, material, (byte) 0, rewardTier, serverType);
    }

    /**
     * Used by kits that must not become rewards. Data defaults to 0.
     */
    SkyWarsKits(int id, String name, KitItemsData kitItemsData, Material material, RewardTier rewardTier, ServerType serverType, boolean obtainable) {
        this(id, name, kitItemsData, material, (byte) 0, rewardTier, serverType, obtainable);
    }

    /**
     * Keeps the passed data value and sets obtainable to true.
     */
    SkyWarsKits(int id, String name, KitItemsData kitItemsData, Material material, byte data, RewardTier rewardTier, ServerType serverType) {
        this(id, name, kitItemsData, material, data, rewardTier, serverType, true);
    }

    /**
     * Every other overload ends here, so the icon suppliers are built exactly once per constant.
     */
    SkyWarsKits(int id, String name, KitItemsData kitItemsData, Material material, byte data, RewardTier rewardTier, ServerType serverType, boolean obtainable) {
        this.id = id;
        this.name = name;
        this.kitItemsData = kitItemsData;
        this.material = material;
        this.data = data;
        this.rewardTier = rewardTier;
        this.serverType = serverType;
        this.obtainable = obtainable;

        // There are two lore styles, one per server type. Within each style, id 1 gets a short
        // starter layout with no status or rarity lines.
        if (serverType == ServerType.FENVOLIX) {
            if (id == 1) {
                // A lambda body runs only when an icon is requested. During enum initialisation
                // RANDOM_KIT is still null, so calling getItemLore eagerly in this constructor
                // would fail. Deferring the call avoids that.
                this.setUnlocked(level -> {
                    return new ItemBuilder(material)
                            .setName("&a&l" + name)
                            .addLoreLines("", "&7Items:")
                            .addLoreLines(getItemLore(level))
                            .addLoreLines(Arrays.asList(
                                    "",
                                    "&a&lClick &7to select the " + name + " as your kit"
                            ))
                            .hideAttributes()
                            .toItemStack();
                });

                // The locked supplier reuses the unlocked one, so the starter kit always appears
                // selectable. This must come after setUnlocked, because getUnlocked returns null
                // until then.
                this.setLocked(getUnlocked());

                // The selected starter icon keeps the same name and items, swaps the final line,
                // and adds LUCK at level 1 so the item shows the enchantment glint.
                this.setSelected(level -> {
                    return new ItemBuilder(material)
                            .setName("&a&l" + name)
                            .addLoreLines("", "&7Items:")
                            .addLoreLines(getItemLore(level))
                            .addLoreLines(Arrays.asList(
                                    "",
                                    "&6&lSelected! &7You already selected this kit"
                            ))
                            .addEnchant(Enchantment.LUCK, 1)
                            .hideAttributes()
                            .toItemStack();
                });
            } else {
                // For every other FENVOLIX kit, the name colour code reflects state: &e when
                // unlocked, &a when selected and &c when locked.
                this.setUnlocked(level -> {
                    return new ItemBuilder(material)
                            .setName("&e&l" + name)
                            .addLoreLines("", "&7Items:")
                            .addLoreLines(getItemLore(level))
                            .addLoreLines(Arrays.asList(
                                    "",
                                    " &8▪ &7Status: &a✔ &7Unlocked",
                                    " &8▪ &7Rarity: " + rewardTier.getColor() + rewardTier.getName(),
                                    "",
                                    "&a&lClick &7to select the " + name + " as your kit"
                            ))
                            .hideAttributes()
                            .toItemStack();
                });

                this.setLocked(level -> {
                    // Ids of 101 and above get a rank-upgrade message and omit the rarity line.
                    // The store text comes from MinigameCore.getServerType().getStore(), read each
                    // time the icon is built rather than once at construction.
                    if (id >= 101) {
                        // Locked icons replace the kit's own material with INK_SACK and data 8,
                        // whatever the kit is, so only the name and lore identify it.
                        return new ItemBuilder(Material.INK_SACK, 1, (byte) 8)
                                .hideAttributes()
                                .setName("&c&l" + name)
                                .addLoreLines("", "&7Items:")
                                .addLoreLines(getItemLore(level))
                                .addLoreLines(Arrays.asList(
                                        "",
                                        " &8▪ &7Status: &c✖ &7Locked",
                                        "",
                                        "&c&lLocked! &7You do not have this kit",
                                        "&cUnlock this kit by upgrading your rank",
                                        "&cat &6" + MinigameCore.getServerType().getStore()
                                ))
                                .toItemStack();
                    }

                    // All other locked FENVOLIX kits, including RANDOM_KIT with id 99, show their
                    // rarity and direct the player to earn the kit.
                    return new ItemBuilder(Material.INK_SACK, 1, (byte) 8)
                            .setName("&c&l" + name)
                            .addLoreLines("", "&7Items:")
                            .addLoreLines(getItemLore(level))
                            .addLoreLines(Arrays.asList(
                                    "",
                                    " &8▪ &7Status: &c✖ &7Locked",
                                    " &8▪ &7Rarity: " + rewardTier.getColor() + rewardTier.getName(),
                                    "",
                                    "&c&lLocked! &7You do not own this kit",
                                    "&7Earn kits by opening the &6Brain Washer&7!"
                            ))
                            .hideAttributes()
                            .toItemStack();
                });

                // The selected icon keeps the unlocked lore but swaps the last line and adds LUCK
                // for the glint.
                this.setSelected(level -> {
                    return new ItemBuilder(material)
                            .setName("&a&l" + name)
                            .addLoreLines("", "&7Items:")
                            .addLoreLines(getItemLore(level))
                            .addLoreLines(Arrays.asList(
                                    "",
                                    " &8▪ &7Status: &a✔ &7Unlocked",
                                    " &8▪ &7Rarity: " + rewardTier.getColor() + rewardTier.getName(),
                                    "",
                                    "&6&lSelected! &7You already selected this kit"
                            ))
                            .addEnchant(Enchantment.LUCK, 1)
                            .hideAttributes()
                            .toItemStack();
                });
            }
        } else {
            // The PIKA branch mirrors the FENVOLIX structure with different bullets and prompts.
            // Its starter kit shows &a when not selected and &e when selected, the reverse of the
            // FENVOLIX starter icon colours.
            if (id == 1) {
                this.setUnlocked(level -> {
                    return new ItemBuilder(material)
                            .setName("&a&l" + name)
                            .addLoreLines("", "&7Items:")
                            .addLoreLines(getItemLore(level))
                            .addLoreLines(Arrays.asList(
                                    "",
                                    "&a► Click to select this kit"
                            ))
                            .hideAttributes()
                            .toItemStack();
                });

                // The same reuse as the FENVOLIX starter kit. Again it must follow setUnlocked, or
                // the locked supplier would be null.
                this.setLocked(getUnlocked());

                this.setSelected(level -> {
                    return new ItemBuilder(material)
                            .setName("&e&l" + name)
                            .addLoreLines("", "&7Items:")
                            .addLoreLines(getItemLore(level))
                            .addLoreLines(Arrays.asList(
                                    "",
                                    "&c► You already selected this kit"
                            ))
                            .addEnchant(Enchantment.LUCK, 1)
                            .hideAttributes()
                            .toItemStack();
                });
            } else {
                this.setUnlocked(level -> {
                    return new ItemBuilder(material)
                            .setName("&e&l" + name)
                            .addLoreLines("", "&7Items:")
                            .addLoreLines(getItemLore(level))
                            .addLoreLines(Arrays.asList(
                                    "",
                                    " &b◆ &fStatus: &2✔ Unlocked",
                                    " &b◆ &fRarity: " + rewardTier.getColor() + rewardTier.getName(),
                                    "",
                                    "&a► Click to select this kit"
                            ))
                            .hideAttributes()
                            .toItemStack();
                });

                this.setLocked(level -> {
                    // PIKA rank kits with ids 101 to 103 use a &7 name and upgrade text, with no
                    // rarity line and no cost line.
                    if (id >= 101) {
                        return new ItemBuilder(Material.INK_SACK, 1, (byte) 8)
                                .hideAttributes()
                                .setName("&7&l" + name)
                                .addLoreLines("", "&7Items:")
                                .addLoreLines(getItemLore(level))
                                .addLoreLines(Arrays.asList(
                                        "",
                                        " &b◆ &fStatus: &4✖ Locked",
                                        "",
                                        "&c► You do not own this kit",
                                        "&7Unlock this kit by upgrading your rank",
                                        "&7at &6shop.example"
                                ))
                                .toItemStack();
                    }

                    // Non-rank PIKA kits add a cost line using getCosts(), passed through
                    // FormatUtil.format, and offer the kit for coins. The FENVOLIX locked icon has
                    // no cost line.
                    return new ItemBuilder(Material.INK_SACK, 1, (byte) 8)
                            .setName("&7&l" + name)
                            .addLoreLines("", "&7Items:")
                            .addLoreLines(getItemLore(level))
                            .addLoreLines(Arrays.asList(
                                    "",
                                    " &b◆ &fStatus: &4✖ Locked",
                                    " &b◆ &fRarity: " + rewardTier.getColor() + rewardTier.getName(),
                                    " &b◆ &fCosts: &a" + FormatUtil.format(getCosts()) + " coins",
                                    "",
                                    "&c► You do not own this kit",
                                    "&7You can unlock this kit by",
                                    "&7purchasing it with coins"
                            ))
                            .hideAttributes()
                            .toItemStack();
                });

                // The selected PIKA icon repeats the unlocked status and rarity lines, replaces
                // the prompt, and adds LUCK for the glint.
                this.setSelected(level -> {
                    return new ItemBuilder(material)
                            .setName("&a&l" + name)
                            .addLoreLines("", "&7Items:")
                            .addLoreLines(getItemLore(level))
                            .addLoreLines(Arrays.asList(
                                    "",
                                    " &b◆ &fStatus: &2✔ Unlocked",
                                    " &b◆ &fRarity: " + rewardTier.getColor() + rewardTier.getName(),
                                    "",
                                    "&c► You already selected this kit"
                            ))
                            .addEnchant(Enchantment.LUCK, 1)
                            .hideAttributes()
                            .toItemStack();
                });
            }
        }
    }

    /**
     * This does nothing unless the running server's type equals this kit's serverType, so each
     * server registers only its own set. Obtainable kits also get two reward entries, one for
     * GType.SOLO and one for GType.DOUBLES. Unobtainable ones are added to the kit API only.
     */
    public void register() {
        if (MinigameCore.getServerType() == serverType) {
            API.getKitAPI().addKit(this);

            if (obtainable) {
                API.getRewardAPI().addItem(new SkyWarsKitReward(this, GType.SOLO));
                API.getRewardAPI().addItem(new SkyWarsKitReward(this, GType.DOUBLES));
            }
        }
    }

    @Override
    public String getName() {
        // Appends " Kit" to the stored name, so "Builder" becomes "Builder Kit". The icon titles
        // built in the constructor use the bare name instead.
        return this.name + " Kit";
    }

    @Override
    public int getMaxLevel() {
        // The level range comes entirely from the kit's item data. The icon suppliers receive
        // levels the caller chooses and pass them to getItemLore unchanged.
        return getKitItemsData().getMaxLevel();
    }

    /**
     * Builds the item lines shown under "Items:" for one level. Each item gets one line, followed
     * by its enchantment lines and, for potions, its effect lines. Every call returns a new list.
     */
    private List<String> getItemLore(int level) {
        List<String> items = new ArrayList<>();
        // The random kit has no fixed items to list, so its icons show an empty item section. Both
        // the type check and the id 99 check lead to this early return.
        if (getKitItemsData() instanceof RandomSkyWarsKit || getId() == RANDOM_KIT.getId()) {
            return items;
        }

        for (KitItem item : getKitItemsData().getItems(level)) {
            // Null entries, and entries without an ItemStack, are skipped so that one empty slot
            // does not stop the rest of the lore from being built.
            if (item == null || item.getItemStack() == null) {
                continue;
            }

            // The bullet colour follows the kit's server type, matching the icon style chosen in
            // the constructor.
            if (serverType == ServerType.FENVOLIX) {
                // Only this line is passed through Utils.color here. The enchantment and potion
                // lines from ItemNames are added exactly as they are returned.
                items.add(Utils.color(" &8▪ &7" + ItemNames.lookupWithAmount(item.getItemStack())));
            } else {
                items.add(Utils.color(" &b▪ &f" + ItemNames.lookupWithAmount(item.getItemStack())));
            }

            // Enchantment lines are appended right after the item they belong to, keeping each
            // item's details grouped together.
            if (!item.getItemStack().getEnchantments().isEmpty()) {
                items.addAll(ItemNames.getEnchantmens(item.getItemStack()));
            }

            // Only potions get effect lines, checked by material type, even if other items carry
            // metadata.
            if (item.getItemStack().getType() == Material.POTION) {
                items.addAll(ItemNames.getPotionEffects(item.getItemStack()));
            }
        }

        return items;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public KitItemsData getKitItemsData() {
        return kitItemsData;
    }

    @Override
    public Material getMaterial() {
        return material;
    }

    /**
     * Not part of the overridden interface methods, so callers need the enum type to read the icon
     * data value.
     */
    public byte getData() {
        return data;
    }

    @Override
    public RewardTier getRewardTier() {
        return rewardTier;
    }

    public ServerType getServerType() {
        return serverType;
    }

    public boolean isObtainable() {
        return obtainable;
    }

    /**
     * Returns the stored supplier as is. For id 1 this is the same object that getUnlocked
     * returns.
     */
    @Override
    public KitIconSupplier getLocked() {
        return locked;
    }

    @Override
    public KitIconSupplier getUnlocked() {
        return unlocked;
    }

    @Override
    public KitIconSupplier getSelected() {
        return selected;
    }

    /**
     * Constants are shared across the whole server, so replacing a supplier changes every icon
     * built afterwards for this kit, for every player.
     */
    public void setLocked(KitIconSupplier locked) {
        this.locked = locked;
    }

    public void setUnlocked(KitIconSupplier unlocked) {
        this.unlocked = unlocked;
    }

    public void setSelected(KitIconSupplier selected) {
        this.selected = selected;
    }
}
