/*
 * Maps chat shortcuts to colored symbol strings. Some entries only work on one server type.
 * replace builds one placeholder per emote active on this server and substitutes them into the
 * message. Each replacement is followed by the user's chat color, so text after an emote goes back
 * to that color.
 */
package net.fenvolix.minigames.core.users.emotes;

import java.util.ArrayList;
import java.util.List;

import net.raldenix.polar.common.util.placeholder.PlaceholderBuilder;
import net.raldenix.polar.common.util.placeholder.Placeholders;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.util.Utils;

public enum ChatEmote {

    STAR(":star:", "&6✪"),
    SHRUG(":shrug:", "¯\\_(ツ)_/¯"),
    SMILE(":smile:", "◕‿◕"),
    HEART("<3", "&c❤"),
    WAVE("o/", "( ﾟ◡ﾟ)/"),
    LOVE(":love:", "&c♥‿♥"),
    TABLEFLIP(":tableflip:", "(╯°□°）╯︵ ┻━┻"),
    UNFLIP(":unflip:", "┬─┬ ノ( ゜-゜ノ)"),
    FLOWER(":flower:", "&5✿"),
    /**
     * The third argument limits the emote to the server type whose name matches this text,
     * ignoring case.
     */
    YES(":yes:", "&a✔", "PIKA"), // Green Checkmark;
    NO(":no:", "&c✖", "PIKA"),; // Red X;

    private final String text, replacement, server;

    /**
     * Holds every constant, unfiltered. The CACHE() method narrows it to the current server.
     */
    public static ChatEmote[] CACHE = values();

    ChatEmote(String text, String replacement) {
        this(text, replacement, null);
    }

    ChatEmote(String text, String replacement, String server) {
        this.text = text;
        this.replacement = replacement;
        this.server = server;
    }

    public static String replace(String origin, GameUser user) {
        PlaceholderBuilder placeholderBuilder = new PlaceholderBuilder();
        for (ChatEmote chatEmote : CACHE()) {
            // Adding the user's chat color after the emote's own color means the text after "<3"
            // returns to the user's color instead of staying red.
            placeholderBuilder.add(chatEmote.text, Utils.color(chatEmote.replacement) + Utils.color(user.getChatColor()));
        }
        return Placeholders.placeholder(origin, placeholderBuilder.getPlaceholders());
    }

    public static ChatEmote[] CACHE() {
        List<ChatEmote> emotes = new ArrayList<>();
        for (ChatEmote chatEmote : CACHE) {
            // A null server means the emote works everywhere. Otherwise it is kept only when it
            // matches the current server type's enum name, ignoring case.
            if (chatEmote.server == null || chatEmote.server.equalsIgnoreCase(MinigameCore.getServerType().name())) {
                emotes.add(chatEmote);
            }
        }
        return emotes.toArray(new ChatEmote[0]);
    }

    public String getText() {
        return text;
    }

    public String getReplacement() {
        return replacement;
    }

    public String getServer() {
        return server;
    }
}
