/*
 * Builds a Gson that reads and writes a Map from IngameCosmetic to Long through
 * IngameCosmeticsMapTypeAdapter.
 */
package net.fenvolix.minigames.api.cosmetic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.typeadapters.IngameCosmeticsMapTypeAdapter;

public class IngameCosmeticUtils {

    /**
     * Gson applies the adapter only when this exact generic type is given, so pass it explicitly,
     * as in GSON.fromJson(json, INGAME_COSMETICS_TYPE).
     */
    public static final Type INGAME_COSMETICS_TYPE = new TypeToken<Map<IngameCosmetic, Long>>(){}.getType();

    /**
     * The default Gson.
     * <p>
     * Use this only if you know what you are doing.
     */
    public static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(INGAME_COSMETICS_TYPE, new IngameCosmeticsMapTypeAdapter())
            .create();

}
