/*
 * Holds a player's kit state across game modes: a map of owned kits per mode and a map of the
 * active kit per mode, both supplied by the implementing class. The default methods find kits by
 * id within a mode's set, grant them, set their levels and keep per-kit item slot layouts,
 * including an armor flag. They also turn both maps into one JSON string and back through
 * KitUtils.GSON. Several checks end early on fixed kit ids or on a "maxed-kits" private game
 * setting before the owned sets are read.
 */
package net.fenvolix.minigames.api.kit;

import com.google.common.collect.Maps;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.util.rank.Rank;

public interface KitUser extends GameUser {

    /**
     * Slot key reserved in a kit's item slot map for the armor flag, where 1 means armor is
     * equipped and 0 means it is not.
     */
    int ARMOR_IDENTIFIER = 999;

    Map<Mode, Set<KitData>> getOwnedKits();

    void setOwnedKits(Map<Mode, Set<KitData>> owned);

    Map<Mode, Kit> getActiveKit();

    void setActiveKit(Map<Mode, Kit> active);

    default Set<KitData> getKits(Mode mode) {
        // Creates and stores an empty set for a mode on first access, so callers can add to the
        // result directly.
        return this.getOwnedKits().computeIfAbsent(mode, type -> new HashSet<>());
    }

    default Kit getActiveKit(Mode mode) {
        Kit kit = this.getActiveKit().get(mode);
        if (kit != null) {
            // An active kit the player no longer owns is removed from the map and reported as
            // null.
            if (!hasKit(kit, mode)) {
                this.getActiveKit().remove(mode);
                return null;
            }
        }
        return kit;
    }

    default void setActiveKit(Kit kit, Mode mode) {
        this.getActiveKit().put(mode, kit);
    }

    default boolean hasKit(Kit kit, Mode mode) {
        // Ids 1 and 99 count as owned by every player.
        if (kit.getId() == 1 || kit.getId() == 99) return true;

        PrivateGameSetting<?> settingMaxed = API.getPrivateGameAPI().getSetting("maxed-kits");
        if (settingMaxed != null && settingMaxed.getValue() instanceof Boolean && (Boolean) settingMaxed.getValue()) {
            return true;
        }

        // Ids 101 to 103 depend only on rank; any other id above 100 falls through to the owned
        // set lookup.
        if (kit.getId() > 100) {
            if (kit.getId() == 101) {
                return this.getRank().getId() >= Rank.RANK_1.getId();
            }
            if (kit.getId() == 102) {
                return this.getRank().getId() >= Rank.RANK_2.getId();
            }
            if (kit.getId() == 103) {
                return this.getRank().getId() >= Rank.RANK_3.getId();
            }
        }

        Set<KitData> kits = this.getKits(mode);
        for (KitData kitData : kits) {
            if (kitData.getKit() != null && kitData.getKit().getId() == kit.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is never stored because hasKit already treats it as owned; newly unlocked kits start at
     * level 1.
     */
    default void unlockKit(Kit kit, Mode mode) {
        if (kit.getId() == 1) return;

        this.getOwnedKits().putIfAbsent(mode, new HashSet<>());
        this.getOwnedKits().get(mode).add(new KitData(kit, 1));
    }

    default KitData getKitData(Kit kit, Mode mode) {
        for (KitData kitData : this.getKits(mode)) {
            if (kitData.getKit() != null && kitData.getKit().getId() == kit.getId()) {
                return kitData;
            }
        }

        return null;
    }

    /**
     * Sets the level on every entry matching the kit id; does nothing if the kit isn't owned in
     * that mode.
     */
    default void setKitLevel(Kit kit, Mode mode, int level) {
        if (kit == null) return;
        if (kit.getId() == 1) return;

        Set<KitData> kits = this.getKits(mode);
        for (KitData kitData : kits) {
            if (kitData.getKit() != null && kitData.getKit().getId() == kit.getId()) {
                kitData.setLevel(level);
            }
        }
    }

    default int getKitLevel(Kit kit, Mode mode) {
        // With the maxed setting on, every kit reports its maximum level, whatever is stored.
        PrivateGameSetting<?> settingMaxed = API.getPrivateGameAPI().getSetting("maxed-kits");
        if (settingMaxed != null && settingMaxed.getValue() instanceof Boolean && (Boolean) settingMaxed.getValue()) {
            return kit.getMaxLevel();
        }

        for (KitData kitData : this.getKits(mode)) {
            if (kitData == null || kitData.getKit() == null) return 1;

            if (kitData.getKit().getId() == kit.getId()) {
                return kitData.getLevel();
            }
        }

        return 1;
    }

    /**
     * Counts entries across all modes, so the same kit owned in two modes counts twice.
     */
    default int getTotalUnlockedKits() {
        int unlockedKits = 0;
        for (Map.Entry<Mode, Set<KitData>> entry : this.getOwnedKits().entrySet()) {
            unlockedKits += entry.getValue().size();
        }

        return unlockedKits;
    }

    /**
     * Returns the stored map itself when the kit is found, so edits to it change the kit data;
     * otherwise returns a new empty map that is not stored anywhere.
     */
    default Map<Integer, Integer> getKitItemSlots(Kit kit, Mode mode) {
        if (kit == null) return Maps.newHashMap();

        for (KitData kitData : this.getKits(mode)) {
            if (kitData.getKit() != null && kitData.getKit().getId() == kit.getId()) {
                return kitData.getItemSlots();
            }
        }

        return Maps.newHashMap();
    }

    default boolean hasArmorEquip(Kit kit, Mode mode) {
        Map<Integer, Integer> kitItemSlots = this.getKitItemSlots(kit, mode);

        // A missing flag counts as true, so armor is equipped until it is toggled off.
        if (kitItemSlots.containsKey(ARMOR_IDENTIFIER)) {
            return kitItemSlots.get(ARMOR_IDENTIFIER) == 1;
        }
        return true;
    }

    /**
     * On the first toggle of a kit with no flag, hasArmorEquip is true, so 0 is written and the
     * map is stored through setKitItemSlots.
     */
    default void toggleArmorEquip(Kit kit, Mode mode) {
        Map<Integer, Integer> kitItemSlots = this.getKitItemSlots(kit, mode);
        if (this.hasArmorEquip(kit, mode)) {
            kitItemSlots.put(ARMOR_IDENTIFIER, 0);
        } else {
            kitItemSlots.put(ARMOR_IDENTIFIER, 1);
        }
        this.setKitItemSlots(kit, mode, this.getKitLevel(kit, mode), kitItemSlots);
    }

    default void setKitItemSlots(Kit kit, Mode mode, int level, Map<Integer, Integer> slots) {
        if (kit == null) return;

        for (KitData kitData : this.getKits(mode)) {
            if (kitData.getKit() != null && kitData.getKit().getId() == kit.getId()) {
                kitData.setItemSlots(slots);
                return;
            }
        }

        // With no entry for this kit yet, one is created at the given level, which also makes
        // hasKit return true for it.
        KitData kitData = new KitData(kit, level);
        kitData.setItemSlots(slots);
        this.getOwnedKits().putIfAbsent(mode, new HashSet<>());
        this.getOwnedKits().get(mode).add(kitData);
    }

    /**
     * Parses a string in the shape deserializeKits writes. Null, empty or malformed input leaves
     * both maps unchanged, and each map is replaced only when it parses to non-null.
     */
    default void serializeKits(String s) {
        if (s == null || s.isEmpty()) return;
        JsonObject object = null;
        try {
            object = KitUtils.GSON.fromJson(s, JsonObject.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        if (object == null || object.isJsonNull()) return;

        try {
            Map<Mode, Set<KitData>> owned = KitUtils.GSON.fromJson(object.get("owned").getAsJsonObject(), KitUtils.OWNED_KITS_TYPE);
            if (owned != null) {
                this.setOwnedKits(owned);
            }
            Map<Mode, Kit> active = KitUtils.GSON.fromJson(object.get("active").getAsJsonObject(), KitUtils.ACTIVE_KITS_TYPE);
            if (active != null) {
                this.setActiveKit(active);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes both maps as one JSON object under the keys "owned" and "active", the shape
     * serializeKits reads back.
     */
    default String deserializeKits() {
        JsonElement ownedKits = KitUtils.GSON.toJsonTree(this.getOwnedKits(), KitUtils.OWNED_KITS_TYPE);
        JsonElement activeKit = KitUtils.GSON.toJsonTree(this.getActiveKit(), KitUtils.ACTIVE_KITS_TYPE);

        JsonObject object = new JsonObject();
        object.add("owned", ownedKits);
        object.add("active", activeKit);

        return KitUtils.GSON.toJson(object);
    }
}
