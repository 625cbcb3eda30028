/*
 * Shuts this server down once it has been flagged to shut down after its game and no players
 * remain online. Each run returns early when there is no server info, the server is still in game,
 * the flag is not set or players are online.
 */
package net.fenvolix.minigames.core.tasks;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.panda.PandaServerInfo;
import net.fenvolix.minigames.api.panda.ServerStatus;
import net.fenvolix.minigames.core.MinigameCore;

import org.bukkit.Bukkit;

public class ForceShutdownTask implements Runnable
{

    @Override
    public void run()
    {

        PandaServerInfo status = API.getPandaAPI().getMe();



        if (status == null)
            return;

        if (API.getPandaAPI().getStatus() == ServerStatus.IN_GAME)
            return;

        if (!API.getPandaAPI().isShuttingDownAfter() || Bukkit.getOnlinePlayers().size() != 0)
            return;

        // Marked UNAVAILABLE before shutting down; only BEDWARS, SKYWARS and THEBRIDGE go on to
        // shutdownServer, so other game types are just marked.
        API.getPandaAPI().update(ServerStatus.UNAVAILABLE);

        switch (MinigameCore.getGameType())
        {
            case BEDWARS:
            case SKYWARS:
                if (MinigameCore.getTeamManager() != null)
                    API.getPandaAPI().shutdownServer();
                else
                    API.getPandaAPI().shutdownServer();
                return;
            case THEBRIDGE:
                API.getPandaAPI().shutdownServer();

        }
    }
}
