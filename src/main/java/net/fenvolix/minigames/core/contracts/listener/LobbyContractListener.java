package net.fenvolix.minigames.core.contracts.listener;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.contracts.ContractHandler;
import net.fenvolix.minigames.core.contracts.ContractUser;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Lobby side of contracts: picks the daily contracts when the day is over, follows the set another lobby picked,
 * and expires (with refund) a joining user's contracts.
 */
public class LobbyContractListener implements Listener {

    public LobbyContractListener() {
        Schedulers.runTaskTimer(() -> {
            ContractHandler handler = MinigameCore.getContractHandler();
            if (handler == null) return;

            handler.checkContractsReset();
            handler.syncData();
        }, 20L, 20L * 60 * 5);
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent e) {
        ContractUser user = Users.getUser(e.getPlayer(), ContractUser.class);
        if (user == null) return;

        user.handleContractsJoin();
    }
}
