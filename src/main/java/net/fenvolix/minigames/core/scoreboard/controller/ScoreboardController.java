package net.fenvolix.minigames.core.scoreboard.controller;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.scoreboard.FakeTeam;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.util.Utils;

/**
 * Keeps one sidebar board per user and the rank name-tag teams shared by all boards
 */
public class ScoreboardController {

    @Getter
    private static final ScoreboardController instance = new ScoreboardController();

    private final Map<UUID, FenvolixBoard> boards = new HashMap<>();
    private final Map<String, FakeTeam> fakeTeams = new HashMap<>();

    /** The user's board, created on first use (and again after a new login of the same player) */
    public FenvolixBoard getScoreboard(User user) {
        FenvolixBoard board = boards.get(user.getUniqueId());
        if (board == null || board.getUser() != user) {
            board = new FenvolixBoard(user, Utils.color(MinigameCore.getServerType().getMainColor() + "&l"
                    + MinigameCore.getGameType().getName().toUpperCase()));
            boards.put(user.getUniqueId(), board);
        }
        return board;
    }

    public void removeScoreboard(User user) {
        boards.remove(user.getUniqueId());
    }

    public FakeTeam getFakeTeam(String prefix, String suffix, boolean vanish) {
        return fakeTeams.get(key(prefix, suffix, vanish));
    }

    public void addFakeTeam(FakeTeam team) {
        fakeTeams.put(key(team.getPrefix(), team.getSuffix(), team.isVanish()), team);
    }

    /** Between games: every player has left, drop their boards */
    public void cleanup() {
        boards.clear();
    }

    private static String key(String prefix, String suffix, boolean vanish) {
        return prefix + '\0' + suffix + '\0' + vanish;
    }
}
