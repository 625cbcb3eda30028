/*
 * Admin command that builds a booster from its arguments and queues it, with a count, for a player
 * through the queue service. Arguments are checked in order: server, then numbers, then currency.
 * The first failure replies with an error and stops. An online player gets the queue entry at
 * once; otherwise the offline lookup's callback either saves it or reports an unknown user.
 */
package net.fenvolix.minigames.core.game.boosters.command;

import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.booster.BoosterType;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.queue.type.impl.BoosterQueueDataImpl;
import net.fenvolix.minigames.util.rank.StaffRank;

/**
 * /givebooster: gives a player boosters by queueing them for him; the lobby adds them to his boosters.
 */
public class GiveBoosterCommand extends Command {

    public GiveBoosterCommand() {
        super("givebooster");
        setRankRequired(StaffRank.ADMIN);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        // Players go down the same path as the console, since a User is accepted where a Sender is
        // expected.
        onConsoleCommand(user, label, args);
    }

    @Override
    public boolean onConsoleCommand(Sender s, String label, String[] args) {
        // Four arguments are required: player, server, multiplier and minutes. The other three are
        // optional.
        if (args.length < 4) {
            sendUsage(s, label + " <player> <server|global> <multiplier> <minutes> [personal] [coin|experience|lootbox] [amount]");
            return true;
        }

        String server = args[1];
        // Accepts "global" in any case, or any name GameType.fromName resolves.
        if (!server.equalsIgnoreCase("global") && GameType.fromName(server) == null) {
            s.msg(MinigameCore.getErrorPrefix() + "Unknown server " + server + ".");
            return true;
        }

        double multiplier;
        long minutes;
        int amount;
        try {
            multiplier = Double.parseDouble(args[2]);
            minutes = Long.parseLong(args[3]);
            // Amount defaults to 1 when the seventh argument is absent. One catch covers all three
            // parses, so any bad number gives the same message.
            amount = args.length > 6 ? Integer.parseInt(args[6]) : 1;
        } catch (NumberFormatException e) {
            s.msg(MinigameCore.getErrorPrefix() + "Multiplier, minutes and amount have to be numbers.");
            return true;
        }

        // Boolean.parseBoolean gives true only for "true" in any case, so "yes" or "1" makes the
        // booster non-personal.
        boolean personal = args.length > 4 && Boolean.parseBoolean(args[4]);
        BoosterCurrencyType currencyType = args.length > 5 ? BoosterCurrencyType.valueOf((Object) args[5]) : BoosterCurrencyType.COIN;
        // An unknown currency name is rejected here, by the null check on the result of the Object
        // overload of valueOf.
        if (currencyType == null) {
            s.msg(MinigameCore.getErrorPrefix() + "Unknown currency " + args[5] + ".");
            return true;
        }

        // The duration is stored in milliseconds: 30 minutes becomes 1,800,000.
        Booster booster = new Booster(BoosterType.NORMAL, multiplier, TimeUnit.MINUTES.toMillis(minutes), server, personal, currencyType);
        BoosterQueueDataImpl queue = new BoosterQueueDataImpl(booster, amount);
        // Built before the lookup, so the online and offline branches report identical text.
        String success = MinigameCore.getSuccessPrefix() + "&fGave " + args[0] + " " + amount + "x " + multiplier + " " + server
                + " " + currencyType.getName() + (personal ? " personal" : "") + " booster (" + minutes + " min).";

        GameUser target = Users.getUser(args[0], GameUser.class);
        if (target != null) {
            MinigameCore.getQueueService().saveQueueData(target, queue);
            s.msg(success);
        } else {
            // For a player who is not online, the queue is saved and the reply is sent from inside
            // the lookup callback, not from this method.
            Users.getOfflineUser(args[0], globalUser -> {
                if (globalUser == null) {
                    s.msg(MinigameCore.getErrorPrefix() + "&fUser " + args[0] + " does not exist.");
                    return;
                }
                MinigameCore.getQueueService().saveQueueData(globalUser, queue);
                s.msg(success);
            });
        }

        return true;
    }
}
