/*
 * Keeps cosmetics by id in two maps, one for lobby cosmetics and one for in-game cosmetics.
 * addCosmetic puts each cosmetic into every map whose interface it implements. Within a map the
 * first cosmetic with an id stays, and later ones with that id are reported to Sentry and dropped.
 * Lookups give null, or skip the callback, when the id is absent or the stored cosmetic is not of
 * the requested class.
 */
package net.fenvolix.minigames.core.items;

import io.sentry.Sentry;
import io.sentry.SentryEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fenvolix.minigames.api.cosmetic.Cosmetic;
import net.fenvolix.minigames.api.cosmetic.CosmeticAPI;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.core.MinigameCore;

public class CoreCosmeticAPI implements CosmeticAPI {

    private final Map<Integer, LobbyCosmetic> lobbyCosmetics = new HashMap<>();
    private final Map<Integer, IngameCosmetic> ingameCosmetics = new HashMap<>();

    @Override
    public Collection<LobbyCosmetic> getLobbyCosmetics() {
        // Returns a new list, so changing it leaves the registry alone, and later additions do not
        // appear in it.
        return new ArrayList<>(this.lobbyCosmetics.values());
    }

    @Override
    public <T extends LobbyCosmetic> T getLobbyCosmeticById(int id, Class<T> type) {
        return cast(this.lobbyCosmetics.get(id), type);
    }

    @Override
    public <T extends LobbyCosmetic> void getLobbyCosmeticById(int id, Class<T> type, Consumer<T> callback) {
        T cosmetic = getLobbyCosmeticById(id, type);
        if (cosmetic != null) {
            callback.accept(cosmetic);
        }
    }

    @Override
    public Collection<IngameCosmetic> getIngameCosmetics() {
        return new ArrayList<>(this.ingameCosmetics.values());
    }

    @Override
    public <T extends IngameCosmetic> T getIngameCosmeticById(int id, Class<T> type) {
        return cast(this.ingameCosmetics.get(id), type);
    }

    @Override
    public <T extends IngameCosmetic> void getIngameCosmeticById(int id, Class<T> type, Consumer<T> callback) {
        T cosmetic = getIngameCosmeticById(id, type);
        if (cosmetic != null) {
            callback.accept(cosmetic);
        }
    }

    @Override
    public void addCosmetic(Cosmetic... cosmetics) {
        for (Cosmetic cosmetic : cosmetics) {
            // The two checks are separate, so a cosmetic implementing both interfaces lands in
            // both maps, and a clash in one map does not stop its entry into the other.
            if (cosmetic instanceof LobbyCosmetic) {
                add(this.lobbyCosmetics, (LobbyCosmetic) cosmetic);
            }
            if (cosmetic instanceof IngameCosmetic) {
                add(this.ingameCosmetics, (IngameCosmetic) cosmetic);
            }
        }
    }

    private static <C extends Cosmetic> void add(Map<Integer, C> map, C cosmetic) {
        // Ids only have to be unique within one map, so a lobby cosmetic and an in-game cosmetic
        // may share an id.
        if (map.containsKey(cosmetic.getId())) {
            SentryEvent event = MinigameCore.getQuickEmptyCapture("Cosmetic already exists. Clashing on another cosmetic.");
            event.setExtra("cosmetic_id", cosmetic.getId());
            event.setExtra("cosmetic_class", cosmetic.getClass().getName());

            Sentry.captureEvent(event);
            return;
        }

        map.put(cosmetic.getId(), cosmetic);
    }

    private static <T> T cast(Object cosmetic, Class<T> type) {
        // A stored cosmetic of another class counts as missing and gives null instead of a
        // ClassCastException.
        if (cosmetic == null || !type.isInstance(cosmetic)) {
            return null;
        }

        return type.cast(cosmetic);
    }
}
