/*
 * Binds the shared amount syntax to a user's coins: direct changes call the GameUser coin methods,
 * and queued changes become CoinsQueueDataImpl records.
 */
package net.fenvolix.minigames.core.commands.gamesadmin.subcommand;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.queue.QueueData;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.commands.gamesadmin.AbstractAmountSubcommand;
import net.fenvolix.minigames.core.queue.type.impl.CoinsQueueDataImpl;

public class CoinsCommand extends AbstractAmountSubcommand {

    public CoinsCommand() {
        super("coins");
    }

    @Override
    public QueueData getQueue(GameType gameType, int amount) {
        // The record stores the game type's name rather than the GameType itself, plus the signed
        // amount, which is negative for removals.
        return new CoinsQueueDataImpl(gameType.getName(), amount);
    }

    @Override
    public void setAmount(GameUser user, int amount) {
        user.setCoins(amount);
    }

    @Override
    public void addAmount(GameUser user, int amount) {
        user.addCoins(amount);
    }

    @Override
    public void removeAmount(GameUser user, int amount) {
        user.removeCoins(amount);
    }
}
