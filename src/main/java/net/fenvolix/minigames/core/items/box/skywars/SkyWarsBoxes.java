/*
 * Lists each SkyWars box as a constant with a fixed id, display name, material, data value and
 * reward tier, and builds the menu items shown for each state. register() must be called on each
 * constant to put it in the box registry and, for obtainable boxes, to offer it as a reward in
 * both solo and doubles modes. The three item methods choose between two lore layouts by reading
 * the server type at call time, so the same constant can render differently on different servers.
 * Prices come from the tier through the inherited getCosts.
 */
package net.fenvolix.minigames.core.items.box.skywars;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;

public enum SkyWarsBoxes implements SkyWarsBox {

    /**
     * These two are registered as boxes but are never turned into rewards.
     */
    RANDOM(0, "Random", Material.GLASS, RewardTier.NONE, false),
    DEFAULT(1, "Default", Material.GLASS, RewardTier.NONE, false),

    /**
     * Entries without a data argument use data 0, and entries without a flag are obtainable.
     */
    WHITE(2, "White", Material.STAINED_GLASS, RewardTier.TIER_1),
    YELLOW(3, "Yellow", Material.STAINED_GLASS, (short) 4, RewardTier.TIER_1),
    ORANGE(4, "Orange", Material.STAINED_GLASS, (short) 1, RewardTier.TIER_1),
    RED(5, "Red", Material.STAINED_GLASS, (short) 14, RewardTier.TIER_1),
    PINK(6, "Pink", Material.STAINED_GLASS, (short) 6, RewardTier.TIER_1),
    MAGENTA(7, "Magenta", Material.STAINED_GLASS, (short) 2, RewardTier.TIER_1),
    PURPLE(8, "Purple", Material.STAINED_GLASS, (short) 10, RewardTier.TIER_1),

    LIGHT_BLUE(9, "Light Blue", Material.STAINED_GLASS, (short) 3, RewardTier.TIER_3),
    CYAN(10, "Cyan", Material.STAINED_GLASS, (short) 9, RewardTier.TIER_3),
    BLUE(11, "Blue", Material.STAINED_GLASS, (short) 11, RewardTier.TIER_3),

    LIGHT_GRAY(12, "Light Gray", Material.STAINED_GLASS, (short) 8, RewardTier.TIER_3),
    GRAY(13, "Gray", Material.STAINED_GLASS, (short) 7, RewardTier.TIER_1),
    BLACK(14, "Black", Material.STAINED_GLASS, (short) 15, RewardTier.TIER_3),

    GREEN(15, "Green", Material.STAINED_GLASS, (short) 13, RewardTier.TIER_1),
    LIGHT_GREEN(16, "Light Green", Material.STAINED_GLASS, (short) 5, RewardTier.TIER_1),

    SLIMEBLOCK(17, "Slimeblock", Material.SLIME_BLOCK, RewardTier.TIER_4),
    SPAWNER(18, "Spawner", Material.MOB_SPAWNER, RewardTier.TIER_4);

    /**
     * Holds values() once, since each values() call allocates a new array.
     */
    public static final SkyWarsBoxes[] CACHE = values();

    private final int id;
    private final String name;
    private final RewardTier rewardTier;
    private final Material material;
    /**
     * Passed to ItemBuilder as a byte to pick the item variant.
     */
    private final short data;
    /**
     * False only for RANDOM and DEFAULT; it decides whether register() creates rewards.
     */
    private final boolean obtainable;

    /**
     * The shorter constructors chain into the full one, filling in data 0 and obtainable true when
     * those are left out.
     */
    SkyWarsBoxes(int id, String name, Material material, RewardTier rewardTier) {
        this(id, name, material, (short) 0, rewardTier);
    }

    SkyWarsBoxes(int id, String name, Material material, RewardTier rewardTier, boolean obtainable) {
        this(id, name, material, (short) 0, rewardTier, obtainable);
    }

    SkyWarsBoxes(int id, String name, Material material, short data, RewardTier rewardTier) {
        this(id, name, material, data, rewardTier, true);
    }

    SkyWarsBoxes(int id, String name, Material material, short data, RewardTier rewardTier, boolean obtainable) {
        this.id = id;
        this.name = name;
        this.rewardTier = rewardTier;
        this.material = material;
        this.data = data;
        this.obtainable = obtainable;
    }

    /**
     * Adds the box first, so a clashing id is reported by the registry. The two rewards then hold
     * the item stacks built at this moment, one reward per mode.
     */
    public void register() {
        API.getBoxAPI().addBox(this);

        if (obtainable) {
            API.getRewardAPI().addItem(new SkyWarsBoxReward(this, GType.SOLO));
            API.getRewardAPI().addItem(new SkyWarsBoxReward(this, GType.DOUBLES));
        }
    }

    @Override
    public String getName() {
        // Appends " Box" to the stored name, so WHITE reports "White Box". The name field itself
        // has no suffix.
        return name + " Box";
    }

    @Override
    public ItemBuilder getBuilder() {
        // Returns a new builder on each call, so callers may change it.
        return new ItemBuilder(material, 1, (byte) data);
    }

    @Override
    public ItemStack getUnlocked() {
        // The server type is checked on every call, not cached.
        if (MinigameCore.getServerType() == ServerType.FENVOLIX) {
            List<String> lore = new ArrayList<>(Arrays.asList(
                    "",
                    " &8\u25AA &7Type: &e" + name.replace(" Box", "")
            ));

            // Id 1 has no unlock state or tier to show, so its lore keeps only the type line and
            // the click prompt.
            if (id != 1) {
                lore.addAll(Arrays.asList(
                        " &8\u25AA &7Status: &a\u2714 &7Unlocked",
                        " &8\u25AA &7Rarity: " + rewardTier.getColor() + rewardTier.getName()
                ));
            }

            lore.addAll(Arrays.asList(
                    "",
                    "&a&lClick &7to select the " + name + " Box"
            ));

            // For RED, the name becomes "&a&lRed Box" with six lore lines: blank, type, status,
            // rarity, blank, prompt. For id 1 there are four.
            return getBuilder().clone()
                    .setName("&a&l" + name + " Box")
                    .setLore(lore)
                    .hideAttributes()
                    .toItemStack();
        }

        // Other server types get different symbols, colours and prompt text, but the same line
        // order and the same rule for id 1.
        List<String> lore = new ArrayList<>(Arrays.asList(
                "",
                " &b\u25C6 &fType: &c" + name.replace(" Box", "")
        ));

        if (id != 1) {
            lore.addAll(Arrays.asList(
                    " &b\u25C6 &fStatus: &2\u2714 Unlocked",
                    " &b\u25C6 &fRarity: " + rewardTier.getColor() + rewardTier.getName()
            ));
        }

        lore.addAll(Arrays.asList(
                "",
                "&a\u25BA Click to select this box"
        ));

        return getBuilder().clone()
                .setName("&e&l" + name + " Box")
                .setLore(lore)
                .hideAttributes()
                .toItemStack();
    }

    @Override
    public ItemStack getSelected() {
        // Same layout as getUnlocked except for the last prompt line and the enchantment.
        if (MinigameCore.getServerType() == ServerType.FENVOLIX) {
            List<String> lore = new ArrayList<>(Arrays.asList(
                    "",
                    " &8\u25AA &7Type: &e" + name.replace(" Box", "")
            ));

            if (id != 1) {
                lore.addAll(Arrays.asList(
                        " &8\u25AA &7Status: &a\u2714 &7Unlocked",
                        " &8\u25AA &7Rarity: " + rewardTier.getColor() + rewardTier.getName()
                ));
            }

            lore.addAll(Arrays.asList(
                    "",
                    "&6&lSelected! &7You already selected the " + name + " Box"
            ));

            return getBuilder().clone()
                    .setName("&a&l" + name + " Box")
                    .setLore(lore)
                    .addUnsafeEnchantment(Enchantment.LURE, 1)
                    .hideAttributes()
                    .toItemStack();
        }

        List<String> lore = new ArrayList<>(Arrays.asList(
                "",
                " &b\u25C6 &fType: &c" + name.replace(" Box", "")
        ));

        if (id != 1) {
            lore.addAll(Arrays.asList(
                    " &b\u25C6 &fStatus: &2\u2714 Unlocked",
                    " &b\u25C6 &fRarity: " + rewardTier.getColor() + rewardTier.getName()
            ));
        }

        lore.addAll(Arrays.asList(
                "",
                "&c\u25BA You already this box"
        ));

        return getBuilder().clone()
                .setName("&e&l" + name + " Box")
                .setLore(lore)
                .addUnsafeEnchantment(Enchantment.LURE, 1)
                .hideAttributes()
                .toItemStack();
    }

    @Override
    public ItemStack getLocked() {
        if (MinigameCore.getServerType() == ServerType.FENVOLIX) {
            // Locked items always use an ink sack with data 8 in place of the box's own material,
            // so locked boxes differ only by name and lore.
            return new ItemBuilder(Material.INK_SACK, 1, (byte) 8)
                    .setName("&c&l" + name + " Box")
                    .setLore(
                            "",
                            " &8\u25AA &7Type: &e" + name.replace(" Box", ""),
                            " &8\u25AA &7Status: &c\u2716 &7Locked",
                            " &8\u25AA &7Rarity: " + (id == 1 ? "&7Default" : rewardTier.getColor() + rewardTier.getName()),
                            "",
                            "&c&lLocked! &7You do not own this box"
                    )
                    .hideAttributes()
                    .toItemStack();
        }

        return new ItemBuilder(Material.INK_SACK, 1, (byte) 8)
                .setName("&7&l" + name + " Box")
                .setLore(
                        "",
                        " &b\u25C6 &fType: &c" + name.replace(" Box", ""),
                        " &b\u25C6 &fStatus: &4\u2716 Locked",
                        " &b\u25C6 &fRarity: " + (id == 1 ? "&7Default" : rewardTier.getColor() + rewardTier.getName()),
                        "",
                        "&c\u25BA You do not own this box"
                )
                .hideAttributes()
                .toItemStack();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public RewardTier getRewardTier() {
        return rewardTier;
    }

    @Override
    public Material getMaterial() {
        return material;
    }

    /**
     * The same variant value that getBuilder passes on as a byte.
     */
    public short getData() {
        return data;
    }

    public boolean isObtainable() {
        return obtainable;
    }

}
