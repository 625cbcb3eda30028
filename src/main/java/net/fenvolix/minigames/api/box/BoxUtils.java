/*
 * Holds the shared Gson setup for box data. It registers exact adapters for the two box maps and
 * hierarchy adapters so any Box or Mode subtype uses BoxAdapter or ModeAdapter. HTML escaping is
 * turned off, so characters like < stay literal.
 */
package net.fenvolix.minigames.api.box;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;

import net.fenvolix.minigames.api.box.adapter.ActiveBoxesAdapter;
import net.fenvolix.minigames.api.box.adapter.BoxAdapter;
import net.fenvolix.minigames.api.box.adapter.OwnedBoxesAdapter;
import net.fenvolix.minigames.api.data.ModeAdapter;
import net.fenvolix.minigames.api.game.Mode;

public class BoxUtils {

    /**
     * TypeToken captures the generic map types, so registerTypeAdapter matches exactly these
     * parameterizations, which callers pass to fromJson and toJsonTree.
     */
    public static final Type OWNED_BOXES_TYPE = new TypeToken<Map<Mode, Set<Box>>>() {}.getType();
    public static final Type ACTIVE_BOXES_TYPE = new TypeToken<Map<Mode, Box>>() {}.getType();

    public static final Gson GSON = new GsonBuilder()
        .disableHtmlEscaping()
        .registerTypeAdapter(OWNED_BOXES_TYPE, new OwnedBoxesAdapter())
        .registerTypeAdapter(ACTIVE_BOXES_TYPE, new ActiveBoxesAdapter())
        .registerTypeHierarchyAdapter(Box.class, new BoxAdapter())
        .registerTypeHierarchyAdapter(Mode.class, new ModeAdapter())
        .create();
}
