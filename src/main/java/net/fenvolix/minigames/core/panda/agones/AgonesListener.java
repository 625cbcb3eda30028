/*
 * Keeps Agones in step with the online player count as players join and leave. The count is read
 * on the event thread. The updates and SDK calls then run asynchronously, so the network calls
 * stay off the event thread.
 */
package net.fenvolix.minigames.core.panda.agones;

import java.util.Locale;

import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class AgonesListener implements Listener {

    private final PandaAgonesImpl pandaAgones;

    AgonesListener(PandaAgonesImpl pandaAgones) {
        this.pandaAgones = pandaAgones;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        event.getPlayer().getName().toLowerCase(Locale.ROOT);

        // The joining player is already in the online list, so this count includes them; it is
        // captured here because the list should not be read from the async task.
        final int newCount = Bukkit.getServer().getOnlinePlayers().size();
        Schedulers.runTaskAsynchronously(() -> {
            pandaAgones.update(newCount);
            pandaAgones.update(pandaAgones.getStatus());

            if (newCount > 0) {
                // While a private game is set, allocation is left to whatever set it, so joins do
                // not allocate.
                if (PolarMinigame.getPrivateGame() != null) return;
                pandaAgones.getAgonesHandler().getSdk().allocate();
            }
        });
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent event) {
        event.getPlayer().getName().toLowerCase(Locale.ROOT);

        // the quitting player is still counted as online during this event
        final int newCount = Bukkit.getServer().getOnlinePlayers().size() - 1;

        Schedulers.runTaskAsynchronously(() -> {
            pandaAgones.update(newCount);
            pandaAgones.update(pandaAgones.getStatus());

            // Going from one player to none asks the SDK to mark the server ready again, unless a
            // private game is set.
            if (newCount < 1) {
                if (PolarMinigame.getPrivateGame() != null) return;
                pandaAgones.getAgonesHandler().getSdk().ready();
            }
        });
    }
}
