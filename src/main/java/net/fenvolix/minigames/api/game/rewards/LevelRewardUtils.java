/*
 * Holds the Gson setup for claimed reward lists: the generic List type token, and an instance that
 * routes LevelRewards through the id adapter without HTML escaping.
 */
package net.fenvolix.minigames.api.game.rewards;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class LevelRewardUtils {

    public static final Type CLAIMED_TYPE = new TypeToken<List<LevelRewards>>() {
    }.getType();

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().registerTypeHierarchyAdapter(LevelRewards.class, new LevelRewardTypeAdapter()).create();
}
