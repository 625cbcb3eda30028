/* Stand-in for Bukkit 1.8.8 org.bukkit.Material: the block and item types the code names, with their 1.8 ids,
 * solidity (blocks) and maximum durability (tools and armour). */
package org.bukkit;

/**
 * Only the constants listed here exist, unlike Bukkit's Material, which defines many more, so any
 * other block or item cannot be named through this enum.
 */
public enum Material {
    AIR(0), SAPLING(6), BEDROCK(7, true), WATER(8), WOOD(5, true), DIRT(3, true), COBBLESTONE(4, true),
    SPONGE(19, true), GLASS(20, true), DISPENSER(23, true), NOTE_BLOCK(25, true), WEB(30), LONG_GRASS(31), WOOL(35, true),
    YELLOW_FLOWER(37), RED_ROSE(38), BROWN_MUSHROOM(39), RED_MUSHROOM(40), BRICK(45, true), TNT(46, true),
    BOOKSHELF(47, true), MOB_SPAWNER(52, true), CHEST(54, true), WORKBENCH(58, true), FURNACE(61, true), LEVER(69),
    STONE_PLATE(70, true), WOOD_PLATE(72, true), FENCE(85, true), PUMPKIN(86, true), STAINED_GLASS(95, true),
    SMOOTH_BRICK(98, true), WATER_LILY(111), ENCHANTMENT_TABLE(116, true), DRAGON_EGG(122, true), ENDER_CHEST(130, true),
    TRIPWIRE_HOOK(131), COMMAND(137, true), SKULL(144), STAINED_CLAY(159, true), STAINED_GLASS_PANE(160, true),
    SLIME_BLOCK(165, true), BARRIER(166, true), CARPET(171), DOUBLE_PLANT(175),
    IRON_PICKAXE(257, 250), IRON_AXE(258, 250), FLINT_AND_STEEL(259, 64), BOW(261, 384), ARROW(262), COAL(263),
    DIAMOND(264), IRON_INGOT(265), GOLD_INGOT(266), IRON_SWORD(267, 250), WOOD_SWORD(268, 59), WOOD_SPADE(269, 59),
    WOOD_PICKAXE(270, 59), WOOD_AXE(271, 59), STONE_SWORD(272, 131), STONE_SPADE(273, 131), STONE_PICKAXE(274, 131),
    STONE_AXE(275, 131), DIAMOND_SWORD(276, 1561), DIAMOND_PICKAXE(278, 1561), DIAMOND_AXE(279, 1561), STICK(280),
    GOLD_SWORD(283, 32), GOLD_PICKAXE(285, 32), GOLD_AXE(286, 32), FEATHER(288), BREAD(297), LEATHER_HELMET(298, 55),
    LEATHER_CHESTPLATE(299, 80), LEATHER_LEGGINGS(300, 75), LEATHER_BOOTS(301, 65), CHAINMAIL_HELMET(302, 165),
    CHAINMAIL_CHESTPLATE(303, 240), CHAINMAIL_BOOTS(305, 195), IRON_HELMET(306, 165), IRON_CHESTPLATE(307, 240),
    IRON_LEGGINGS(308, 225), IRON_BOOTS(309, 195), DIAMOND_HELMET(310, 363), DIAMOND_CHESTPLATE(311, 528),
    DIAMOND_BOOTS(313, 429), GOLD_HELMET(314, 77), GOLD_CHESTPLATE(315, 112), GOLD_LEGGINGS(316, 105),
    GOLDEN_APPLE(322), WATER_BUCKET(326), LAVA_BUCKET(327), MINECART(328), REDSTONE(331), SNOW_BALL(332), BOOK(340),
    SLIME_BALL(341), STORAGE_MINECART(342), POWERED_MINECART(343), COMPASS(345), FISHING_ROD(346, 64), RAW_FISH(349),
    INK_SACK(351), BONE(352), SUGAR(353), BED(355), SHEARS(359, 238), ENDER_PEARL(368), BLAZE_ROD(369), GHAST_TEAR(370),
    NETHER_STALK(372), POTION(373), BLAZE_POWDER(377), MAGMA_CREAM(378), BREWING_STAND_ITEM(379), CAULDRON_ITEM(380),
    MONSTER_EGG(383), EXP_BOTTLE(384), FIREBALL(385), WRITTEN_BOOK(387), EMERALD(388), CARROT_ITEM(391), EMPTY_MAP(395),
    GOLDEN_CARROT(396), SKULL_ITEM(397), NETHER_STAR(399), FIREWORK(401), FIREWORK_CHARGE(402), REDSTONE_COMPARATOR(404),
    RABBIT_HIDE(415);

    private final int id;
    private final boolean solid;
    private final short durability;

    Material(int id) {
        this(id, false, 0);
    }

    Material(int id, boolean solid) {
        this(id, solid, 0);
    }

    Material(int id, int durability) {
        this(id, false, durability);
    }

    Material(int id, boolean solid, int durability) {
        this.id = id;
        this.solid = solid;
        this.durability = (short) durability;
    }

    @Deprecated
    public int getId() {
        return id;
    }

    public boolean isSolid() {
        return solid;
    }

    public short getMaxDurability() {
        return durability;
    }

    public int getMaxStackSize() {
        if (durability > 0)
            return 1;
        return switch (this) {
            case ENDER_PEARL, SNOW_BALL -> 16;
            case WATER_BUCKET, LAVA_BUCKET, POTION, MINECART, STORAGE_MINECART, POWERED_MINECART, BED -> 1;
            default -> 64;
        };
    }

    @Deprecated
    public static Material getMaterial(int id) {
        for (Material material : values())
            if (material.id == id)
                return material;
        return null;
    }
}
