/*
 * Defines every The Bridge kit as an enum constant that pairs an id, display name, item data, icon
 * material, cost and optional extras and tier text. Each constant's constructor builds three
 * KitIconSupplier lambdas, for the unlocked, locked and selected states, and these produce menu
 * icons on demand for a given kit level. All three icons share getItemLore, which asks the kit's
 * KitItemsData for that level's items, turns them into lore lines and then appends any extras. A
 * constant is handed to the kit API only when register is called on it.
 */
package net.fenvolix.minigames.core.items.kit.thebridge;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.items.kit.KitIconSupplier;
import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.core.items.kit.thebridge.type.AlchemistBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.ArcherBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.BerserkerBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.BlacksmithBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.BuilderBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.ButcherBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.EnchanterBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.HealerBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.HeroBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.MedicBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.MinerBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.NewbBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.PoisonmanBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.PyroBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.SprinterBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.SpyBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.StopperBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.SwapperBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.TankBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.TeleporterBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.ToolmanBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.TraitorBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.TrapperBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.VampireBridgeKit;
import net.fenvolix.minigames.core.items.kit.thebridge.type.WarriorBrigdeKit;
import net.fenvolix.minigames.core.utils.inventory.ItemNames;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

public enum TheBridgeKits implements TheBridgeKit {

    /**
     * Arguments are id, name, item data, icon material, cost, extras and tier lore. Null extras
     * leave the Extras section out of every icon. Null tier lore is simply returned by
     * getTierLore.
     */
    WARRIOR_KIT(1, "Warrior", new WarriorBrigdeKit(), Material.WOOD_SWORD, 0, null, null),
    ARCHER_KIT(2, "Archer", new ArcherBridgeKit(), Material.BOW, 0, null, null),
    ALCHEMIST_KIT(3, "Alchemist", new AlchemistBridgeKit(), Material.BREWING_STAND_ITEM, 40000, new String[] {"50% chance to get 2x more gold"}, null),
    BERSERKER_KIT(4, "Berserker", new BerserkerBridgeKit(), Material.STONE_AXE, 75000, new String[] {"Throw your axe to create an explosion"}, null),
    BLACKSMITH_KIT(5, "Blacksmith", new BlacksmithBridgeKit(), Material.IRON_INGOT, 25000, new String[] {"50% chance to get ingots instead of ores"}, null),
    BUILDER_KIT(6, "Builder", new BuilderBridgeKit(), Material.WOOD, 10000, null, null),
    BUTCHER_KIT(7, "Butcher", new ButcherBridgeKit(), Material.IRON_AXE, 65000, new String[] {"Throw your axe to deal huge damage"}, null),
    ENCHANTER_KIT(8, "Enchanter", new EnchanterBridgeKit(), Material.EXP_BOTTLE, 45000, new String[] {"Get extra exp from ores"}, new String[]{"You start off with more exp than usual."}),
    HEALER_KIT(9, "Healer", new HealerBridgeKit(), Material.POTION, 35000, new String[]{"Increase max health by killing an enemy"}, new String[] {"Increase max health by killing an enemy", "25% chance to heal teammates around you by 2 hearts after a kill."}),
    /**
     * Hero, Miner and Newb pass a cost of -1 and state a stat requirement in their extras instead
     * of a price.
     */
    HERO_KIT(10, "Hero", new HeroBridgeKit(), Material.IRON_SWORD, -1, new String[] {"Requires 2500 total kills."}, null),
    MEDIC_KIT(11, "Medic", new MedicBridgeKit(), Material.RED_ROSE, 25000, new String[] {"Heal allies by hitting them with an arrow"}, null),
    MINER_KIT(12, "Miner", new MinerBridgeKit(), Material.STONE_PICKAXE, -1, new String[]{"Requires 7.500 Ores mined"}, new String[]{"Your chance of finding double ores has been increased."}),
    NEWB_KIT(13, "Newb", new NewbBridgeKit(), Material.SPONGE, -1, new String[]{"Requires 2.500 Deaths"}, null),
    POISONMAN_KIT(14, "Poisonman", new PoisonmanBridgeKit(), Material.POTION, 35000, new String[] {"20% chance to poison enemies by hitting them"}, new String[]{"You're invincible to water poison."}),
    PYRO_KIT(15, "Pyro", new PyroBridgeKit(), Material.FLINT_AND_STEEL, 30000, null, null),
    SPRINTER_KIT(16, "Sprinter", new SprinterBridgeKit(), Material.IRON_BOOTS, 35000, new String[] {"50% more movement speed"}, new String[]{"Speed II potions"}),
    SPY_KIT(17, "Spy", new SpyBridgeKit(), Material.POTION, 20000, new String[]{"Sneak for 3 seconds to become invisible"}, new String[]{"You've learned to hide better. You can be invisible for longer."}),
    STOPPER_KIT(18, "Stopper", new StopperBridgeKit(), Material.FENCE, 60000, new String[]{"15% chance to blind enemies by hitting them", "15% chance to slow enemies by hitting them", "15% chance to confuse enemies by hitting them"}, new String[]{"Your stopper effects are stronger now."}),
    SWAPPER_KIT(19, "Swapper", new SwapperBridgeKit(), Material.TRIPWIRE_HOOK, 45000, new String[] {"Hit enemies with your hook to switch locations with them"}, new String[]{"Deal 0.5 hearts damage when you hit an enemy with your hook."}),
    TANK_KIT(20, "Tank", new TankBridgeKit(), Material.CHAINMAIL_CHESTPLATE, 30000, null, new String[]{"You gain more hearts. (24 -> 28)"}),
    TElEPORTER_KIT(21, "Teleporter", new TeleporterBridgeKit(), Material.FISHING_ROD, 45000, new String[] {"Hit enemies with your hook to teleport to them"}, new String[]{"33% chance to apply blindness to the enemy after teleportation."}),
    TOOLMAN_KIT(22, "Toolman", new ToolmanBridgeKit(), Material.STONE_SPADE, 20000, null, null),
    TRAITOR_KIT(23, "Traitor", new TraitorBridgeKit(), Material.LEATHER_HELMET, 15000, null, null),
    TRAPPER_KIT(24, "Trapper", new TrapperBridgeKit(), Material.BEDROCK, 60000, new String[] {"An explosion when someone walks on your trap"}, null),
    VAMPIRE_KIT(25, "Vampire", new VampireBridgeKit(), Material.GHAST_TEAR, 50000, new String[] {"Right-click the vampire boost to get extra speed", "20% chance to drain life by killing an enemy"}, new String[]{"35% chance to regen teammates after using your rose."});

    /**
     * values() builds a new array on every call, so this copy is made once at class load and lets
     * callers loop over the constants without repeated allocation.
     */
    public static final TheBridgeKits[] CACHE = values();

    private final int id;
    private final String name;
    private final KitItemsData kitItemsData;
    private final Material material;
    /**
     * Every constant goes through the seven-argument constructor, which sets this to 0. The icon
     * builders pass only the material, so this value is read only through getData.
     */
    private final byte data;
    private final int cost;
    private final String[] extra;
    private final String[] tierLore;

    /**
     * These are not final. The constructor installs defaults, and the setters can replace them
     * later. Because each enum constant is a single shared instance, a replacement affects every
     * user of that kit.
     */
    private KitIconSupplier locked;
    private KitIconSupplier unlocked;
    private KitIconSupplier selected;

    TheBridgeKits(int id, String name, KitItemsData kitItemsData, Material material, int cost, String[] extra, String[] tierLore) {
        this(id, name, kitItemsData, material, (byte) 0, cost, extra, tierLore);
    }

    TheBridgeKits(int id, String name, KitItemsData kitItemsData, Material material, byte data, int cost, String[] extra, String[] tierLore) {
        this.id = id;
        this.name = name;
        this.kitItemsData = kitItemsData;
        this.material = material;
        this.data = data;
        this.cost = cost;
        this.extra = extra;
        this.tierLore = tierLore;

        // The lambdas capture the constructor parameters and call getItemLore only when invoked.
        // Lore therefore reflects the level passed at icon build time and the item data as it is
        // then.
        setUnlocked(level -> new ItemBuilder(material)
                .setName("&a&l" + name)
                .addLoreLines("","&7Items:")
                .addLoreLines(getItemLore(level))
                .addLoreLines(Arrays.asList("", " &8▪ &7Status: &a✔ &7Unlocked", "", "&a&lClick &7to select the " + name + " as your kit"))
                .hideAttributes()
                .toItemStack());

        // Locked icons show an ink sack in place of the kit's own material. In the rank branch,
        // the store name comes from MinigameCore.getServerType() each time the icon is built.
        setLocked(level -> {
            // Rank kits (id 101 and up) are unlocked through the store rather than bought
            if(id >= 101) {
                return new ItemBuilder(Material.INK_SACK, 1, (byte) 8)
                        .hideAttributes()
                        .setName("&c&l" + name)
                        .addLoreLines("", "&7Items:")
                        .addLoreLines(getItemLore(level))
                        .addLoreLines(Arrays.asList("", " &8▪ &7Status: &c✖ &7Locked", "", "&c&lLocked! &7You do not have this kit", "&cUnlock this kit by upgrading your rank", "&cat &6" + MinigameCore.getServerType().getStore()))
                        .toItemStack();
            }

            // This is the purchasable path, and its lore prints the cost field directly. For
            // example, Alchemist shows "Cost: 40000".
            return new ItemBuilder(Material.INK_SACK, 1, (byte) 8)
                    .setName("&c&l" + name)
                    .addLoreLines("", "&7Items:")
                    .addLoreLines(getItemLore(level))
                    .addLoreLines(Arrays.asList("", " &8▪ &7Cost: &e" + cost, " &8▪ &7Status: &c✖ &7Locked","", "&c&lLocked! &7You do not own this kit"))
                    .hideAttributes()
                    .toItemStack();
        });

        // Same layout as the unlocked icon but ending in a selected message. The enchantment gives
        // the item the enchanted glint that sets it apart from the unlocked icon.
        setSelected(level -> new ItemBuilder(material)
                .setName("&a&l" + name)
                .addLoreLines("", "&7Items:")
                .addLoreLines(getItemLore(level))
                .addLoreLines(Arrays.asList("", " &8▪ &7Status: &a✔ &7Unlocked", "", "&6&lSelected! &7You already selected this kit"))
                .addEnchant(Enchantment.LUCK, 1)
                .hideAttributes()
                .toItemStack());
    }

    /**
     * Constructing the enum registers nothing, so each constant needs its own call here before the
     * kit API knows about it.
     */
    public void register() {
        API.getKitAPI().addKit(this);
    }

    @Override
    public String getName() {
        // Adds a suffix for API consumers: "Warrior" becomes "Warrior Kit". Icon titles use the
        // bare name instead.
        return this.name + " Kit";
    }

    @Override
    public int getMaxLevel() {
        // Delegates to the item data, so the level range follows whatever the KitItemsData
        // reports.
        return this.getKitItemsData().getMaxLevel();
    }

    /**
     * Builds the lore body shared by all three icons. For each item it adds one name-and-amount
     * line, then any enchantment lines, then potion effect lines for potions. An Extras block
     * follows after that.
     */
    private List<String> getItemLore(int level) {
        List<String> items = new ArrayList<>();

        for(KitItem item : this.getKitItemsData().getItems(level)) {
            // Entries or stacks that are null are skipped rather than failing the whole icon.
            if(item == null || item.getItemStack() == null) continue;

            items.add(Utils.color(" &8▪ &7" + ItemNames.lookupWithAmount(item.getItemStack())));
            // Enchantment lines are added only when the stack has at least one enchantment.
            if(!item.getItemStack().getEnchantments().isEmpty()) {
                items.addAll(ItemNames.getEnchantmens(item.getItemStack()));
            }

            // Potion effects are listed only for POTION stacks. Other item types never query
            // effects.
            if(item.getItemStack().getType() == Material.POTION) {
                items.addAll(ItemNames.getPotionEffects(item.getItemStack()));
            }
        }

        // For Alchemist, with one extra, three lines are appended: a reset-color blank separator,
        // the " ▪ Extras" header, and "  □ 50% chance to get 2x more gold". tierLore is not used
        // here.
        if(this.getExtras() != null) {
            items.add(Utils.color("&r"));
            items.add(Utils.color(" &8▪ &7Extras"));
            for(String s : this.getExtras()) {
                items.add(Utils.color("  &8□ &7" + s));
            }
        }

        return items;
    }

    @Override
    public String[] getExtras() {
        // Returns the same stored array as getExtra, which may be null.
        return extra;
    }

    @Override
    public String[] getTierLore() {
        return tierLore;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public KitItemsData getKitItemsData() {
        return kitItemsData;
    }

    public Material getMaterial() {
        return material;
    }

    public byte getData() {
        return data;
    }

    @Override
    public int getCost() {
        return cost;
    }

    /**
     * A second accessor for the same extras array, outside the interface.
     */
    public String[] getExtra() {
        return extra;
    }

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
     * Replaces the icon for this constant from then on. Passing null makes getLocked return null.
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
