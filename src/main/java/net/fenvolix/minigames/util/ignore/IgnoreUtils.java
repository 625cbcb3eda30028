/*
 * Holds a shared Gson that reads and writes List<String> through IgnoreTypeAdapter, with HTML
 * escaping off.
 */
package net.fenvolix.minigames.util.ignore;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class IgnoreUtils {

    /**
     * The anonymous TypeToken captures the generic List<String>, which a class literal cannot
     * express, and the adapter is registered for exactly this type.
     */
    public final static Type LIST_TYPE = new TypeToken<List<String>>() {
    }.getType();

    public final static Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(LIST_TYPE, new IgnoreTypeAdapter())
            .create();
}
