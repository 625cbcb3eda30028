/*
 * Shared Gson setup for booster data, with custom adapters for a single Booster, a map from
 * Booster to an integer count, and a map from integer keys to long values. HTML escaping is off,
 * so characters such as & in stored strings stay literal in the JSON.
 */
package net.fenvolix.minigames.api.booster;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

import net.fenvolix.minigames.api.booster.typeadapter.BoosterCooldownTypeAdapter;
import net.fenvolix.minigames.api.booster.typeadapter.BoosterMapTypeAdapter;
import net.fenvolix.minigames.api.booster.typeadapter.BoosterTypeAdapter;

public class BoosterUtils {

    /**
     * The map adapters are registered for these exact Types. They run only when callers pass
     * BOOSTER_TYPE or COOLDOWN_TYPE to toJson or fromJson.
     */
    public static final java.lang.reflect.Type BOOSTER_TYPE = new TypeToken<Map<Booster, Integer>>() {
    }.getType();
    public static final java.lang.reflect.Type COOLDOWN_TYPE = new TypeToken<Map<Integer, Long>>() {
    }.getType();
    public static final com.google.gson.Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(COOLDOWN_TYPE, new BoosterCooldownTypeAdapter())
            .registerTypeAdapter(BOOSTER_TYPE, new BoosterMapTypeAdapter())
            .registerTypeAdapter(Booster.class, new BoosterTypeAdapter()).create();
}
