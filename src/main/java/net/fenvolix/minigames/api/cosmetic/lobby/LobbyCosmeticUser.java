/*
 * Extends ingame cosmetic users with lobby state: a gem balance, a map of unlocked lobby cosmetics
 * to Long values, and one active slot per lobby category (morph, gadget, cloak, particle, four
 * armor pieces, suit, mount and click effect). Overloads that take menu entries unwrap them to the
 * underlying cosmetic before calling the abstract methods. Armor slots are filled through
 * setCosmetic, which accepts only entries whose cosmetic is a Wearable, and are cleared by
 * resetting both the slot and the equipped item. The JSON helpers convert the cosmetics map with
 * the shared lobby Gson setup and type token.
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.fenvolix.minigames.api.cosmetic.BoxType;
import net.fenvolix.minigames.api.cosmetic.CosmeticUtils;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmeticUser;
import net.fenvolix.minigames.api.cosmetic.ingame.MenuableIngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.types.ClickEffect;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Cloak;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Gadget;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Morph;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Mount;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Particle;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Suit;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Wearable;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.setting.SettingsUser;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

public interface LobbyCosmeticUser extends IngameCosmeticUser, SettingsUser {

    int getGems();

    void setGems(int amount);

    /**
     * Negative amounts subtract; the sum is plain int arithmetic with no floor or cap applied
     * here.
     */
    default void addGems(int amount) {
        setGems(getGems() + amount);
    }

    Map<LobbyCosmetic, Long> getCosmeticsData();

    default List<LobbyCosmetic> getUnlockedCosmetics(ActiveCosmetic type) {
        return getUnlockedCosmetics(type, null);
    }

    default List<LobbyCosmetic> getUnlockedCosmetics(ActiveCosmetic type, BoxType boxType) {
        return getUnlockedCosmetics(type, boxType, cosmetic -> true);
    }

    /**
     * Keeps non-fake, non-null keys whose menu entry matches the box (any box when boxType is
     * null), has a non-null rarity, and whose type equals type.getCosmeticType(), then applies the
     * predicate. Every remaining key needs a non-null menu entry, since it is read without a
     * check.
     */
    default List<LobbyCosmetic> getUnlockedCosmetics(ActiveCosmetic type, BoxType boxType, Predicate<LobbyCosmetic> predicate) {
        return getCosmeticsData().keySet().stream()
                .filter(c -> !(c instanceof FakeLobbyCosmetic) && c != null && (boxType == null || c.getMenuableLobbyCosmetic().getBoxType() == boxType)
                        && c.getMenuableLobbyCosmetic().getRarity() != null
                        && c.getType() == type.getCosmeticType()
                        && predicate.test(c))
                .collect(Collectors.toList());
    }

    boolean hasUnlockedCosmetic(LobbyCosmetic cosmetic);

    /**
     * An entry with no linked lobby cosmetic counts as locked without calling the abstract method.
     */
    default boolean hasUnlockedCosmetic(MenuableLobbyCosmetic cosmetic) {
        if (cosmetic.getLobbyCosmetic() == null) {
            return false;
        }
        return hasUnlockedCosmetic(cosmetic.getLobbyCosmetic());
    }

    void addUnlockedCosmetic(LobbyCosmetic cosmetic);

    /**
     * The menu-entry overloads below unwrap to the underlying cosmetic, and the GameType variant
     * keeps the mode.
     */
    default void addUnlockedCosmetic(MenuableLobbyCosmetic cosmetic) {
        addUnlockedCosmetic(cosmetic.getLobbyCosmetic());
    }

    void addUnlockedCosmetic(IngameCosmetic cosmetic);

    default void addUnlockedCosmetic(MenuableIngameCosmetic cosmetic) {
        addUnlockedCosmetic(cosmetic.getIngameCosmetic());
    }

    void addUnlockedCosmetic(GameType mode, IngameCosmetic cosmetic);

    default void addUnlockedCosmetic(GameType mode, MenuableIngameCosmetic cosmetic) {
        addUnlockedCosmetic(mode, cosmetic.getIngameCosmetic());
    }

    Morph getActiveMorph();

    void setActiveMorph(Morph morph);

    /**
     * Places the morph behind the player along the horizontal facing direction: an iron golem sits
     * one full block back, any other morph 0.75 blocks back. For example, at (10, 64, 10) facing
     * +X, a golem is at (9, 64, 10) and other morphs at (9.25, 64, 10).
     */
    default Location getMorphLocation() {
        if (getActiveMorph() == null) {
            return null;
        }

        // Zeroing Y before normalizing keeps the offset level when the player looks up or down.
        final Vector dir = getLocation().getDirection().setY(0).normalize();

        if (getActiveMorph().getEntityType() == EntityType.IRON_GOLEM) {
            return getLocation().subtract(dir);
        }

        return getLocation().subtract(dir.getX() * 0.75, 0, dir.getZ() * 0.75);
    }

    Gadget getActiveGadget();

    void setActiveGadget(Gadget gadget);

    Cloak getActiveCloak();

    void setActiveCloak(Cloak cloak);

    Particle getActiveParticle();

    void setActiveParticle(Particle particle);

    Wearable getActiveHead();

    void setActiveHead(Wearable wearable);

    /**
     * Goes through setCosmetic, so a null entry clears the slot and a non-wearable entry leaves it
     * unchanged.
     */
    default void setActiveHead(MenuableLobbyCosmetic cosmetic) {
        setCosmetic(cosmetic, this::setActiveHead);
    }

    /**
     * Clears the slot first, then replaces the worn helmet with AIR so the item is removed as
     * well; the other clear methods follow the same order.
     */
    default void clearActiveHead() {
        setActiveHead((Wearable) null);
        setHelmet(new ItemStack(Material.AIR));
    }

    Wearable getActiveChestplate();

    void setActiveChestplate(Wearable wearable);

    default void setActiveChestplate(MenuableLobbyCosmetic cosmetic) {
        setCosmetic(cosmetic, this::setActiveChestplate);
    }

    default void clearActiveChestplate() {
        setActiveChestplate((Wearable) null);
        setChestplate(new ItemStack(Material.AIR));
    }

    Wearable getActiveLeggings();

    void setActiveLeggings(Wearable wearable);

    default void setActiveLeggings(MenuableLobbyCosmetic cosmetic) {
        setCosmetic(cosmetic, this::setActiveLeggings);
    }

    default void clearActiveLeggings() {
        setActiveLeggings((Wearable) null);
        setLeggings(new ItemStack(Material.AIR));
    }

    Wearable getActiveBoots();

    void setActiveBoots(Wearable wearable);

    default void setActiveBoots(MenuableLobbyCosmetic cosmetic) {
        setCosmetic(cosmetic, this::setActiveBoots);
    }

    default void clearActiveBoots() {
        setActiveBoots((Wearable) null);
        setBoots(new ItemStack(Material.AIR));
    }

    Suit getActiveSuit();

    void setActiveSuit(Suit suit);

    Mount<?> getActiveMount();

    void setActiveMount(Mount<?> mount);

    ClickEffect getActiveClickEffect();

    void setActiveClickEffect(ClickEffect effect);

    /**
     * Compares the active wearable against the entry's cosmetic with the wearable's equals; an
     * empty slot is never active.
     */
    default boolean activeHelmet(MenuableLobbyCosmetic cosmetic) {
        return getActiveHead() != null && getActiveHead().equals(cosmetic.getLobbyCosmetic());
    }

    default boolean activeChestplate(MenuableLobbyCosmetic cosmetic) {
        return getActiveChestplate() != null && getActiveChestplate().equals(cosmetic.getLobbyCosmetic());
    }

    default boolean activeLeggings(MenuableLobbyCosmetic cosmetic) {
        return getActiveLeggings() != null && getActiveLeggings().equals(cosmetic.getLobbyCosmetic());
    }

    default boolean activeBoots(MenuableLobbyCosmetic cosmetic) {
        return getActiveBoots() != null && getActiveBoots().equals(cosmetic.getLobbyCosmetic());
    }

    /**
     * Any armor value other than HELMET, CHESTPLATE or LEGGINGS, null included, checks the boots
     * slot.
     */
    default boolean active(MenuableLobbyCosmetic cosmetics, SuitArmor armor) {
        if (armor == SuitArmor.HELMET) {
            return activeHelmet(cosmetics);
        }

        if (armor == SuitArmor.CHESTPLATE) {
            return activeChestplate(cosmetics);
        }

        if (armor == SuitArmor.LEGGINGS) {
            return activeLeggings(cosmetics);
        }

        return activeBoots(cosmetics);
    }

    /**
     * Parses JSON into the cosmetics map; a null or empty string, malformed JSON (its stack trace
     * is printed) or JSON that parses to null all give a new empty HashMap.
     */
    default Map<LobbyCosmetic, Long> serializeCosmetics(String s) {
        if (s == null || s.isEmpty()) {
            return new HashMap<>();
        }

        try {
            Map<LobbyCosmetic, Long> cosmetics = CosmeticUtils.GSON.fromJson(s, CosmeticUtils.LOBBY_COSMETICS_TYPE);
            if (cosmetics != null) {
                return cosmetics;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return new HashMap<>();
    }

    /**
     * Writes getCosmeticsData as JSON with the same Gson instance and type token that
     * serializeCosmetics reads with.
     */
    default String deserializeCosmetics() {
        return CosmeticUtils.GSON.toJson(getCosmeticsData(), CosmeticUtils.LOBBY_COSMETICS_TYPE);
    }

    /**
     * A null entry passes null to the setter, which empties the slot without touching the worn
     * item. An entry whose cosmetic is not a Wearable never reaches the consumer, so the current
     * selection stays.
     */
    default void setCosmetic(MenuableLobbyCosmetic lobbyCosmetic, Consumer<Wearable> consumer) {
        if (lobbyCosmetic == null) {
            consumer.accept(null);
            return;
        }

        final Wearable wearable = lobbyCosmetic.getLobbyCosmetic(Wearable.class);

        if (wearable != null) {
            consumer.accept(wearable);
        }
    }

}
