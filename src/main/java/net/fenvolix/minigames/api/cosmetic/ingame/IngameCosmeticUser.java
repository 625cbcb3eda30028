/*
 * Gives game users default handling of unlocked ingame cosmetics, held as a map from cosmetic to a
 * millisecond timestamp, plus per-category selection accessors whose defaults return null or do
 * nothing. Selection checks go through canSelectIngameCosmetic, which grants by permission, then
 * by RANK_4 for non-seasonal classes, and finally by hasUnlockedCosmetic, which records
 * always-unlocked cosmetics into the map on first check. Counting and listing methods filter
 * either that map or a supplied list by type, box and rarity. The JSON helpers convert the map to
 * and from a string with the shared ingame Gson setup and type token.
 */
package net.fenvolix.minigames.api.cosmetic.ingame;

import com.google.common.collect.Maps;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.fenvolix.minigames.api.cosmetic.BoxType;
import net.fenvolix.minigames.api.cosmetic.Cosmetic;
import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.cosmetic.IngameCosmeticUtils;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.util.rank.Rank;

public interface IngameCosmeticUser extends GameUser {

    /**
     * The default hands back a new empty map on every call, so anything put into it is not kept
     * unless an implementation overrides this.
     */
    default Map<IngameCosmetic, Long> getUnlockedIngameCosmetics() {
        return Maps.newHashMap();
    }

    default void setUnlockedIngameCosmetics(Map<IngameCosmetic, Long> ingameCosmetics) {
    }

    default IngameCosmetic getSelectedArrowTrail() {
        return null;
    }

    default void setSelectedArrowTrail(IngameCosmetic cosmetics) {
    }

    default IngameCosmetic getSelectedWinEffect() {
        return null;
    }

    default void setSelectedWinEffect(IngameCosmetic cosmetics) {
    }

    default void runSelectedWinEffect() {
    }

    default IngameCosmetic getSelectedKillMessage() {
        return null;
    }

    default void setSelectedKillMessage(IngameCosmetic cosmetics) {
    }

    default IngameCosmetic getSelectedKillEffect() {
        return null;
    }

    default void setSelectedKillEffect(IngameCosmetic cosmetics) {
    }

    default void runSelectedKillEffect(GameUser target) {
    }

    default IngameCosmetic getSelectedFireballTrail() {
        return null;
    }

    default void setSelectedFireballTrail(IngameCosmetic cosmetics) {
    }

    default IngameCosmetic getSelectedWoodType() {
        return null;
    }

    default void setSelectedWoodType(IngameCosmetic cosmetics) {
    }

    default IngameCosmetic getSelectedBedDestroyEffect() {
        return null;
    }

    default void setSelectedBedDestroyEffect(IngameCosmetic cosmetics) {
    }

    default IngameCosmetic getSelectedShopKeeperSkin() {
        return null;
    }

    default void setSelectedShopKeeperSkin(IngameCosmetic cosmetics) {
    }

    default boolean canSelectIngameCosmetic(MenuableIngameCosmetic cosmetic) {
        return canSelectIngameCosmetic(cosmetic.getIngameCosmetic());
    }

    /**
     * Checks run cheapest-grant first: a null cosmetic is refused, the permission grants
     * everything, then rank, then actual unlock.
     */
    default boolean canSelectIngameCosmetic(IngameCosmetic cosmetic) {
        if (cosmetic == null) {
            return false;
        }

        if (hasPermission("fenvolix.lobby.alligcosmetics")) {
            return true;
        }

        // A RANK_4 user gets any cosmetic whose class name lacks ".seasonal."; for example, a
        // class in a package ending in seasonal still needs a real unlock.
        if (getRank() == Rank.RANK_4 && !cosmetic.getClass().getName().contains(".seasonal.")) {
            return true;
        }

        return hasUnlockedCosmetic(cosmetic);
    }

    default boolean hasUnlockedCosmetic(IngameCosmetic cosmetics) {
        if (cosmetics == null) {
            return false;
        }

        // An always-unlocked cosmetic not yet in the map is stored with the current time and
        // reported as unlocked; every other case is plain map membership.
        if (cosmetics.alwaysUnlocked() && !getUnlockedIngameCosmetics().containsKey(cosmetics)) {
            getUnlockedIngameCosmetics().put(cosmetics, System.currentTimeMillis());
            return true;
        } else
            return getUnlockedIngameCosmetics().containsKey(cosmetics);
    }

    default boolean hasUnlockedCosmetic(MenuableIngameCosmetic cosmetic) {
        return hasUnlockedCosmetic(cosmetic.getIngameCosmetic());
    }

    /**
     * Counts entries of the given type in allCosmetics that are either always unlocked or present
     * in the map; always-unlocked ones are counted here without being recorded.
     */
    default int getAmountUnlocked(CosmeticType type, List<IngameCosmetic> allCosmetics, BoxType boxType) {
        int unlocked = 0;

        for (IngameCosmetic allCosmetic : allCosmetics) {

            // Skips a cosmetic when a box is given and its menu entry has another box, or when no
            // box is given and its box name is "Clans" in any case; cosmetics without a menu entry
            // are never skipped. For example, with boxType null a Clans cosmetic is left out of
            // the count.
            if ((boxType != null && allCosmetic.getMenuableIngameCosmetic() != null && allCosmetic.getMenuableIngameCosmetic().getBoxType() != boxType)
                    || (allCosmetic.getMenuableIngameCosmetic() != null && boxType == null && allCosmetic.getMenuableIngameCosmetic().getBoxType().getBoxName().equalsIgnoreCase("Clans")))
                continue;

            if (allCosmetic.alwaysUnlocked() && allCosmetic.getType() == type)
                unlocked++;

            else if (getUnlockedIngameCosmetics().containsKey(allCosmetic) && allCosmetic.getType() == type)
                unlocked++;
        }

        return unlocked;
    }

    default int getAmountUnlocked(CosmeticType type, List<IngameCosmetic> allCosmetics) {
        return getAmountUnlocked(type, allCosmetics, null);
    }

    /**
     * Counts only keys already in the map, ignoring null keys, so always-unlocked cosmetics that
     * were never checked are not included.
     */
    default int getAmountUnlocked(CosmeticType type) {
        int unlocked = 0;

        for (Cosmetic cosmetics : getUnlockedIngameCosmetics().keySet())
            if (cosmetics != null && cosmetics.getType() == type)
                unlocked++;

        return unlocked;
    }

    default List<IngameCosmetic> getUnlockedIngameCosmetics(CosmeticType type) {
        return getUnlockedIngameCosmetics().keySet()
                .stream()
                .filter(c -> c.getType() == type)
                .collect(Collectors.toList());
    }

    default List<IngameCosmetic> getUnlockedIngameCosmetics(CosmeticType type, BoxType boxType) {
        return getUnlockedIngameCosmetics(type, boxType, c -> true);
    }

    /**
     * Keeps map keys that have a menu entry with a non-null rarity, match the type, match the box
     * (any box when boxType is null) and pass the predicate.
     */
    default List<IngameCosmetic> getUnlockedIngameCosmetics(CosmeticType type, BoxType boxType, Predicate<IngameCosmetic> predicate) {
        return getUnlockedIngameCosmetics().keySet()
                .stream()
                .filter(c -> c != null && c.getMenuableIngameCosmetic() != null && (boxType == null || c.getMenuableIngameCosmetic().getBoxType() == boxType)
                        && c.getMenuableIngameCosmetic().getRarity() != null
                        && c.getType() == type
                        && predicate.test(c))
                .collect(Collectors.toList());
    }

    /**
     * A null or empty string, malformed JSON (its stack trace is printed) or JSON that parses to
     * null all yield a new empty HashMap.
     */
    default Map<IngameCosmetic, Long> deserializeIngameCosmetics(String s) {
        if (s == null || s.isEmpty()) {
            return new HashMap<>();
        }

        try {
            Map<IngameCosmetic, Long> ingameCosmetics = IngameCosmeticUtils.GSON.fromJson(s, IngameCosmeticUtils.INGAME_COSMETICS_TYPE);
            if (ingameCosmetics != null) {
                return ingameCosmetics;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return new HashMap<>();
    }

    /**
     * Uses the same Gson instance and type token as deserializeIngameCosmetics, so its output can
     * be read back by that method.
     */
    default String serializeIngameCosmetics() {
        return IngameCosmeticUtils.GSON.toJson(getUnlockedIngameCosmetics(), IngameCosmeticUtils.INGAME_COSMETICS_TYPE);
    }

}
