/*
 * Bukkit listener that adds contract progress for ContractUser players from game kill and win
 * events.
 */
package net.fenvolix.minigames.core.contracts.listener;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.contracts.ContractUser;
import net.fenvolix.minigames.core.game.events.GameKillPlayerEvent;
import net.fenvolix.minigames.core.game.events.GameWinEvent;
import net.fenvolix.minigames.core.jobs.TypedJob;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Turns game events into contract progress (the game plug-ins feed their own jobs).
 */
public class ContractListener implements Listener {

    @EventHandler
    public void onKill(GameKillPlayerEvent e) {
        ContractUser user = Users.getUser(e.getUser(), ContractUser.class);
        // Players who are not ContractUsers, and kills without a target, add nothing.
        if (user == null || e.getTarget() == null) return;

        // Every counted kill adds one KILL_PLAYER. Bow and void kills also add their own job, so a
        // bow kill advances two jobs; other kill reasons add nothing more.
        user.addProgress(TypedJob.KILL_PLAYER, 1);
        switch (e.getKillReason()) {
            case BOW:
                user.addProgress(TypedJob.KILL_PLAYER_BOW, 1);
                break;
            case VOID:
                user.addProgress(TypedJob.KILL_PLAYER_VOID, 1);
                break;
        }
    }

    @EventHandler
    public void onWin(GameWinEvent e) {
        ContractUser user = Users.getUser(e.getUser(), ContractUser.class);
        if (user == null) return;

        // GameEngine.win fires GameWinEvent once per winner, so each winning team member gains one
        // GAMES_WIN.
        user.addProgress(TypedJob.GAMES_WIN, 1);
    }
}
