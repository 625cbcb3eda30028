/*
 * Lets a player list or toggle the names they ignore. With no arguments it prints the sender's
 * ignored players, each followed by a clickable cross that runs /ignore with that name. That click
 * re-enters this command and removes the ignore through the toggle branch. With a name it toggles
 * ignoring that player on or off, and refuses the sender's own name.
 */
package net.fenvolix.minigames.core.commands;

import java.util.Collections;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.util.Utils;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

public class IgnoreCommand extends Command {

    public IgnoreCommand() {
        super("ignore");
        this.setPermission(null);
        this.setAliases(Collections.singletonList("ign"));
    }

    @Override
    public void onUserCommand(User user, String s, String[] strings) {
        GameUser u = Users.getUser(user, GameUser.class);
        // A sender with no GameUser record gets no reply.
        if (u == null) return;

        if (strings.length == 0) {
            user.msg(" ");
            user.msg("&e&l&nList of ignored players");
            user.msg(" ");

            if (u.getIgnoredPlayers().isEmpty()) {
                user.msg("&4\u25AA &cNobody :)");
            } else {
                for (String name : u.getIgnoredPlayers()) {
                    // Utils.color translates the color codes, and the legacy text is turned into
                    // components so the name and the cross can share one line with their own
                    // events.
                    TextComponent component = new TextComponent(TextComponent.fromLegacyText(Utils.color(" &6\u25AA &f" + name + " ")));
                    TextComponent remove = new TextComponent(TextComponent.fromLegacyText(Utils.color("&c\u2716")));
                    remove.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.color("&e&nClick to remove ignore")).create()));
                    // Clicking runs "/ignore <name>", which finds the name already ignored and
                    // removes it.
                    remove.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/ignore " + name));

                    component.addExtra(remove);
                    user.spigot().sendMessage(component);
                }
            }

            user.msg(" ");
        } else {
            String name = strings[0];

            // The self check ignores case. If the sender's own name is on the list it is removed
            // first, and the refusal is shown either way.
            if (name.equalsIgnoreCase(u.getName())) {
                if (u.isIgnoring(name)) {
                    u.unIgnorePlayer(name);
                }

                u.msg(MinigameCore.getErrorPrefix() + "&7You can not ignore yourself.");
                return;
            }

            // Whether the name is already ignored decides the direction of the toggle, so running
            // the same command twice ends where it started.
            if (u.isIgnoring(name)) {
                u.unIgnorePlayer(name);
                u.msg(MinigameCore.getErrorPrefix() + "&7You are no longer ignoring &e" + name + "&7.");
            } else {
                u.ignorePlayer(name);
                u.msg(MinigameCore.getSuccessPrefix() + "You are now ignoring &e" + name + "&7.");
            }
        }
    }
}
