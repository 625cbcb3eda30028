/*
 * Checks SkyWars kits and cages against the registries in API and against a SkyUser, which keeps
 * per-mode maps of owned kits, active kits, owned boxes and active boxes. Each test changes one
 * user, writes its state with deserializeKits or deserializeBoxes, loads that JSON into a fresh
 * SkyUser with serializeKits or serializeBoxes, and checks the copy. The helpers effects and icons
 * walk a kit's item data and menu icons for every level up to the kit's maximum.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Stream;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.box.Box;
import net.fenvolix.minigames.api.box.BoxUser;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.kit.Kit;
import net.fenvolix.minigames.api.kit.KitData;
import net.fenvolix.minigames.api.kit.KitUser;
import net.fenvolix.minigames.core.items.box.skywars.SkyWarsBox;
import net.fenvolix.minigames.core.items.box.skywars.SkyWarsBoxReward;
import net.fenvolix.minigames.core.items.box.skywars.SkyWarsBoxes;
import net.fenvolix.minigames.core.items.kit.KitIconSupplier;
import net.fenvolix.minigames.core.items.kit.KitItem;
import net.fenvolix.minigames.core.items.kit.item.ArmorType;
import net.fenvolix.minigames.core.items.kit.skywars.SkyWarsKitReward;
import net.fenvolix.minigames.core.items.kit.skywars.SkyWarsKits;
import net.fenvolix.minigames.core.items.kit.thebridge.TheBridgeKits;
import net.fenvolix.minigames.core.users.game.impl.CoreUser;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.Test;

/** SkyWars kits and cages registered, owned, levelled and selected per mode, kept through their JSON. */
class KitsBoxesTest extends ServerTest {

    /** A SkyWars plug-in's user: the core's user keeping kits and boxes. */
    @Getter @Setter
    static class SkyUser extends CoreUser implements KitUser, BoxUser {
        /**
         * Lombok adds a getter and setter for each of these four per-mode maps, and every new user
         * starts with them empty.
         */
        private Map<Mode, Set<KitData>> ownedKits = new HashMap<>();
        private Map<Mode, Kit> activeKit = new HashMap<>();
        private Map<Mode, Set<Box>> ownedBoxes = new HashMap<>();
        private Map<Mode, Box> activeBox = new HashMap<>();

        /**
         * A random UUID gives each instance its own identity, so the round-trip copy is a separate
         * user from the one it was filled from.
         */
        SkyUser() {
            super("Isky", UUID.randomUUID());
        }
    }

    /**
     * Unlocking, levelling, selecting and toggling are all done in SOLO, so the DOUBLES checks
     * show that one mode's state does not leak into another.
     */
    @Test
    void kitsOwnedLevelledSelectedPerModeAndKeptInJson() {
        // registered for FENVOLIX only: id 101 is the Iron kit, not Pika's VIP; obtainable kits in the reward pool per mode
        assertEquals(SkyWarsKits.IRON_KIT, API.getKitAPI().getKit(101));
        assertEquals(SkyWarsKits.RANDOM_KIT, API.getKitAPI().getKit(99));
        // The test expects exactly two reward entries for id 2.
        assertEquals(2, API.getRewardAPI().getRewardItems(SkyWarsKitReward.class).stream().filter(r -> r.getId() == 2).count());
        // Id 99 is the Random kit, so excluding ids above 98 keeps it out of the pool, and id 1 is
        // kept out too.
        assertTrue(API.getRewardAPI().getRewardItems(SkyWarsKitReward.class).stream().noneMatch(r -> r.getId() == 1 || r.getId() > 98));

        SkyUser user = new SkyUser();
        Kit builder = SkyWarsKits.BUILDER_KIT;
        // A fresh user already has the Default and Random kits without unlocking them.
        assertTrue(user.hasKit(SkyWarsKits.DEFAULT_KIT, GType.SOLO) && user.hasKit(SkyWarsKits.RANDOM_KIT, GType.SOLO));
        assertFalse(user.hasKit(builder, GType.SOLO));
        user.unlockKit(builder, GType.SOLO);
        assertTrue(user.hasKit(builder, GType.SOLO));
        assertFalse(user.hasKit(builder, GType.DOUBLES));
        user.setKitLevel(builder, GType.SOLO, 4);
        user.setActiveKit(builder, GType.SOLO);
        user.toggleArmorEquip(builder, GType.SOLO);

        SkyUser back = new SkyUser();
        back.serializeKits(user.deserializeKits());
        assertEquals(4, back.getKitLevel(builder, GType.SOLO));
        assertEquals(builder, back.getActiveKit(GType.SOLO));
        // One toggle was made before saving, and after the round trip the armor flag reads false.
        assertFalse(back.hasArmorEquip(builder, GType.SOLO));
        assertNull(back.getActiveKit(GType.DOUBLES));

        // a kit selected but no longer owned is dropped; an unregistered kit id is dropped on load
        back.setActiveKit(SkyWarsKits.PYRO_KIT, GType.DOUBLES);
        assertNull(back.getActiveKit(GType.DOUBLES));
        // The load replaces what the user held before, so the Builder kit owned before this line
        // is gone as well.
        back.serializeKits("{\"owned\":{\"1\":[{\"kit\":77,\"level\":2}]},\"active\":{}}");
        assertTrue(back.getKits(GType.SOLO).isEmpty());
    }

    @Test
    void kitItemsGrowWithTheLevelAndRankKitsFollowTheRank() {
        // every SkyWars and TheBridge kit lists its items on its menu icons at each level
        for (SkyWarsKits kit : SkyWarsKits.CACHE)
            if (kit != SkyWarsKits.RANDOM_KIT) icons(kit.name(), kit.getMaxLevel(), kit.getLocked(), kit.getUnlocked(), kit.getSelected());
        for (TheBridgeKits kit : TheBridgeKits.CACHE)
            icons(kit.name(), kit.getMaxLevel(), kit.getLocked(), kit.getUnlocked(), kit.getSelected());
        // no kit's top level gives a weaker potion than its first level
        for (SkyWarsKits kit : SkyWarsKits.CACHE) {
            // Random is skipped because it has no fixed items of its own.
            if (kit == SkyWarsKits.RANDOM_KIT) continue;
            Map<PotionEffectType, Integer> top = new HashMap<>();
            // Keeps the strongest amplifier of each effect type across the top-level items.
            effects(kit.getKitItemsData().getItems(kit.getMaxLevel())).forEach(e -> top.merge(e.getType(), e.getAmplifier(), Math::max));
            // The -1 default makes a first-level effect that is missing at the top level fail,
            // because amplifiers start at 0. For example, a first-level Speed with amplifier 1
            // passes if the top level gives Speed at 0 and 2, since the maximum is 2.
            effects(kit.getKitItemsData().getItems(1)).forEach(e ->
                    assertTrue(top.getOrDefault(e.getType(), -1) >= e.getAmplifier(), kit.name() + " " + e.getType().getName()));
        }
        String lore = SkyWarsKits.BUILDER_KIT.getUnlocked().getIcon(4).getItemMeta().getLore().toString();
        assertTrue(lore.contains("64"), lore);

        KitItem[] one = SkyWarsKits.BUILDER_KIT.getKitItemsData().getItems(1);
        KitItem[] four = SkyWarsKits.BUILDER_KIT.getKitItemsData().getItems(4);
        assertEquals(16, one[0].getItemStack().getAmount());
        // At level 1 the Builder kit has nothing in slot 1; by level 4 that slot holds a gold
        // helmet.
        assertNull(one[1]);
        assertEquals(64, four[0].getItemStack().getAmount());
        assertEquals(ArmorType.HELMET, four[1].getArmorType());
        assertEquals(Material.GOLD_HELMET, four[1].getItemStack().getType());

        SkyUser user = new SkyUser();
        // The rank alone grants the Iron and Gold kits, with no unlock call; Diamond still needs
        // more than RANK_2.
        user.setRank(Rank.RANK_2);
        assertTrue(user.hasKit(SkyWarsKits.IRON_KIT, GType.SOLO) && user.hasKit(SkyWarsKits.GOLD_KIT, GType.SOLO));
        assertFalse(user.hasKit(SkyWarsKits.DIAMOND_KIT, GType.SOLO));
    }

    /**
     * Null slots are skipped, as in the Builder kit's first level. Only items whose meta is
     * PotionMeta count, and their custom effects are flattened into one stream.
     */
    private static Stream<PotionEffect> effects(KitItem[] items) {
        return Arrays.stream(items).filter(i -> i != null && i.getItemStack().getItemMeta() instanceof PotionMeta)
                .flatMap(i -> ((PotionMeta) i.getItemStack().getItemMeta()).getCustomEffects().stream());
    }

    /**
     * Each level from 1 to maxLevel must give every supplied icon more than four lore lines. The
     * message names the kit and level that failed, and a maxLevel below 1 checks nothing.
     */
    static void icons(String kit, int maxLevel, KitIconSupplier... icons) {
        for (int level = 1; level <= maxLevel; level++)
            for (KitIconSupplier icon : icons)
                assertTrue(icon.getIcon(level).getItemMeta().getLore().size() > 4, kit + " " + level);
    }

    @Test
    void cagesOwnedAndSelectedPerModeAndKeptInJson() {
        assertEquals(SkyWarsBoxes.SPAWNER, API.getBoxAPI().getBox(18));
        // the Random cage is not listed; Random and Default are not in the reward pool
        assertTrue(API.getBoxAPI().getBoxes(SkyWarsBox.class).stream().noneMatch(b -> b.getId() == 0));
        // Ids 0 and 1 must both be absent from the cage reward pool.
        assertTrue(API.getRewardAPI().getRewardItems(SkyWarsBoxReward.class).stream().noneMatch(b -> b.getId() <= 1));

        SkyUser user = new SkyUser();
        // The Default cage is owned without being added.
        assertTrue(user.hasBox(SkyWarsBoxes.DEFAULT, GType.SOLO));
        assertFalse(user.hasBox(SkyWarsBoxes.RED, GType.SOLO));
        user.addBox(SkyWarsBoxes.RED, GType.SOLO);
        user.setActiveBox(SkyWarsBoxes.RED, GType.SOLO);
        // RED was added in SOLO only, so DOUBLES does not have it.
        assertFalse(user.hasBox(SkyWarsBoxes.RED, GType.DOUBLES));

        SkyUser back = new SkyUser();
        back.serializeBoxes(user.deserializeBoxes());
        assertTrue(back.hasBox(SkyWarsBoxes.RED, GType.SOLO));
        assertEquals(SkyWarsBoxes.RED, back.getActiveBox(GType.SOLO));
        // Only RED is counted, so the implicitly owned Default cage adds nothing to the total.
        assertEquals(1, back.getTotalUnlockedBoxes());
    }
}
