/*
 * Shared Gson that reads and writes NicknameData through NicknameDataAdapter, with HTML escaping
 * off so characters are stored literally.
 */
package net.fenvolix.minigames.util.nick;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class NickUtils {

    public final static Type NICKDATA_TYPE = new TypeToken<NicknameData>() {
    }.getType();

    public final static Gson GSON = new GsonBuilder()
            .disableHtmlEscaping()
            .registerTypeAdapter(NICKDATA_TYPE, new NicknameDataAdapter())
            .create();
}
