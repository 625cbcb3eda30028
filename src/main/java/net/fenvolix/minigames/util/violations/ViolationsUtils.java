/*
 * Shares one Gson instance, with HTML escaping turned off, that routes ViolationsData through
 * ViolationsTypeAdapter, plus the matching Type token.
 */
package net.fenvolix.minigames.util.violations;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class ViolationsUtils {
    public static final Type VIOLATIONS_TYPE = new TypeToken<ViolationsData>(){}.getType();
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().registerTypeAdapter(VIOLATIONS_TYPE, new ViolationsTypeAdapter()).create();
}
