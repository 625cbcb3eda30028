/*
 * Adds scoreboard and name-tag behaviour to a GameUser through default methods. The board is taken
 * from ScoreboardController on first use and cached through the getter and setter that the
 * implementing class provides.
 */
package net.fenvolix.minigames.core.users;

import javax.annotation.Nonnull;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardController;

public interface ScoreboardUser extends GameUser {

    FenvolixBoard getFenvolixBoard();

    void setFenvolixBoard(FenvolixBoard fenvolixBoard);

    @Nonnull
    default FenvolixBoard getOrMakeFenvolixBoard() {
        FenvolixBoard board = getFenvolixBoard();
        if (board == null) {
            board = ScoreboardController.getInstance().getScoreboard(this);
            setFenvolixBoard(board);
        }
        return board;
    }

    default void setLine(int row, String line) {
        getOrMakeFenvolixBoard().setLine(row, line);
    }

    /**
     * Uses the cached board directly, so a board must already be set; it resets that board and
     * then clears the user's scoreboard.
     */
    default void removeScoreboard() {
        getFenvolixBoard().reset();
        setScoreboard(null);
    }

    /**
     * Asks the controller for this user's board rather than using the cached one; errors are
     * printed and sent to Sentry instead of propagating.
     */
    default void adjustNameTag() {
        try {
            ScoreboardController.getInstance().getScoreboard(this).updateNameTag(this);
        } catch (Exception e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }
    }

    default void hideNameTag(GameUser user) {
        ScoreboardController.getInstance().getScoreboard(this).toggleNameTag(user, false);
    }

    default void showNameTag(GameUser user) {
        ScoreboardController.getInstance().getScoreboard(this).toggleNameTag(user, true);
    }
}
