/*
 * Keeps an in-memory registry of boxes keyed by their numeric id, and answers lookups by id, by
 * type, or for all boxes. For each id, the first box registered is kept; later clashes are
 * reported to Sentry and dropped. Lookups filtered by type check with isInstance before casting,
 * so a mismatch gives null or is skipped instead of throwing.
 */
package net.fenvolix.minigames.core.items.box;

import io.sentry.Sentry;
import io.sentry.SentryEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.box.Box;
import net.fenvolix.minigames.api.box.BoxAPI;
import net.fenvolix.minigames.core.MinigameCore;

public class CoreBoxAPI implements BoxAPI {

    /**
     * Keyed by Box.getId(). Because it is a HashMap, listing order is not registration order.
     */
    private final Map<Integer, Box> boxes = new HashMap<>();

    @Override
    public List<Box> getBoxes() {
        // Returns a fresh list, so callers can change it without touching the registry.
        return new ArrayList<>(this.boxes.values());
    }

    @Override
    public Box getBox(int id) {
        return boxes.get(id);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Box> T getBox(int id, Class<T> type) {
        Box box = getBox(id);

        if (box == null || !type.isInstance(box)) {
            return null;
        }

        return (T) type.cast(box);
    }

    @Override
    public void addBox(Box... boxes) {
        for (Box box : boxes) {
            // A duplicate id does not replace anything: the box already stored stays, and the loop
            // moves on to the remaining varargs.
            if (this.boxes.containsKey(box.getId())) {
                SentryEvent event = MinigameCore.getQuickEmptyCapture("Box already exists. Clashing on another box.");
                event.setExtra("box_id", box.getId());
                event.setExtra("box_class", box.getClass().getName());

                Sentry.captureEvent(event);

                continue;
            }

            this.boxes.put(box.getId(), box);
        }
    }

    @Override
    public <T extends Box> List<T> getBoxes(Class<T> type) {
        List<T> boxes = new ArrayList<>();

        for (Box box : getBoxes()) {
            // Id 0 is always left out of typed listings, even when it is registered.
            if (0 == box.getId() || !type.isInstance(box)) {
                continue;
            }

            boxes.add(type.cast(box));
        }

        return boxes;
    }
}
