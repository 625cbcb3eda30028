/*
 * Keeps kits by id. addKit keeps the first kit for each id, reports later clashes to Sentry and
 * skips them while still adding the rest of the batch. Lookups by id return null when the id is
 * absent, and the typed variants also filter by class.
 */
package net.fenvolix.minigames.core.items.kit;

import io.sentry.Sentry;
import io.sentry.SentryEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.kit.Kit;
import net.fenvolix.minigames.api.kit.KitAPI;
import net.fenvolix.minigames.core.MinigameCore;

public class CoreKitAPI implements KitAPI {

    private final Map<Integer, Kit> kits = new HashMap<>();

    @Override
    public Collection<Kit> getKits() {
        return new ArrayList<>(this.kits.values());
    }

    @Override
    public Kit getKit(int id) {
        return kits.get(id);
    }

    @Override
    public <T extends Kit> T getKit(int id, Class<T> type) {
        Kit kit = getKit(id);

        // A kit of another class counts as missing and gives null instead of a ClassCastException.
        if (kit == null || !type.isInstance(kit)) {
            return null;
        }

        return type.cast(kit);
    }

    @Override
    public void addKit(Kit... kits) {
        for (Kit kit : kits) {
            if (this.kits.containsKey(kit.getId())) {
                SentryEvent event = MinigameCore.getQuickEmptyCapture("Kit already exists. Clashing on another kit.");
                event.setExtra("kit_id", kit.getId());
                event.setExtra("kit_class", kit.getClass().getName());

                Sentry.captureEvent(event);

                continue;
            }

            this.kits.put(kit.getId(), kit);
        }
    }

    @Override
    public <T extends Kit> List<T> getKits(Class<T> type) {
        // Built from a copy of the registry in HashMap iteration order, so the list has no fixed
        // order.
        List<T> kits = new ArrayList<>();

        for (Kit kit : getKits()) {
            if (type.isInstance(kit)) {
                kits.add(type.cast(kit));
            }
        }

        return kits;
    }
}
