/*
 * Turns game events into recap updates on one shared Recapable. It starts the recap when the game
 * starts, and counts deaths, kills, assists and blocks moved as they happen. It also records
 * winners and team deaths, and at game end it registers the remaining users, picks winners and
 * sends the serialized recap. Every recorded value goes through the Recapable passed to the
 * constructor, so the listener keeps no state of its own.
 */
package net.fenvolix.minigames.core.recap;

import net.raldenix.polar.api.PolarAPI;
import net.raldenix.polar.common.util.gson.GsonProvider;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GameEndEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerAssistEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerPostDeathEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerQuitMidGameEvent;
import net.fenvolix.minigames.core.game.events.GamePlayersWinGameEvent;
import net.fenvolix.minigames.core.game.events.GameStartEvent;
import net.fenvolix.minigames.core.game.fight.UserDeathState;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.GameMode;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public class RecapDefaultListener implements Listener {

    private final Recapable recapable;


    @EventHandler
    public void onGameStart(GameStartEvent e) {
        recapable.start();
    }

    @EventHandler
    public void onGameEnd(GameEndEvent e) {
        // Private games send no recap and record no end-of-game winners.
        if (PolarMinigame.getPrivateGame() != null) {
            return;
        }

        // Users who joined through the spectate command are left out. Every other user is
        // registered even without stats, so they appear in the recap with filled-in defaults.
        for (IngameUser user : Users.getUserList(IngameUser.class)) {
            if (user.isFromSpectateCommand()) {
                continue;
            }
            // Ensure that the user is in the map
            recapable.getRecapData().getOrMake(user);
            // Spectating or dead users are not winners
            if (user.isSpectating() || user.isDead()) {
                continue;
            }
            recapable.addWinner(user);
        }
        // The recap is sent as JSON text on the "games_recap" channel. Any exception is caught and
        // printed, so a failed send does not propagate out of this handler.
        try {
            PolarAPI.getInstance().getClient().sendMessage("games_recap", GsonProvider.standard().toJson(recapable.getRecapData().serialize()));
        } catch (Exception ex) {
            System.out.println("Can not send recap:");
            ex.printStackTrace();
        }
    }

    @EventHandler
    public void onGamePlayersWin(GamePlayersWinGameEvent e) {
        for (IngameUser winner : e.getWinners()) {
            recapable.addWinner(winner);
        }
    }

    @EventHandler
    public void onPlayerQuit(GamePlayerQuitMidGameEvent e) {
        if (e.getUser().isSpectating()) {
            return;
        }
        // Check players alive in teams
        if (e.getUser().getTeam() != null && e.getUser().getTeam().isAlive()) {
            if (e.getUser().getTeam().getPlayersAlive().size() <= 1) {
                recapable.setTeamDied(e.getUser().getTeam(), false);
            }
        }
    }

    /**
     * HIGHEST priority makes this run after the lower-priority handlers of the same event.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onGamePlayerDeathEvent(GamePlayerPostDeathEvent e) {
        if (e.getUser().isFromSpectateCommand()) {
            return;
        }
        recapable.addGameStat(e.getUser(), Stats.DEATHS, 1L);
        // This value is overwritten on each death, so the time since start of the last death is
        // the one kept.
        recapable.setGameStat(e.getUser(), Stats.RECAP_TIME_OF_DEATH, System.currentTimeMillis() - recapable.getRecapData().getGameStarted());
        // Only a DIED state checks whether the whole team is out; any other state only counts the
        // death.
        if (e.getDeathState() == UserDeathState.DIED) {
            recapable.setTeamDiedWhenAllPlayersAreDead(e.getUser());
        }
        if (e.getKiller() == null) {
            return;
        }
        recapable.addGameStat(e.getKiller(), Stats.KILLS, 1L);
        // Final kills are counted only in BEDWARS, and only when the victim's death state is DIED.
        if (MinigameCore.getGameType() == GameType.BEDWARS && e.getDeathState() == UserDeathState.DIED) {
            recapable.addGameStat(e.getKiller(), Stats.FINAL_KILLS, 1L);
        }
    }

    @EventHandler
    public void onGameAssist(GamePlayerAssistEvent e) {
        recapable.addGameStat(e.getUser(), Stats.ASSISTS, 1L);
    }

    @EventHandler
    public void onMove(PlayerMoveEvent e) {
        if (GameState.getState() != GameState.IN_GAME) {
            return;
        }
        // Only count movements onto a new block
        if (e.getFrom().getBlockX() == e.getTo().getBlockX() && e.getFrom().getBlockZ() == e.getTo().getBlockZ()) {
            return;
        }

        IngameUser user = Users.getUser((Entity) e.getPlayer(), IngameUser.class);
        // Only players in survival mode add moves.
        if (user == null || user.getGameMode() != GameMode.SURVIVAL) {
            return;
        }
        recapable.addGameStat(user, Stats.BLOCKS_MOVED, 1L);
    }


    public RecapDefaultListener(Recapable recapable) {
        this.recapable = recapable;
    }
}
