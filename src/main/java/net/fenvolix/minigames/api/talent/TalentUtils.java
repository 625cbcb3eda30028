/*
 * Holds the shared Gson instance that reads and writes a Talent to TalentData map through
 * TalentDataTypeAdapter.
 */
package net.fenvolix.minigames.api.talent;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Map;

public class TalentUtils {

    /**
     * Callers pass this generic type to Gson so the registered adapter is chosen instead of
     * default map handling.
     */
    public static final Type TALENT_DATA_TYPE = new TypeToken<Map<Talent, TalentData>>() {}.getType();
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(TALENT_DATA_TYPE, new TalentDataTypeAdapter()).create();

}
