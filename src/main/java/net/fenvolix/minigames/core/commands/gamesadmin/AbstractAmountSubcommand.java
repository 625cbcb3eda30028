/*
 * Handles the shared "<action> <target> <amount> [gamemode]" syntax for admin subcommands that
 * change a per-user amount, and leaves the balance calls and the queue record type to subclasses.
 * A change is applied directly through setAmount, addAmount or removeAmount only when the target
 * is online here and the chosen game type is this server's own. Otherwise, add and remove become a
 * QueueData record from getQueue. That record is saved through the queue service, either for the
 * online user or for an offline user looked up by name through a callback.
 */
package net.fenvolix.minigames.core.commands.gamesadmin;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.queue.QueueData;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.MinigameCore;

public abstract class AbstractAmountSubcommand extends GamesAdminSubcommand {

    public AbstractAmountSubcommand(String name) {
        super(name);
    }

    @Override
    public void onCommand(Sender s, String label, String[] args) {
        // args[0] is the subcommand name itself, because GamesAdminCommand forwards the full
        // array, so four entries are the minimum: for example "coins add Steve 10".
        if (args.length < 4) {
            s.msg("&aUsage: &f/" + label + " " + getName() + " <set|add|remove> <target> <amount> [gamemode]");
            return;
        }

        // A null result means the target is not online here, so args[2] is kept as the raw name
        // for the offline lookup and for messages.
        GameUser target = Users.getUser(args[2], GameUser.class);
        boolean online = target != null;
        int amount;
        try {
            amount = Integer.parseInt(args[3]);
        } catch (NumberFormatException e) {
            s.msg(MinigameCore.getErrorPrefix() + "Number " + args[3] + " is not a valid one.");
            return;
        }

        GameType gameType;

        if (args.length > 4) {
            // A fifth argument selects another game type, and this server's type is passed as the
            // second argument of the lookup.
            gameType = GameType.getByName(args[4], MinigameCore.getGameType());
        } else {
            gameType = MinigameCore.getGameType();
        }

        final QueueData queue;
        final String name;

        if (online) {
            name = target.getName();
        } else {
            name = args[2];
        }

        switch (args[1].toLowerCase()) {
            case "set":
                // This is an identity comparison, so the direct path runs only when the resolved
                // type is the very instance this server reports.
                if (gameType == MinigameCore.getGameType() && online) {
                    setAmount(target, amount);
                    s.msg(MinigameCore.getSuccessPrefix() + "&fSuccessfully set " + name + " " + amount + "x " + getName() + ".");
                } else {
                    // Set has no queued path, so in this branch nothing is changed and only this
                    // message is sent.
                    s.msg(MinigameCore.getSuccessPrefix() + "&fUser has to be online to set coins. (Note to developer; please add this asap)");
                }
                break;
            case "add":
                if (gameType == MinigameCore.getGameType() && online) {
                    addAmount(target, amount);
                    s.msg(MinigameCore.getSuccessPrefix() + "&fSuccessfully added " + name + " " + amount + "x " + getName() + ".");

                } else {
                    // Other game types or offline users get the change stored as queue data
                    queue = getQueue(gameType, amount);
                    if (online) {
                        MinigameCore.getQueueService().saveQueueData(target, queue);
                        s.msg(MinigameCore.getSuccessPrefix() + "&fSuccessfully added " + name + " " + amount + "x " + getName() + ".");
                    } else {
                        // queue and name are final so this callback can capture them, and the
                        // reply is sent from inside the callback.
                        Users.getOfflineUser(name, globalUser -> {
                            if (globalUser == null) {
                                s.msg(MinigameCore.getErrorPrefix() + "&fUser " + name + " does not exist.");
                                return;
                            }
                            MinigameCore.getQueueService().saveQueueData(globalUser, queue);
                            s.msg(MinigameCore.getSuccessPrefix() + "&fSuccessfully added " + name + " " + amount + "x " + getName() + ".");
                        });
                    }
                }
                break;
            case "remove":
                if (gameType == MinigameCore.getGameType() && online) {
                    removeAmount(target, amount);
                    s.msg(MinigameCore.getSuccessPrefix() + "&fSuccessfully removed " + name + " " + amount + "x " + getName() + ".");
                } else {
                    // Removal is queued as a negative change: "remove Steve 50" for another game
                    // type stores a record with amount -50.
                    queue = getQueue(gameType, -amount);
                    if (online) {
                        MinigameCore.getQueueService().saveQueueData(target, queue);
                        s.msg(MinigameCore.getSuccessPrefix() + "&fSuccessfully removed " + name + " " + amount + "x " + getName() + ".");
                    } else {
                        Users.getOfflineUser(name, globalUser -> {
                            if (globalUser == null) {
                                s.msg(MinigameCore.getErrorPrefix() + "&fUser " + name + " does not exist.");
                                return;
                            }
                            MinigameCore.getQueueService().saveQueueData(globalUser, queue);
                            s.msg(MinigameCore.getSuccessPrefix() + "&fSuccessfully removed " + name + " " + amount + "x " + getName() + ".");
                        });
                    }
                }
                break;
            default:
                s.msg(MinigameCore.getErrorPrefix() + "Unknown action " + args[1] + ". Please use set, add or remove.");
                break;
        }
    }

    /**
     * Builds the record saved for offline users or other game types; for removals the amount
     * arrives already negated.
     */
    public abstract QueueData getQueue(GameType gameType, int amount);

    public abstract void setAmount(GameUser user, int amount);

    public abstract void addAmount(GameUser user, int amount);

    public abstract void removeAmount(GameUser user, int amount);

}
