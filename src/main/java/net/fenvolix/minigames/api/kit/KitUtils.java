/*
 * Holds the shared Gson instance for kit state and the generic map types it is set up for. The two
 * map types use adapters bound to those exact types, while the Kit and Mode adapters apply to any
 * subtype.
 */
package net.fenvolix.minigames.api.kit;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import net.fenvolix.minigames.api.data.ModeAdapter;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.kit.adapter.ActiveKitsAdapter;
import net.fenvolix.minigames.api.kit.adapter.KitAdapter;
import net.fenvolix.minigames.api.kit.adapter.OwnedKitsAdapter;

public class KitUtils {

    /**
     * TypeToken subclasses keep the generic parameters that a plain Class would lose, so Gson can
     * match each adapter to its exact map type.
     */
    public static final Type OWNED_KITS_TYPE = new TypeToken<Map<Mode, Set<KitData>>>(){}.getType();
    public static final Type ACTIVE_KITS_TYPE = new TypeToken<Map<Mode, Kit>>(){}.getType();

    /**
     * HTML escaping is off, so characters such as < and = are written unchanged.
     */
    public static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(OWNED_KITS_TYPE, new OwnedKitsAdapter())
            .registerTypeAdapter(ACTIVE_KITS_TYPE, new ActiveKitsAdapter())
            .registerTypeHierarchyAdapter(Kit.class, new KitAdapter())
            .registerTypeHierarchyAdapter(Mode.class, new ModeAdapter())
            .create();
}
