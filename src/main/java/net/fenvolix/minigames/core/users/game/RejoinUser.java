/*
 * Holds a user's rejoin server info and converts it to and from JSON with the shared Gson and type
 * token in RejoinUtils; deserializing only returns the parsed value and leaves storing it to the
 * caller.
 */
package net.fenvolix.minigames.core.users.game;

import com.google.gson.JsonSyntaxException;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.common.rejoin.RejoinServerInfo;
import net.fenvolix.minigames.core.game.common.rejoin.RejoinUtils;

public interface RejoinUser extends GameUser {

    RejoinServerInfo getRejoinServerInfo();

    void setRejoinServerInfo(RejoinServerInfo info);

    default RejoinServerInfo deserializeRejoinInfo(String json) {

        if (json == null || json.isEmpty()) {
            return null;
        }

        try {
            RejoinServerInfo rejoin = RejoinUtils.GSON.fromJson(json, RejoinUtils.REJOIN_TYPE);

            if (rejoin == null) {
                return null;
            }

            return rejoin;

        } catch (JsonSyntaxException e) {

            // Malformed JSON is printed and reported, then null is returned, the same as for null
            // or empty input.
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }

        return null;
    }

    default String serializeRejoinInfo() {
        return getRejoinServerInfo() == null ? null : RejoinUtils.GSON.toJson(getRejoinServerInfo(), RejoinUtils.REJOIN_TYPE);
    }

}
