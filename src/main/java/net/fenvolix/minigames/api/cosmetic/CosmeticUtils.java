/*
 * Builds a Gson that reads and writes a Map from LobbyCosmetic to Long through
 * LobbyCosmeticsMapTypeAdapter.
 */
package net.fenvolix.minigames.api.cosmetic;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.typeadapters.LobbyCosmeticsMapTypeAdapter;

public class CosmeticUtils {

    /**
     * Gson applies the adapter only when this exact generic type is given, so pass it explicitly,
     * as in GSON.toJson(map, LOBBY_COSMETICS_TYPE).
     */
    public static final Type LOBBY_COSMETICS_TYPE = new TypeToken<Map<LobbyCosmetic, Long>>(){}.getType();

    /**
     * The default Gson.
     * <p>
     * Use this only if you know what you are doing.
     */
    public static final Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(LOBBY_COSMETICS_TYPE, new LobbyCosmeticsMapTypeAdapter())
            .create();

}
