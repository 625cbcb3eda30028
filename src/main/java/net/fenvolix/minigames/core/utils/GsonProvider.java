/*
 * Hands out one shared Gson instance that leaves HTML characters unescaped and serializes Booster
 * values through BoosterTypeAdapter.
 */
package net.fenvolix.minigames.core.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.booster.typeadapter.BoosterTypeAdapter;

public final class GsonProvider {

    /**
     * Gson instances are thread-safe, so one instance can serve every caller.
     */
    private static final Gson NORMAL = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(Booster.class, new BoosterTypeAdapter())
            .create();

    public static Gson normal() {
        return NORMAL;
    }
}
