/*
 * Renders one user's scoreboard from the header, lines and footer that subclasses supply. apply()
 * fetches the user's board from ScoreboardController, resets it and sets the header as its title.
 * It then writes each line with a descending score and the footer at score 0, and stores the board
 * on the user.
 */
package net.fenvolix.minigames.core.scoreboard;

import java.util.List;

import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardController;
import net.fenvolix.minigames.core.users.ScoreboardUser;

public abstract class BoardBuilder {
    
    private final ScoreboardUser user;
    
    public BoardBuilder(ScoreboardUser user) {
        this.user = user;
    }
    
    public abstract String getHeader();
    
    public abstract List<String> getLines();
    
    public abstract String getFooter();
    
    public BoardBuilder apply() {
        FenvolixBoard board = ScoreboardController.getInstance().getScoreboard(user);
        board.reset();
        board.setDisplayName(getHeader());
        
        // first line gets the highest score so lines show top to bottom, footer sits at 0
        int lines = getLines().size();
        // With three lines A, B, C, the loop sets i=3 to A, i=2 to B and i=1 to C. getLines() is
        // called once for the size and again on every pass, so it must return the same list each
        // time.
        for (int i = lines; i >= 1; i--) board.setLine(i, getLines().get(lines - i));
        board.setLine(0, getFooter());
        user.setFenvolixBoard(board);
        return this;
    }
    
}
