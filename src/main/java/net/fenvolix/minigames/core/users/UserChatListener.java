/*
 * Formats public chat for loaded game users at HIGHEST priority. Chat from players without a user
 * object is blocked. In the lobby, starting and end states, recipients who ignore the sender are
 * dropped, the text is coloured and then stripped, and the line format is built from the sender's
 * rank display. In other game states the event is left as it is after those first checks.
 */
package net.fenvolix.minigames.core.users;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.users.emotes.ChatEmote;
import net.fenvolix.minigames.core.utils.ChatUtil;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class UserChatListener implements Listener {

    private final boolean showRank;
    private final boolean showRankColor;
    private final boolean showGamesLevel;

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onPlayerChat(AsyncPlayerChatEvent e) {
        GameUser user = Users.getUser((Entity) e.getPlayer(), GameUser.class);
        if (e.isCancelled()) {
            return;
        }
        // Players whose data is not loaded cannot chat in any game state.
        if (user == null) {
            e.setCancelled(true);
            return;
        }
        // Outside IN_LOBBY, STARTING and END the message passes through unchanged, and ignores are
        // not applied by this listener.
        if (GameState.getState() != GameState.IN_LOBBY && GameState.getState() != GameState.STARTING && GameState.getState() != GameState.END) {
            return;
        }

        for (GameUser online : Users.getUserList(GameUser.class)) {
            if (online.isIgnoring(e.getPlayer().getName())) {
                e.getRecipients().remove(online.getPlayer());
            }
        }

        String message = e.getMessage();
        message = Utils.strip(Utils.color(message));

        // Only RANK_4 users get emote replacement and, in the END state, highlighted gg. For
        // example, "gg all" starts with gg, so every gg in any letter case is wrapped in the
        // server's gg colour followed by the user's chat colour.
        if (user.getDisplayedRank() == Rank.RANK_4) {
            message = ChatEmote.replace(message, user);

            if (GameState.getState() == GameState.END) {
                String lowerMessage = message.toLowerCase();
                String ggColor = MinigameCore.getServerType() == ServerType.FENVOLIX ? "&d&l" : "&4&l";
                if (lowerMessage.startsWith("gg") || lowerMessage.contains(" gg ") || lowerMessage.endsWith(" gg")) {
                    message = Utils.color(message.replace("gg", ggColor + "gg" + user.getChatColor()).replace("GG", ggColor + "GG" + user.getChatColor()).replace("Gg", ggColor + "Gg" + user.getChatColor()).replace("gG", ggColor + "gG" + user.getChatColor()));
                }
            }
        }

        e.setMessage(message);
        // In Bukkit's chat format %2$s is the message; the part before it comes from ChatUtil
        // using the rank, rank-colour and level flags given to the constructor.
        e.setFormat(Utils.color(ChatUtil.prefix + ChatUtil.getChatDisplay(user, showRank, showRankColor, showGamesLevel) + ChatUtil.ending + user.getChatColor()) + " %2$s");
    }

    public UserChatListener(boolean showRank, boolean showRankColor, boolean showGamesLevel) {
        this.showRank = showRank;
        this.showRankColor = showRankColor;
        this.showGamesLevel = showGamesLevel;
    }
}
