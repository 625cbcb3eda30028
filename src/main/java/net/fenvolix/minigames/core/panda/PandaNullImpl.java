/*
 * A do-nothing PandaAPI for when no server backend is in use. Every command method has an empty
 * body, so calls are accepted and ignored. The queries return fixed empty answers: false, null, or
 * an info object with no data. Callers can hold it like any other implementation but must allow
 * for null results.
 */
package net.fenvolix.minigames.core.panda;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.panda.ForceQueue;
import net.fenvolix.minigames.api.panda.PandaAPI;
import net.fenvolix.minigames.api.panda.PandaServerInfo;
import net.fenvolix.minigames.api.panda.ServerStatus;
import net.fenvolix.minigames.api.user.types.GlobalUser;

import org.bukkit.entity.Player;

public class PandaNullImpl implements PandaAPI {

    /**
     * A shared instance; the class keeps no state, so one object serves every caller.
     */
    public static final PandaNullImpl INSTANCE = new PandaNullImpl();

    @Override
    public void sendPlayerToServer(Player player, String server) {

    }

    @Override
    public void sendPlayerToServer(Player player, String server, ConnectionType connectionType) {

    }

    @Override
    public void shutdownServer(String reason) {

    }

    @Override
    public boolean isShuttingDownAfter() {
        // Always false, so callers never see a pending shutdown.
        return false;
    }

    @Override
    public void update(int currentPlayers) {

    }

    @Override
    public void forceQueue(String name) {

    }

    @Override
    public void onServerRefreshDone() {

    }

    @Override
    public void update(ServerStatus serverStatus) {

    }

    @Override
    public void update(int maxPlayers, ServerStatus serverStatus) {

    }

    @Override
    public void updateCurrentState(String reason) {

    }

    @Override
    public void setStatus(ServerStatus status) {

    }

    @Override
    public ServerStatus getStatus() {
        // Returns null rather than a ServerStatus, so callers must check for null before using the
        // result.
        return null;
    }

    @Override
    public PandaServerInfo getMe() {
        // Each call builds a new info object whose string getters all return null and whose port
        // is 0.
        return new PandaServerInfo() {
            @Override
            public String getIp() {
                return null;
            }

            @Override
            public int getPort() {
                return 0;
            }

            @Override
            public String getMapName() {
                return null;
            }

            @Override
            public String getMapVoteName() {
                return null;
            }

            @Override
            public String getGameType() {
                return null;
            }

            @Override
            public String getServerType() {
                return null;
            }

            @Override
            public String getBungeeCordName() {
                return null;
            }
        };
    }

    @Override
    public void updateStartupUp() {

    }

    @Override
    public void setPrivateGame(boolean bool) {

    }

    @Override
    public void activateBooster(GlobalUser user, Booster booster) {

    }

    @Override
    public void registerBoosterMessage(Supplier<Void> supplier) {

    }

    @Override
    public void registerLeaderboardMessage(Runnable onUpdate) {

    }

    @Override
    public void registerForceQueueMessage(Consumer<ForceQueue> supplier) {

    }

    @Override
    public void serverInstanceStartup() {

    }

    @Override
    public void serverInstanceShutdown() {

    }
}
