/*
 * Keeps the registry of in-game cosmetics as one list in registration order, plus an index from
 * CosmeticType to the cosmetics of that type. Registration checks each cosmetic's ID, stores the
 * new ones in both collections, then forwards only the accepted ones to the shared cosmetic API.
 * The lookup methods search that list. fromId returns null when nothing matches. The typed getters
 * throw IllegalArgumentException when no cosmetic has the ID or when it has the wrong type. The
 * two collections are shared mutable state and must be changed only through registration to stay
 * in step.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.handler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.FireballTrail;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ShopKeeperSkin;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;

public abstract class IngameCosmeticHandler {

    /**
     * Every accepted cosmetic in registration order; IDs are unique within it. All ID lookups scan
     * this list.
     */
    private final List<IngameCosmetic> ingameCosmetics = new ArrayList<>();
    /**
     * Index by type. It holds only cosmetics whose getType() was non-null, so this map can hold
     * fewer entries than the list.
     */
    private final Map<CosmeticType, List<IngameCosmetic>> ingameCosmeticsByType = new HashMap<>();

    public void registerIngameCosmetic(IngameCosmetic... c) {
        add(c);
    }

    /**
     * A duplicate inside one call is also caught, because each accepted cosmetic joins
     * ingameCosmetics before the next one is checked. For example, registering IDs 614, 614 and
     * 321 accepts the first 614 and 321 and skips the second 614. A null element or a null array
     * throws NullPointerException.
     */
    private void add(IngameCosmetic... c) {
        List<IngameCosmetic> success = new ArrayList<>();

        for (IngameCosmetic cosmetic : c) {
            // A repeated ID only prints a line and is skipped, so it never replaces the cosmetic
            // already registered.
            if (containsId(cosmetic.getId())) {
                System.out.println("Ingamecosmetic already exists. Clashing on another cosmetic.");
                continue;
            }
            ingameCosmetics.add(cosmetic);

            // Cosmetics with a null type can still be found by ID but never appear in getFromType.
            if (cosmetic.getType() != null) {
                ingameCosmeticsByType.computeIfAbsent(cosmetic.getType(), k -> new ArrayList<>()).add(cosmetic);
            }
            success.add(cosmetic);
        }
        // Only the accepted cosmetics are forwarded, so the API never receives a duplicate. It is
        // still called with an empty array when every one was skipped.
        API.getCosmeticAPI().addCosmetic(success.toArray(new IngameCosmetic[0]));
    }

    /**
     * Linear scan, so a registration costs time in proportion to the number of cosmetics already
     * held.
     */
    private boolean containsId(int id) {
        for (IngameCosmetic cosmetic : ingameCosmetics) {
            if (cosmetic.getId() == id)
                return true;
        }

        return false;
    }

    /**
     * Since IDs are unique, at most one cosmetic can match, and findAny is therefore
     * deterministic. An unknown ID returns null rather than throwing.
     */
    public IngameCosmetic fromId(int id) {
        return getIngameCosmetics().stream().filter(ingameCosmetic -> ingameCosmetic.getId() == id).findAny().orElse(null);
    }

    public List<IngameCosmetic> getFromType(CosmeticType type) {
        return getFromType(type, c -> true);
    }

    public List<IngameCosmetic> getFromType(CosmeticType type, @Nonnull Predicate<IngameCosmetic> filter) {
        // Copies the stored list before filtering and collects into a new list, so callers cannot
        // change the index through the result. An unknown type, including null, gives an empty
        // list.
        return new ArrayList<>(ingameCosmeticsByType.getOrDefault(type, new ArrayList<>())).stream().filter(filter).collect(Collectors.toList());
    }

    /**
     * Both conditions must hold: a cosmetic with this ID that is not a ShopKeeperSkin throws just
     * like a missing ID. The five getters below follow the same pattern for their own types.
     */
    public ShopKeeperSkin getShopKeeperById(int id) {
        return getIngameCosmetics().stream()
                .filter(m -> m.getId() == id)
                .filter(ingameCosmetic -> ingameCosmetic instanceof ShopKeeperSkin)
                .map(ingameCosmetic -> (ShopKeeperSkin) ingameCosmetic)
                .findAny()
                .orElseThrow(() -> new IllegalArgumentException("ShopKeeperSkin with ID " + id + " not found"));
    }

    public KillMessage getKillMessageById(int id) {
        return getIngameCosmetics().stream()
                .filter(m -> m.getId() == id)
                .filter(ingameCosmetic -> ingameCosmetic instanceof KillMessage)
                .map(ingameCosmetic -> (KillMessage) ingameCosmetic)
                .findAny()
                .orElseThrow(() -> new IllegalArgumentException("KillMessage with ID " + id + " not found"));
    }

    public WinEffect getWinEffectById(int id) {
        return getIngameCosmetics().stream()
                .filter(m -> m.getId() == id)
                .filter(ingameCosmetic -> ingameCosmetic instanceof WinEffect)
                .map(ingameCosmetic -> (WinEffect) ingameCosmetic)
                .findAny()
                .orElseThrow(() -> new IllegalArgumentException("WinEffect with ID " + id + " not found"));
    }

    public ProjectileTrail getProjectileTrailById(int id) {
        return getIngameCosmetics().stream()
                .filter(m -> m.getId() == id)
                .filter(ingameCosmetic -> ingameCosmetic instanceof ProjectileTrail)
                .map(ingameCosmetic -> (ProjectileTrail) ingameCosmetic)
                .findAny()
                .orElseThrow(() -> new IllegalArgumentException("ProjectileTrail with ID " + id + " not found"));
    }

    public KillEffect getKillEffectById(int id) {
        return getIngameCosmetics().stream()
                .filter(m -> m.getId() == id)
                .filter(ingameCosmetic -> ingameCosmetic instanceof KillEffect)
                .map(ingameCosmetic -> (KillEffect) ingameCosmetic)
                .findAny()
                .orElseThrow(() -> new IllegalArgumentException("KillEffect with ID " + id + " not found"));
    }

    public FireballTrail getFireballTrailById(int id) {
        return getIngameCosmetics().stream()
                .filter(m -> m.getId() == id)
                .filter(ingameCosmetic -> ingameCosmetic instanceof FireballTrail)
                .map(ingameCosmetic -> (FireballTrail) ingameCosmetic)
                .findAny()
                .orElseThrow(() -> new IllegalArgumentException("FireballTrail with ID " + id + " not found"));
    }


    /**
     * Returns the live list, not a copy. Adding to it directly bypasses the duplicate check and
     * leaves ingameCosmeticsByType and the cosmetic API out of step.
     */
    public List<IngameCosmetic> getIngameCosmetics() {
        return ingameCosmetics;
    }

    public Map<CosmeticType, List<IngameCosmetic>> getIngameCosmeticsByType() {
        return ingameCosmeticsByType;
    }

}
