/*
 * Works out whether a rejoin window is open from a stored expiry time, and builds the shared Gson
 * instance with RejoinTypeAdapter registered for RejoinServerInfo.
 */
package net.fenvolix.minigames.core.game.common.rejoin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.core.users.game.RejoinUser;

public class RejoinUtils {

    public static final long REJOIN_DURATION = TimeUnit.MINUTES.toMillis(5);

    public static boolean canRejoin(long until) {
        long now = System.currentTimeMillis();
        // The window is the five minutes before until, exclusive at both ends. For example, until
        // = 1,000,000 ms is open only for now between 700,000 and 1,000,000.
        return now > (until - REJOIN_DURATION) && now < until;
    }

    public static boolean canRejoin(RejoinUser user) {
        // A user with no stored rejoin info can never rejoin.
        if (user.getRejoinServerInfo() == null)
            return false;
        return canRejoin(user.getRejoinServerInfo().getUntil());
    }

    public static final Type REJOIN_TYPE = new TypeToken<RejoinServerInfo>() {
    }.getType();

    /**
     * With HTML escaping off, characters such as < and = are written literally in the JSON.
     */
    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping()
            .registerTypeAdapter(REJOIN_TYPE, new RejoinTypeAdapter())
            .create();
}
