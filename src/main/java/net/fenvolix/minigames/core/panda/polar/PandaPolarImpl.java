/*
 * Connects the minigame PandaAPI to the Polar messaging client. Outgoing calls, such as moving a
 * player, activating a booster or forcing a queue, build Polar messages and send them. The
 * register methods add incoming listeners that filter messages by a type string and pass matches
 * to callbacks supplied by the caller. Construction adds two listeners straight away: one for
 * data-saving tracking, and one that dispatches minigame sync messages through a table of
 * MessageAction handlers keyed by type and filled by registerAction. The status and lifecycle
 * methods keep no state here.
 */
package net.fenvolix.minigames.core.panda.polar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.crafti.common.utils.gson.JsonBuilder;
import net.raldenix.polar.api.APIConnection;
import net.raldenix.polar.api.PolarAPI;
import net.raldenix.polar.client.listener.IncomingListener;
import net.raldenix.polar.common.messages.Message;
import net.raldenix.polar.common.messages.collection.minigames.MessageMinigameSync;
import net.raldenix.polar.common.messages.collection.minigames.MessageTrackDataSaving;
import net.raldenix.polar.common.messages.collection.panda.MessageMovePlayerToServer;
import net.raldenix.polar.common.messages.collection.server.MessageForceQueue;
import net.raldenix.polar.common.messages.collection.server.MessageSyncData;
import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.panda.ForceQueue;
import net.fenvolix.minigames.api.panda.PandaAPI;
import net.fenvolix.minigames.api.panda.PandaServerInfo;
import net.fenvolix.minigames.api.panda.ServerStatus;
import net.fenvolix.minigames.api.user.types.GlobalUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.panda.PandaNullImpl;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.entity.Player;

public class PandaPolarImpl implements PandaAPI {

    /**
     * Handlers keyed by the sync message's type string; the sync listener reads this map on every
     * message, so actions registered after construction still receive later messages.
     */
    private final Map<String, MessageAction> actions = new HashMap<>();

    /**
     * Registering the same type again replaces the earlier handler, because HashMap.put keeps one
     * value per key.
     */
    public void registerAction(String type, MessageAction action) {
        this.actions.put(type, action);
    }

    public PandaPolarImpl() {
        PolarAPI.getInstance().addIncomingListener(MessageTrackDataSaving.class, new PolarDataTracking());

        PolarAPI.getInstance().addIncomingListener(MessageMinigameSync.class, new IncomingListener<MessageMinigameSync>() {
            @Override
            protected IncomingListenerResult onReceive(MessageMinigameSync o) {
                String type = o.getType();
                JsonElement data = o.getData();

                // A sync message with null data stops here, before lookup and logging, so it is
                // neither dispatched nor logged.
                if (data == null) {
                    return IncomingListenerResult.RETURN;
                }

                // A type with no registered action is not dispatched; it is only logged below.
                MessageAction messageAction = actions.get(type);

                if (messageAction != null) {
                    messageAction.handle(data);
                }

                Logger.log("Received mini game sync message: " + type + " with data: " + data);

                return IncomingListenerResult.RETURN;
            }
        });
    }

    @Override
    public void sendPlayerToServer(Player player, String server) {
        APIConnection instance = PolarAPI.getInstance();

        // When the client is disconnected, the player gets an error message and no move request is
        // sent.
        if (!instance.isConnected()) {
            Utils.msg(player, MinigameCore.getErrorPrefix() + "We are unable to move you across servers.");

            return;
        }

        UUID uuid = player.getUniqueId();

        // This overload sends 0 as the connection type id, where the three-argument overload sends
        // connectionType.getId().
        instance.sendMessage(new Message[]{new MessageMovePlayerToServer(uuid, server, 0)});
    }

    @Override
    public void sendPlayerToServer(Player player, String server, ConnectionType connectionType) {
        APIConnection instance = PolarAPI.getInstance();

        if (!instance.isConnected()) {
            Utils.msg(player, MinigameCore.getErrorPrefix() + "We are unable to move you across servers.");

            return;
        }

        UUID uuid = player.getUniqueId();

        instance.sendMessage(new Message[]{new MessageMovePlayerToServer(uuid, server, connectionType.getId())});
    }

    @Override
    public void activateBooster(GlobalUser user, Booster booster) {
        // Builds a nested payload such as
        // {"booster":{"server":…,"owner":…,"multiplier":2.0,"duration":…}}, with the owner taken
        // from the user's name rather than from the booster.
        JsonObject jsonBooster = JsonBuilder.object()
                .add("server", booster.getServer())
                .add("owner", user.getName())
                .add("multiplier", Double.valueOf(booster.getMultiplier()))
                .add("duration", Long.valueOf(booster.getDuration())).build();

        JsonObject data = JsonBuilder.object().add("booster", jsonBooster).build();

        // UPDATE_MINIGAMES_BOOSTERS is the type that registerBoosterMessage filters for, on the
        // same polar:minigame_boosters channel.
        MessageSyncData messageSyncData = new MessageSyncData("UPDATE_MINIGAMES_BOOSTERS", "Minigames", data);

        PolarAPI.getInstance().sendMessage("polar:minigame_boosters", new Message[]{messageSyncData});
    }

    @Override
    public void registerBoosterMessage(Supplier<Void> supplier) {
        // Subscribes to the channel that activateBooster publishes on, then runs the supplier for
        // each MessageSyncData of the booster type; the supplier's return value is ignored.
        PolarAPI.getInstance().registerRedisChannels(new String[]{"polar:minigame_boosters"});

        PolarAPI.getInstance().addIncomingListener(MessageSyncData.class, new IncomingListener<MessageSyncData>() {
            @Override
            protected IncomingListenerResult onReceive(MessageSyncData data) {
                if (data.getType().equals("UPDATE_MINIGAMES_BOOSTERS")) {
                    supplier.get();
                }

                return IncomingListenerResult.RETURN;
            }
        });
    }

    @Override
    public void registerLeaderboardMessage(Runnable onUpdate) {
        // Follows the same pattern as the booster registration, but uses the
        // games:leaderboard_updates channel and the UPDATE_MINIGAMES_LEADERBOARDS type.
        PolarAPI.getInstance().registerRedisChannels(new String[]{"games:leaderboard_updates"});

        PolarAPI.getInstance().addIncomingListener(MessageSyncData.class, new IncomingListener<MessageSyncData>() {
            @Override
            protected IncomingListenerResult onReceive(MessageSyncData data) {
                if (data.getType().equals("UPDATE_MINIGAMES_LEADERBOARDS")) {
                    onUpdate.run();
                }

                return IncomingListenerResult.RETURN;
            }
        });
    }

    @Override
    public void forceQueue(String name) {
        // Passes "minigames" as the second argument, the same string that
        // registerForceQueueMessage checks with getType().
        PolarAPI.getInstance().getClient().sendMessage("polar:api", new Message[]{new MessageForceQueue(name, "minigames")});
    }

    @Override
    public void onServerRefreshDone() {

    }

    @Override
    public void registerForceQueueMessage(Consumer<ForceQueue> supplier) {
        PolarAPI.getInstance().addIncomingListener(MessageForceQueue.class, new IncomingListener<MessageForceQueue>() {
            @Override
            protected IncomingListenerResult onReceive(MessageForceQueue data) {

                // Only force-queue messages of type "minigames" reach the consumer; debug logging
                // depends on the static QueueService.DEBUG_QUEUE flag.
                if (data.getType().equals("minigames")) {
                    if (QueueService.DEBUG_QUEUE) {
                        Logger.debug("Force queue on minigames for " + data.getTarget());
                    }

                    // The method reference is passed as the ForceQueue value, so the consumer
                    // reads the target through it.
                    supplier.accept(data::getTarget);
                }

                return IncomingListenerResult.RETURN;
            }
        });
    }

    @Override
    public void shutdownServer(String reason) {

    }

    @Override
    public boolean isShuttingDownAfter() {
        return false;
    }

    @Override
    public void update(int currentPlayers) {

    }

    @Override
    public void update(ServerStatus serverStatus) {
        // Forwards to setStatus, which stores nothing, so getStatus still returns UNAVAILABLE.
        setStatus(serverStatus);
    }

    @Override
    public void update(int maxPlayers, ServerStatus serverStatus) {
        // maxPlayers is not used; only the status is forwarded.
        update(serverStatus);
    }

    @Override
    public void updateCurrentState(String reason) {

    }

    @Override
    public ServerStatus getStatus() {
        return ServerStatus.UNAVAILABLE; // completely unsupported
    }

    @Override
    public void setStatus(ServerStatus status) {

    }

    @Override
    public PandaServerInfo getMe() {
        // Server info comes from the PandaNullImpl singleton, not from Polar.
        return PandaNullImpl.INSTANCE.getMe();
    }

    @Override
    public void updateStartupUp() {

    }

    @Override
    public void setPrivateGame(boolean bool) {

    }

    @Override
    public void serverInstanceStartup() {
    }

    @Override
    public void serverInstanceShutdown() {
    }
}
