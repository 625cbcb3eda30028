/*
 * Builds the chat name prefix for a player from the rank prefix or colour, the display name and
 * optionally a bracketed games level. For a disguised user, the level and its colour come from the
 * nickname data instead of the real ones. The bracket characters and chat decorations are fixed
 * once, when the class loads, from the server type.
 */
package net.fenvolix.minigames.core.utils;

import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.util.nick.NicknameData;

public class ChatUtil {

    public static String open;
    public static String close;

    public static String prefix;
    public static String ending;

    public static String getChatDisplay(final GameUser user, final boolean showRank, final boolean showRankColor, final boolean showGamesLevel) {
        // Defaults to gray. showRank takes priority over showRankColor when both are set.
        String format = "&7";

        if (showRank) {
            format = user.getRankPrefix();
        } else if (showRankColor) {
            format = user.getRankColor();
        }

        format += user.getDisplayName() + " ";

        if (showGamesLevel) {
            final LevelColor color;
            final int level;
            if (user.isDisguised()) {
                color = user.getNickData().getLevelColor();
                level = user.getNickData().getLevel();
            } else {
                color = user.getLevelColor();
                level = user.getGamesLevel();
            }

            // Every appended segment ends with a space, so the result has a trailing space.
            format += user.getFullLevelDisplay(open, close, color, level) + " ";
        }

        return format;
    }

    public static String getChatDisplay(final GameUser user) {
        String format = user.getRankPrefix() + user.getDisplayName() + " ";
        final LevelColor color;
        final int level;
        if (user.isDisguised()) {
            color = user.getNickData().getLevelColor();
            level = user.getNickData().getLevel();
        } else {
            color = user.getLevelColor();
            level = user.getGamesLevel();
        }

        format += user.getFullLevelDisplay(open, close, color, level) + " ";

        return format;
    }

    /**
     * Everything except the level formatting call comes from the nickname data rather than the
     * user.
     */
    public static String getChatDisplay(final GameUser user, final NicknameData data) {
        return data.getRank().getDisplayname() + data.getNickName() + " " + user.getFullLevelDisplay(open, close, data.getLevelColor(), data.getLevel()) + " ";
    }

    static {
        // PIKA uses angle brackets, no prefix and its own ending. Every other server type uses
        // square brackets and the arrow prefix.
        open = MinigameCore.getServerType() == ServerType.PIKA ? "<" : "[";
        close = MinigameCore.getServerType() == ServerType.PIKA ? ">" : "]";
        prefix = MinigameCore.getServerType() == ServerType.PIKA ? "" : "&8► ";
        ending = MinigameCore.getServerType() == ServerType.PIKA ? "&8›" : "&8»";
    }

}
