/*
 * Contract between the minigame core and whichever network backend the plugin picks at startup,
 * covering player moves, server status reports, shutdown and subscriptions to network messages.
 */
package net.fenvolix.minigames.api.panda;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.user.types.GlobalUser;

import org.bukkit.entity.Player;

/**
 * Link to the network (proxy, matchmaker): moving players, server status and network messages.
 */
public interface PandaAPI {

    void sendPlayerToServer(Player player, String server);

    void sendPlayerToServer(Player player, String server, ConnectionType connectionType);

    void shutdownServer(String reason);

    default void shutdownServer() {
        // The no-argument form passes a null reason.
        shutdownServer(null);
    }

    boolean isShuttingDownAfter();

    void update(int currentPlayers);

    void update(ServerStatus serverStatus);

    void update(int maxPlayers, ServerStatus serverStatus);

    void forceQueue(String name);

    void onServerRefreshDone();

    void updateCurrentState(String reason);

    void setStatus(ServerStatus status);

    ServerStatus getStatus();

    PandaServerInfo getMe();

    void updateStartupUp();

    void setPrivateGame(boolean bool);

    void activateBooster(GlobalUser user, Booster booster);

    void registerBoosterMessage(Supplier<Void> supplier);

    void registerLeaderboardMessage(Runnable onUpdate);

    /**
     * AbstractJavaPlugin registers QueueServiceIncomingListener::onReceive here during enable.
     */
    void registerForceQueueMessage(Consumer<ForceQueue> supplier);

    /**
     * AbstractJavaPlugin calls this last in onEnable, and calls its partner serverInstanceShutdown
     * in onDisable.
     */
    void serverInstanceStartup();

    void serverInstanceShutdown();
}
