/*
 * Handles the pg command (alias privategame) for managing a private game. It first decides who may
 * act, then either opens a settings menu built from the registered private game settings or kicks
 * a named player, sending that player a message 40 ticks later. Tab completion offers the three
 * first-word subcommands. sendHelp prints clickable lines that run or suggest the commands.
 */
package net.fenvolix.minigames.core.privategame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.raldenix.polar.api.PolarAPI;
import net.raldenix.polar.common.messages.Message;
import net.raldenix.polar.common.messages.collection.proxy.MessageSendMemberMessage;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.utils.MessageBuilder;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.scheduler.BukkitRunnable;

public class PrivateGameManageCmd extends Command {
    public PrivateGameManageCmd() {
        super("pg");

        addAliases("privategame");
        // Access is decided in onUserCommand through the owner and operator checks.
        setPermission(null);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        // With no private game running, only operators get past this point; others are ignored
        // without any message.
        if (PolarMinigame.getPrivateGame() == null && !user.isOp()) return;

        GameUser gameUser = Users.getUser(user, GameUser.class);
        if (gameUser == null) return;

        // When a private game exists, only its owner or an operator continues; for example, an
        // operator who is not the owner still passes.
        if (PolarMinigame.getPrivateGame() != null && !PolarMinigame.getPrivateGame().getOwner().equals(user.getUniqueId()) && !user.isOp()) {
            user.msg(MinigameCore.getErrorPrefix() + "Only the private game owner can manage this game.");
            return;
        }

        if (args.length == 0) {
            sendHelp(user);
            return;
        }

        // Both the singular and plural forms open the same menu.
        if (args[0].equalsIgnoreCase("settings") || args[0].equalsIgnoreCase("setting")) {
            openSettingsMenu(user);
        } //pg kick <player>
        if (args[0].equalsIgnoreCase("kick")) {
            if (args.length < 2) {
                user.sendMessage(MinigameCore.getErrorPrefix() + "You must specify a player to kick.");
                return;
            }

            // The target is looked up by name among loaded users; anyone not found is reported as
            // not in the game.
            GameUser u = Users.getUser(args[1], GameUser.class);
            if (u == null) {
                user.msg(MinigameCore.getErrorPrefix() + "This player is not in your game.");
                return;
            }

            // The kicked player is made to run /leave themselves, so removal goes through the
            // normal leave path.
            u.chat("/leave");
            // The notice is delayed 40 ticks and sent through PolarAPI addressed by unique id
            // rather than to the local user object, so it does not depend on the player still
            // being on this server.
            new BukkitRunnable() {
                @Override
                public void run() {
                    PolarAPI.getInstance().sendMessage(new Message[]{new MessageSendMemberMessage(u.getUniqueId(), MinigameCore.getErrorPrefix() + "You have been kicked from this private game by " + user.getName())});
                }
            }.runTaskLater(MinigameCore.getPlugin(), 40);
        }
    }

    private final List<String> subs = Arrays.asList("settings", "setting", "kick");

    @Override
    public List<String> onTabComplete(Sender s, String label, String[] args) {
        // Only the first argument is completed; deeper arguments fall back to the default
        // completion.
        if (args.length > 1) {
            return super.onTabComplete(s, label, args);
        }

        // With no arguments typed, the empty prefix matches every subcommand. The typed word is
        // lowercased, so "SET" still yields settings and setting.
        String lastWord = "";
        if (args.length > 0) {
            lastWord = args[0].toLowerCase(Locale.ROOT);
        }

        List<String> result = new ArrayList<>();

        for (String sub : subs) {
            if (sub.startsWith(lastWord)) {
                result.add(sub);
            }
        }

        return result;
    }

    /**
     * The update handler adds one clickable icon per registered setting into the next free slot.
     * Each click applies that setting for this user and then calls menu.update so the menu
     * refreshes with the new value.
     */
    public static void openSettingsMenu(User user) {
        FenvolixMenu menu = new FenvolixMenu("Private Game - Settings", 5);
        menu.setUpdateHandler(() -> {
            for (PrivateGameSetting<?> setting : API.getPrivateGameAPI().getSettings()) {
                menu.addMenuClick(setting.getIcon().hideAttributes(), clickType -> {
                    setting.onClick(user, clickType);
                    menu.update();
                }, menu.firstEmpty(menu.slots));
            }
        });
        menu.openMenu(user);
    }

    /**
     * The settings line runs its command on click, while the kick line only fills in "/pg kick "
     * so the player can type the name.
     */
    public void sendHelp(User user) {
        user.msg("&e&lManage your private game");
        user.msg("");
        user.msg("&7Click to choose:");

        user.sendMessage(new MessageBuilder(new TextComponent(" &8▪ &7Click to run &e/pg settings&7."))
                .addHover(HoverEvent.Action.SHOW_TEXT, "&7Click to open the settings menu.")
                .addClick(ClickEvent.Action.RUN_COMMAND, "/pg settings")
                .build());

        user.sendMessage(new MessageBuilder(new TextComponent(" &8▪ &7Click to run &e/pg kick <player>&7."))
                .addHover(HoverEvent.Action.SHOW_TEXT, "&7Click to kick a player.")
                .addClick(ClickEvent.Action.SUGGEST_COMMAND, "/pg kick ")
                .build());

        user.msg("");
    }
}
