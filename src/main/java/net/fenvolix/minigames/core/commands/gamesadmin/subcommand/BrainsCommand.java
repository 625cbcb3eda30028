/*
 * Binds the shared amount syntax to a user's brains: direct changes call the GameUser brains
 * methods, and queued changes become BrainsQueueDataImpl records.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.queue.QueueData;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.commands.gamesadmin.AbstractAmountSubcommand;
import net.fenvolix.minigames.core.queue.type.impl.BrainsQueueDataImpl;

public class BrainsCommand extends AbstractAmountSubcommand {

    public BrainsCommand() {
        super("brains");
    }

    @Override
    public QueueData getQueue(GameType gameType, int amount) {
        // The record stores the game type's name rather than the GameType itself, plus the signed
        // amount, which is negative for removals.
        return new BrainsQueueDataImpl(gameType.getName(), amount);
    }

    @Override
    public void setAmount(GameUser user, int amount) {
        user.setBrains(amount);
    }

    @Override
    public void addAmount(GameUser user, int amount) {
        user.addBrains(amount);
    }

    @Override
    public void removeAmount(GameUser user, int amount) {
        user.removeBrains(amount);
    }
}
