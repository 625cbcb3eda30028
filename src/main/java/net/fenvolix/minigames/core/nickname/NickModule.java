/*
 * Nickname module. Enabling it publishes the instance through a static getter, creates the name
 * and disguise managers, and registers the nickname commands and listeners. It also writes
 * nickname changes to a nickname_logs table in an asynchronous task. It shows a disguised player a
 * status book whose entries run the nicksettings and unnick commands.
 */
package net.fenvolix.minigames.core.nickname;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.module.AbstractGameModule;
import net.fenvolix.minigames.core.nickname.command.NickAdminCommand;
import net.fenvolix.minigames.core.nickname.command.NickCommand;
import net.fenvolix.minigames.core.nickname.command.NickSettingsCommand;
import net.fenvolix.minigames.core.nickname.command.RealnameCommand;
import net.fenvolix.minigames.core.nickname.command.UnnickCommand;
import net.fenvolix.minigames.core.nickname.command.WhoCommand;
import net.fenvolix.minigames.core.nickname.listener.NickListener;
import net.fenvolix.minigames.core.nickname.listener.StaffListener;
import net.fenvolix.minigames.core.nickname.manager.DisguiseManager;
import net.fenvolix.minigames.core.nickname.manager.NameManager;
import net.fenvolix.minigames.core.utils.ServerBook;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.nick.NickSetupPhase;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.Listener;

public class NickModule extends AbstractGameModule implements Listener {

    private static NickModule instance;

    private NameManager nameManager;
    private DisguiseManager disguiseManager;

    @Override
    public void onEnable() {
        super.onEnable();
        // getInstance returns null until this line has run.
        instance = this;

        this.nameManager = new NameManager();
        this.disguiseManager = new DisguiseManager();

        // Two commands go through the core command handler; the other four go through
        // MinigameCore.registerCommand.
        MinigameCore.getCommandHandler().registerCommand(new NickCommand());
        MinigameCore.getCommandHandler().registerCommand(new RealnameCommand());

        MinigameCore.getInstance().registerListener(new StaffListener());
        MinigameCore.getInstance().registerListener(new NickListener());

        MinigameCore.getInstance().registerCommand(new NickAdminCommand());
        MinigameCore.getInstance().registerCommand(new UnnickCommand());
        MinigameCore.getInstance().registerCommand(new WhoCommand());
        MinigameCore.getInstance().registerCommand(new NickSettingsCommand());
    }

    public void logNickNameChange(GameUser target, String fromName, String toName, String actor) {
        // The insert runs in an asynchronous task so the caller does not wait on the database. An
        // SQLException is only printed, so a failed log entry is lost.
        Schedulers.runTaskAsynchronously(() -> {
            try (Connection c = API.getDatabaseHandler().getConnection()) {
                PreparedStatement insert = c.prepareStatement("INSERT INTO nickname_logs (server_name, target_id, target, actor, old_name, new_name, new_name_plain) VALUES (?, ?, ?, ?, ?, ?, ?)");
                // The server_name column receives the name of the current game type.
                insert.setString(1, MinigameCore.getGameType().getName());
                insert.setInt(2, target.getUserId());
                insert.setString(3, target.getName());
                insert.setString(4, actor);
                insert.setString(5, fromName);
                insert.setString(6, toName);
                // new_name_plain stores toName passed through Utils.strip, next to the unmodified
                // value in new_name.
                insert.setString(7, Utils.strip(toName));
                insert.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        });
    }

    public void openNickStatus(GameUser u, String nickName) {
        // The phase is reset at once on the calling thread; the list name and the book follow
        // later in a scheduled task.
        u.setNickPhase(NickSetupPhase.NONE);
        Schedulers.runTask(() -> {
            // The tab-list name is the disguised rank's colored name tag followed by the nickname
            // with its color codes stripped.
            u.getPlayer().setPlayerListName(Utils.color(u.getDisguisedRank().getNameTag()) + ChatColor.stripColor(u.getNickedName()));

            // The book is an anonymous ServerBook. Its text is a heading showing the nickname,
            // followed by three clickable lines for disguised rank, disguised level and removing
            // the disguise.
            ServerBook book = new ServerBook(new ItemBuilder(Material.BOOK).setName("Nickname Status").toItemStack()) {

                @Override
                public TextComponent getBookText() {
                    TextComponent base;
                    // nickName is the argument passed to openNickStatus, while the hover texts
                    // read the user's current disguised rank and level.
                    base = new TextComponent(TextComponent.fromLegacyText(Utils.color("&lYou are disguised.\n&0Nickname: &6&l" + nickName + " \n\n&0Nickname settings:&r\n&0&oClick to open.\n")));
                    TextComponent rank = new TextComponent(TextComponent.fromLegacyText(Utils.color(" &9◆ Disguised Rank")));
                    rank.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.color("&7Click to select a &erank&7 to disguise with.\n&fCurrently: " + u.getDisguisedRank().getColor() + u.getDisguisedRank().getName())).create()));
                    rank.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/nicksettings rank"));
                    TextComponent level = new TextComponent(TextComponent.fromLegacyText(Utils.color(" &9◆ Disguised Level")));

                    // Shows the disguised level if one is set; otherwise shows the real level
                    // prefixed with its level color.
                    level.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.color("&7Click to select a &elevel&7 to disguise with.\n&fCurrently: " +
                            (u.getDisguisedLevel() != null?u.getDisguisedLevel():u.getLevelColor().getColor() + u.getLevel()))).create()));
                    level.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/nicksettings level"));
                    TextComponent remove = new TextComponent(TextComponent.fromLegacyText(Utils.color(" &c◆ Remove Disguise")));
                    remove.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.color("&7Click to &eremove &7your disguise.\n&fOr use &e/unnick&f.")).create()));
                    remove.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/unnick"));

                    base.addExtra(rank);
                    base.addExtra(new TextComponent(TextComponent.fromLegacyText("\n")));
                    base.addExtra(level);
                    base.addExtra(new TextComponent(TextComponent.fromLegacyText("\n")));
                    // The second line break leaves an empty line before the remove entry.
                    base.addExtra(new TextComponent(TextComponent.fromLegacyText("\n")));
                    base.addExtra(remove);

                    return base;
                }
            };

            book.openBook(u);
        });
    }

    /**
     * Returns the module stored by the most recent onEnable call.
     */
    public static NickModule getInstance() {
        return instance;
    }

    public NameManager getNameManager() {
        return nameManager;
    }

    public DisguiseManager getDisguiseManager() {
        return disguiseManager;
    }
}
