/*
 * Connects the minigame server to Agones through its SDK and also mirrors each state change to the
 * Polar "polar:games" channel. Status, player count, shutdown flags and startup data are stored as
 * annotations on the game server. Every write goes through annotation(): it always sends the Polar
 * message, then skips the SDK call when the local cache already holds the same value. The cache is
 * filled only after the SDK accepts the write. The game server snapshot is fetched once at
 * construction, and getMe() answers from it.
 */
package net.fenvolix.minigames.core.panda.agones;

import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.raldenix.agones.model.GameServer;
import net.raldenix.polar.api.PolarAPI;
import net.raldenix.polar.common.messages.Message;
import net.raldenix.polar.common.messages.collection.minigames.MessageMinigameSync;
import net.raldenix.polar.common.util.gson.JsonBuilder;
import net.fenvolix.minigames.api.panda.PandaAPI;
import net.fenvolix.minigames.api.panda.PandaServerInfo;
import net.fenvolix.minigames.api.panda.ServerStatus;
import net.fenvolix.minigames.core.Cleanable;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.panda.polar.PandaPolarImpl;
import net.fenvolix.minigames.core.utils.GsonProvider;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.Bukkit;

@SuppressWarnings("unchecked")
public class PandaAgonesImpl extends PandaPolarImpl implements PandaAPI {

    private final AgonesHandler agonesHandler;
    private final GameServer gameServer;
    /**
     * Starts as BOOTING until setStatus or update(ServerStatus) replaces it.
     */
    private ServerStatus status = ServerStatus.BOOTING;
    private boolean isShuttingDownAfter = false;
    /**
     * Last annotation values the SDK confirmed; written from completion callbacks and read from
     * caller threads, hence a concurrent map.
     */
    private final Map<String, String> localAnnotation = new ConcurrentHashMap<>();
    /**
     * Time in millis before which forced updates are skipped; 0 means no forced update has run
     * yet.
     */
    private long lastUpdate = 0;

    public PandaAgonesImpl(AgonesHandler agonesHandler) {
        this.agonesHandler = agonesHandler;
        // Construction fails outright if the SDK cannot return the game server.
        this.gameServer = agonesHandler.getSdk().gameServer().orElseThrow(() -> new RuntimeException("Could not fetch gameserver"));

        Logger.green(GsonProvider.normal().toJson(getGameServer()));
        MinigameCore.getInstance().registerListener(new AgonesListener(this));
        final int interval = getAgonesHandler().getConfig().getInt("agones.health.interval", 5);

        if (getAgonesHandler().isEnabled() && getAgonesHandler().getConfig().getBoolean("agones.health.enabled", false)) {
            // With interval 5 the timer period is 5 * 20 = 100 ticks, one health ping about every
            // five seconds; each ping is sent from an async task.
            Schedulers.runTaskTimer(() -> Schedulers.runTaskAsynchronously(() -> getAgonesHandler().getSdk().health()), 0, interval * 20L);
        }

        // Handlers keyed by action name for incoming sync messages; only UPDATE_ANNOTATION reads
        // its payload.
        registerAction("FORCE_UPDATE_STATE", it -> updateCurrentState("FORCE_UPDATE_STATE polar action"));
        registerAction("SHUTDOWN", it -> shutdownServer("MessageMinigameSync"));
        registerAction("PENDING_SHUTDOWN", it -> setShuttingDownAfter(true));
        registerAction("CANCEL_PENDING_SHUTDOWN", it -> setShuttingDownAfter(false));
        registerAction("SET_PRIVATE_GAME", it -> setPrivateGame(true));
        registerAction("UPDATE_ANNOTATION", it -> {
            // Payloads that are not a JSON object with both "key" and "value" are ignored.
            if (it instanceof JsonObject) {
                JsonObject object = (JsonObject) it;
                if (object.has("key") && object.has("value")) {
                    final String key = object.get("key").getAsString();
                    final String value = object.get("value").getAsString();
                    annotation(key, value);
                }
            }
        });
    }

    @Override
    public void shutdownServer(String reason) {
        // With no reason given, the current stack is dumped so the caller can be found in the
        // logs.
        if (reason == null) {
            System.out.println("Shutting down game server with no reason provided.");
            final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            for (StackTraceElement st : stackTrace) {
                System.err.println(st);
            }
        } else {
            System.out.println("Shutting down game server with reason: " + reason);
        }
        getAgonesHandler().getSdk().shutdown();
    }

    @Override
    public boolean isShuttingDownAfter() {
        return this.isShuttingDownAfter;
    }

    public void setShuttingDownAfter(boolean shuttingDownAfter) {
        this.isShuttingDownAfter = shuttingDownAfter;
        // The flag is published as an annotation so it is visible outside this process.
        annotation("shutting-down-after", String.valueOf(shuttingDownAfter));
    }

    @Override
    public void update(ServerStatus serverStatus) {
        setStatus(serverStatus);
    }

    @Override
    public void update(int currentPlayers) {
        checkThread();
        // Not forced, so an unchanged count already confirmed by the SDK is not sent to it again.
        annotation("player-count", String.format("%d", currentPlayers));
    }

    @Override
    public void update(int maxPlayers, ServerStatus serverStatus) {
        // Capacity is set through the SDK's alpha API before the status is updated.
        getAgonesHandler().getSdk().alpha().setCapacity(maxPlayers);
        update(serverStatus);
    }

    @Override
    public void updateCurrentState(String reason) {
        // forced updates are limited to one every 5 seconds
        if (lastUpdate != 0 && System.currentTimeMillis() < lastUpdate) {
            System.out.println("Cooldown for state update, skipping update. Reason: " + reason);
            return;
        }
        // Example: a forced update at time t sets lastUpdate to t+5000; a call at t+3000 is
        // skipped and one at t+6000 runs.
        lastUpdate = System.currentTimeMillis() + 5000;
        checkThread();
        int online = Bukkit.getServer().getOnlinePlayers().size();
        // forceSet bypasses the local cache, so both values reach the SDK even if unchanged.
        annotation("player-count", String.format("%d", online), true);
        annotation("server-status", status.toString(), true);
        System.out.println("Force updating current state, status: " + status + ", online: " + online + " because of reason: " + reason);
    }

    @Override
    public ServerStatus getStatus() {
        return status;
    }

    @Override
    public void setStatus(ServerStatus status) {
        // Only logs when on the main thread; the update still goes ahead.
        checkThread();
        this.status = status;
        annotation("server-status", status.toString());
    }

    @Override
    public void onServerRefreshDone() {
    }

    @Override
    public PandaServerInfo getMe() {
        return new PandaServerInfo() {
            // Caches the computed name only for the life of this object; each getMe() call returns
            // a new one.
            private String bungeeName;
            @Override
            public String getIp() {
                return getGameServer().getStatus().getAddress();
            }

            @Override
            public int getPort() {
                final List<GameServer.Status.Port> ports = getGameServer().getStatus().getPorts();
                if (ports.isEmpty()) {
                    return 0;
                }
                // Uses the first listed port, or 0 when none are listed.
                return ports.stream().findFirst().get().getPort();
            }

            @Override
            public String getMapName() {
                return getGameServer().getObjectMeta().getAnnotations().get("panda.raldenix.net/map-name");
            }

            @Override
            public String getMapVoteName() {
                return getGameServer().getObjectMeta().getLabels().get("panda.raldenix.net/map-vote-name");
            }

            @Override
            public String getGameType() {
                return getGameServer().getObjectMeta().getLabels().get("panda.raldenix.net/game-type");
            }

            @Override
            public String getServerType() {
                return getGameServer().getObjectMeta().getLabels().get("panda.raldenix.net/server-type");
            }

            @Override
            public String getBungeeCordName() {
                if (bungeeName == null) {
                    // prefix label plus the last two dash-separated parts of the game server name
                    final String prefix = getGameServer().getObjectMeta().getLabels().get("panda.raldenix.net/bungee-prefix");
                    // Example: name "game-ab12-cd34" with prefix "p" splits into three parts and
                    // gives "p-ab12-cd34"; a missing prefix label formats as "null".
                    final List<String> parts = Arrays.asList(getGameServer().getObjectMeta().getName().split("-"));
                    final int size = parts.size();

                    // A name with no dash yields one part, so null is returned and nothing is
                    // cached.
                    if (size < 2) {
                        return null;
                    }
                    String suffix = String.format("%s-%s", parts.get(size - 2), parts.get(size - 1));
                    bungeeName = String.format("%s-%s", prefix, suffix);
                }
                return bungeeName;
            }
        };
    }

    @Override
    public void updateStartupUp() {
        checkThread();
        annotation("last-map-refresh", String.format("%d", System.currentTimeMillis()));
        // Reports 1 game played when no game cleaner is registered.
        int played = 1;
        Cleanable cleaner = MinigameCore.getGameCleaner();
        if (cleaner != null) {
            played = cleaner.getGamesPlayed();
        }
        annotation("games-played", String.format("%d", played));
    }

    @Override
    public void setPrivateGame(boolean bool) {
        checkThread();
        annotation("is-private-game", String.valueOf(bool));
        // Allocates whatever the flag's value, after recording it.
        getAgonesHandler().getSdk().allocate();
    }

    @Override
    public void serverInstanceStartup() {
        // Marks the server ready first, then publishes the refresh time and games played.
        getAgonesHandler().getSdk().ready();
        updateStartupUp();
    }

    @Override
    public void serverInstanceShutdown() {
        getAgonesHandler().getSdk().shutdown();
    }

    private static void checkThread() {
        // Logs a stack trace when called on the main thread, where these SDK updates are not
        // expected.
        if (Bukkit.isPrimaryThread()) {
            System.out.println("Caught sync agones update!");
            final StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            for (StackTraceElement st : stackTrace) {
                System.err.println(st);
            }
        }
    }

    private void annotation(String key, String value) {
        annotation(key, value, false);
    }

    private void annotation(String key, String value, boolean forceSet) {
        System.out.println("SDK set annotation key = " + key + ", value = " + value);

        // getMe() builds a new info object here, so the server name is recomputed on every write.
        final JsonObject object = JsonBuilder.object()
                .add("server", this.getMe().getBungeeCordName())
                .add("key", key)
                .add("value", value)
                .build();

        // The Polar message is sent before the cache check, so listeners get every write, even one
        // the SDK call skips.
        PolarAPI.getInstance().sendMessage("polar:games", new Message[]{new MessageMinigameSync("SET_ANNOTATION", object)});

        if (!forceSet) {
            String existing = localAnnotation.get(key);
            if (existing != null && existing.equals(value)) {
                System.out.println("Not updating SDK set annotation key = " + key + ", value = " + value + ", because local value is already set to that value.");
                return;
            }
        }

        // The cache is updated only when the SDK reports true; on failure or rejection it stays
        // stale, so the next identical write is retried.
        getAgonesHandler().getSdk().annotation(key, value).whenComplete((result, throwable) -> {
            if (throwable != null || !Boolean.TRUE.equals(result)) {
               System.err.println("Failed to set annotation key = " + key + ", value = " + value + ": " + (throwable == null ? "request was not accepted" : throwable.getMessage()));
               if (throwable != null) {
                   throwable.printStackTrace();
               }
            } else {
                this.localAnnotation.put(key, value);
            }
        });
    }

    public AgonesHandler getAgonesHandler() {
        return agonesHandler;
    }

    public GameServer getGameServer() {
        return gameServer;
    }
}
