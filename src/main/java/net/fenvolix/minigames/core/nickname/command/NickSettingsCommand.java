/*
 * Drives the follow-up steps of a nickname setup: the "level" and "rank" subcommands, which do
 * anything only for disguised users while no team manager exists. Each subcommand takes two steps.
 * The first call sets the user's nick phase and prompts them. The second input applies the choice:
 * for level it is the next chat message, caught by onChat and passed to setDisguiseLevel; for rank
 * it is a click in the book, which runs "/nicksettings rank <NAME>". Applying a choice reopens the
 * nick status view through NickModule.
 */
package net.fenvolix.minigames.core.nickname.command;

import java.util.Collections;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.nickname.NickModule;
import net.fenvolix.minigames.core.nickname.event.NicknameEvent;
import net.fenvolix.minigames.core.users.ScoreboardUser;
import net.fenvolix.minigames.core.utils.ServerBook;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.nick.NickSetupPhase;
import net.fenvolix.minigames.util.rank.Rank;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;

public class NickSettingsCommand extends Command implements Listener {

    public NickSettingsCommand() {
        super("nicksettings");
        setAliases(Collections.singletonList("nicksettings"));
        setPermission(null);

        MinigameCore.getInstance().registerListener(this);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        // Returns without a message whenever a team manager exists. UnnickCommand treats this same
        // condition as not being in a game lobby.
        if (MinigameCore.getTeamManager() != null) return;
        GameUser u = Users.getUser(user, GameUser.class);

        if (u == null) return;
        if (args.length == 0) return;
        if (!u.isDisguised()) return;

        // The event fires before the subcommand is read, so it also fires for words the switch
        // below does not match.
        Bukkit.getServer().getPluginManager().callEvent(new NicknameEvent(u));
        switch (args[0].toLowerCase()) {
            case "level":
                // A bare "/nicksettings level", or any level call made outside the LEVEL phase,
                // only prompts. "/nicksettings level 5" sent while already in the LEVEL phase
                // applies 5 directly.
                if (u.getNickPhase() != NickSetupPhase.LEVEL || args.length < 2) {
                    u.setNickPhase(NickSetupPhase.LEVEL);
                    u.playSound(Sound.CLICK);
                    u.msg("");
                    u.msg(" &a&lPlease enter the level you want to disguise with:");
                    u.msg(" &7The level must be equal or lower than your current level.");
                    u.msg("");
                } else {
                    setDisguiseLevel(u, args[1]);
                }
                break;
            case "rank":
                // Whatever the indentation suggests, the braces place the book's creation and
                // opening inside this branch. The else branch applies a rank that was already
                // chosen.
                if (u.getNickPhase() != NickSetupPhase.RANK || args.length < 2) {
                    u.playSound(Sound.CLICK);
                    u.setNickPhase(NickSetupPhase.RANK);

                ServerBook book = new ServerBook(new ItemBuilder(Material.BOOK).setName("Select rank").toItemStack()) {
                    @Override
                    public TextComponent getBookText() {
                        TextComponent base = new TextComponent(TextComponent.fromLegacyText(Utils.color("&lSelect a rank:&r\n&oClick to select.\n")));
                        for (Rank rank : Rank.CACHE) {
                            // Lists only ranks whose id is at most the user's own rank id. A user
                            // whose rank id is 3 sees every cached rank with an id of 3 or lower,
                            // and a user with a null rank sees none.
                            if (u.getRank() != null && u.getRank().getId() >= rank.getId()) {
                                TextComponent selectRank = new TextComponent(TextComponent
                                        .fromLegacyText(Utils.color(" &9◆ &0" + (rank == Rank.RANK_0 ? "Player" : rank.getName()) + "&r")));
                                selectRank.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(
                                        Utils.color("&7Click to disguise with a " + rank.getColor() + (rank == Rank.RANK_0 ? "Player" : rank.getName()) + " &7rank.")).create()));
                                // Each click sends the enum constant name back through this
                                // command. The phase is already RANK at that point, so the click
                                // reaches the else branch below.
                                selectRank.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/nicksettings rank " + rank.name()));
                                base.addExtra(selectRank);
                                base.addExtra(new TextComponent(TextComponent.fromLegacyText("\n")));
                            }
                        }
                        return base;
                    }
                };

                book.openBook(u);
            } else {
                try {
                    // valueOf throws IllegalArgumentException for an unknown name, which the catch
                    // below reports. Upper-casing lets a hand-typed lowercase constant name
                    // resolve.
                    Rank rank = Rank.valueOf(args[1].toUpperCase());
                    // The command can also be typed by hand, so ranks above the user's own are
                    // checked again here and dropped without a message.
                    if (u.getRank() == null || u.getRank().getId() < rank.getId()) return;
                    u.msg(NickCommand.PREFIX + "Your rank is now disguised as " + rank.getDisplayname() + "&7rank.");
                    NickModule.getInstance().openNickStatus(u, u.getNickedName());
                    u.getNickData().setRank(rank);

                    // The name tag is adjusted after a delay of 5, and the ScoreboardUser is
                    // looked up when the task runs rather than now.
                    Schedulers.runTaskLater(() -> {
                        ScoreboardUser scoreboardUser = Users.getUser(user, ScoreboardUser.class);

                        if (scoreboardUser != null) {
                            Schedulers.runTask(scoreboardUser::adjustNameTag);
                        }
                    }, 5L);

                    // Any rank other than RANK_0 turns flight on. RANK_0 turns it off, stopping
                    // flying before it removes permission to fly.
                    if (rank != Rank.RANK_0) {
                        u.setAllowFlight(true);
                        u.setFlying(true);
                    } else {
                        u.setFlying(false);
                        u.setAllowFlight(false);
                    }
                    u.playSound(Sound.ORB_PICKUP);
                } catch (IllegalArgumentException exception) {
                    u.msg(NickCommand.PREFIX + "&cInvalid rank, please select an existing rank.");
                    NickModule.getInstance().openNickStatus(u, u.getNickedName());
                }
            }
                break;
        }
    }

    @EventHandler
    public void onChat(AsyncPlayerChatEvent e) {
        // This is an async chat event, so here the code only cancels the message and reads from
        // it. The level itself is applied through Schedulers.runTask.
        GameUser u = Users.getUser((Entity) e.getPlayer(), GameUser.class);
        if (u == null) return;

        // The phase is not changed here, so while it stays LEVEL every chat message from this user
        // is cancelled and treated as a level attempt.
        if (u.getNickPhase() == NickSetupPhase.LEVEL) {
            e.setCancelled(true);
            // Only the first space-separated word is used: "12 please" becomes "12".
            String lvl = e.getMessage().split(" ")[0];
            Schedulers.runTask(() -> setDisguiseLevel(u, lvl));
        }
    }

    /**
     * Accepts whole numbers from 1 up to the user's games level, and the level colour stays the
     * user's own. With a games level of 20, "15" is applied, "25" and "0" are rejected with a
     * message, and "abc" ends in the NumberFormatException message.
     */
    private void setDisguiseLevel(GameUser u, String lvl) {
        try {
            int level = Integer.parseInt(lvl);
            if (level > u.getGamesLevel()) {
                u.msg(NickCommand.PREFIX + "The disguised level can not be higher than your current level.");
                return;
            } else if (level < 1) {
                u.msg(NickCommand.PREFIX + "Please enter a valid level to disguise with.");
                return;
            }

            u.setDisguisedLevel(level, u.getLevelColor());
            u.msg(NickCommand.PREFIX + "Your level is now disguised as " + u.getDisguisedLevel() + "&a.");
            u.playSound(Sound.ORB_PICKUP);
            NickModule.getInstance().openNickStatus(u, u.getNickedName());
            u.playSound(Sound.ORB_PICKUP);
        } catch (NumberFormatException ex) {
            u.msg(NickCommand.PREFIX + "Please enter a valid level to disguise with.");
        }
    }
}
