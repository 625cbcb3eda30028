/*
 * Registry of talents keyed by their id, with lookup by id and by type.
 */
package net.fenvolix.minigames.core.items.talent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.talent.Talent;
import net.fenvolix.minigames.api.talent.TalentAPI;

public class CoreTalentAPI implements TalentAPI {

    private final Map<Integer, Talent> talents = new HashMap<>();

    @Override
    public void registerTalent(Talent talent) {
        // A talent already stored, compared with equals, is skipped. A different talent with an id
        // already in use replaces the old entry.
        if (!talents.containsValue(talent))
            talents.put(talent.getId(), talent);
    }

    @Override
    public Talent getTalent(int id) {
        // An unknown id gives null.
        return talents.get(id);
    }

    @Override
    public <T extends Talent> List<T> getTalents(Class<T> clazz) {
        List<T> list = new ArrayList<>();

        for (Talent talent : talents.values()) {
            if (clazz.isInstance(talent))
                list.add(clazz.cast(talent));
        }

        return list;
    }
}
