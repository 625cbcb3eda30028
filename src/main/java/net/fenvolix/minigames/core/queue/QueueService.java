/*
 * Encodes queue data as JSON strings, decodes incoming queue entries back into queue data objects
 * through the registry, and stores entries for users in the database. Decoding works on a batch:
 * each entry is parsed, its type is looked up, and its content is handed to a new instance. Failed
 * or unknown entries are dropped before the consumer receives the rest. Single saves run
 * asynchronously and insert into games_queue and then games_queue_logs, while the batch save
 * writes only games_queue. The getXQueueImpl methods build specific queue data objects for API
 * callers.
 */
package net.fenvolix.minigames.core.queue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.queue.QueueAPI;
import net.fenvolix.minigames.api.queue.QueueData;
import net.fenvolix.minigames.api.user.types.GlobalUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.queue.type.impl.EastergameQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.GemsQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.HalloweenQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.LootBoxQueueImpl;
import net.fenvolix.minigames.core.utils.GsonProvider;
import net.fenvolix.minigames.core.utils.JObject;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.logging.Logger;

public class QueueService implements QueueAPI, IncomingQueueDataConsumer {
    /**
     * Global mutable flag; when true, the callback form of saveQueueData logs each added entry at
     * debug level.
     */
    public static boolean DEBUG_QUEUE = false;

    /**
     * Builds an object with a type field taken from the registry, plus a content field only when
     * content is non-null. For example, gems data with content 5 becomes an object with type
     * gemsQueue and content 5, while null content leaves only the type.
     */
    public static String encodeMessageAsString(AbstractQueueData data, JsonElement content) {
        JsonObject json = new JObject()
                .add("type", data.getType())
                .consume(o -> {
                    if (content != null) o.add("content", content);
                })
                .toJson();
        return GsonProvider.normal().toJson(json);
    }

    @Override
    public boolean consumeIncomingMessageAsString(List<IncomingQueueData> encodedStrings,
                                                  Consumer<List<IncomingQueueData>> consumer) {
        // Only entries that decode to a non-null value are collected, and each gets its decoded
        // data attached before it is added.
        List<IncomingQueueData> data = new ArrayList<>();

        for (IncomingQueueData d : encodedStrings) {
            try {
                QueueData decoded = consumeOneIncomingMessage(d);
                if (decoded == null) continue;

                d.setQueueData(decoded);
                data.add(d);
            } catch (RuntimeException e) {
                e.printStackTrace();
                MinigameCore.quickSentryCapture(e);
            }
        }
        // The consumer is called even when every entry failed, in which case it receives an empty
        // list; the method returns true in every case.
        consumer.accept(data);
        return true;
    }

    @Nullable
    private QueueData consumeOneIncomingMessage(IncomingQueueData d) {
        String encodedString = d.getContent();
        Objects.requireNonNull(encodedString, "encodedString");
        // Parse errors are not caught here; the batch loop handles them for each entry.
        JsonObject decodedObject = GsonProvider.normal().fromJson(encodedString, JsonObject.class).getAsJsonObject();
        JsonElement typeElement = decodedObject.get("type");
        // Without a type the entry cannot be matched to a class, so it is logged and dropped.
        if (typeElement == null) {
            Logger.log("[QUEUE] Incoming data has no type argument: " + encodedString);
            return null;
        }
        String type = typeElement.getAsString();
        // The content field may be absent, in which case null is passed to preDecodeContent.
        JsonElement content = decodedObject.get("content");
        QueueData decoded = null;
        // Exceptions from creating the instance or decoding its content are captured here instead
        // of reaching the batch loop.
        try {
            decoded = QueueDataRegistery.createInstance(type);
            if (decoded != null) decoded.preDecodeContent(content, type);
        } catch (Exception e) {
            MinigameCore.quickSentryCapture(e);
        }
        return decoded;
    }

    @Override
    public void saveQueueData(GlobalUser user, QueueData queueData) {
        saveQueueData(user.getUserId(), queueData);
    }

    @Override
    public void saveQueueData(GlobalUser user, QueueData queueData, Supplier<Void> callback) {
        if (DEBUG_QUEUE) Logger.debug("Adding queue " + queueData.getType() + " to user " + user.getName());
        saveQueueData(user.getUserId(), queueData, callback);
    }

    private void saveQueueData(int userId, QueueData queueData) {
        saveQueueData(userId, queueData, null);
    }

    /**
     * The callback runs on the async thread right after the games_queue insert succeeds and before
     * the log insert. If that insert throws SQLException, the callback is never called.
     */
    private void saveQueueData(int userId, QueueData queueData, Supplier<Void> callback) {
        Schedulers.runTaskAsynchronously(() -> {
            try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
                PreparedStatement statement = c.prepareStatement("INSERT INTO games_queue (user_id, content) VALUES (?,?)");
                statement.setInt(1, userId);
                statement.setString(2, queueData.asEncodedString());
                statement.executeUpdate();
                if (callback != null) callback.get();
            } catch (SQLException e) {
                e.printStackTrace();
                MinigameCore.quickSentryCapture(e);
            }
            // The log insert uses its own connection and runs whether or not the first insert
            // succeeded.
            try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
                PreparedStatement statement = c.prepareStatement("INSERT INTO games_queue_logs (user_id, content) VALUES (?,?)");
                statement.setInt(1, userId);
                statement.setString(2, queueData.asEncodedString());
                statement.executeUpdate();
            } catch (SQLException e) {
                e.printStackTrace();
                MinigameCore.quickSentryCapture(e);
            }
        });
    }

    public void saveQueueDataBatch(GlobalUser user, List<QueueData> queueDataBatch) {
        saveQueueDataBatch(user.getUserId(), queueDataBatch);
    }

    /**
     * All rows share one connection and statement and are sent with a single executeBatch. Unlike
     * the single save, nothing is written to games_queue_logs and there is no callback.
     */
    public void saveQueueDataBatch(int userId, List<QueueData> queueDataBatch) {
        Schedulers.runTaskAsynchronously(() -> {
            try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
                PreparedStatement statement = c.prepareStatement("INSERT INTO games_queue (user_id, content) VALUES (?,?)");
                for (QueueData queueData : queueDataBatch) {
                    statement.setInt(1, userId);
                    statement.setString(2, queueData.asEncodedString());
                    statement.addBatch();
                }
                statement.executeBatch();
            } catch (SQLException e) {
                e.printStackTrace();
                MinigameCore.quickSentryCapture(e);
            }
        });
    }

    @Override
    public QueueData getLootBoxQueueImpl(int amount) {
        // Rarity and lootbox type are passed as null when the caller does not give them.
        return new LootBoxQueueImpl(amount, null, null);
    }

    @Override
    public QueueData getLootBoxQueueImpl(int amount, Rarity rarity) {
        return new LootBoxQueueImpl(amount, rarity, null);
    }

    @Override
    public QueueData getLootBoxQueueImpl(int amount, Rarity rarity, String lootboxType) {
        return new LootBoxQueueImpl(amount, rarity, lootboxType);
    }

    @Override
    public QueueData getGemsQueueImpl(int amount) {
        return new GemsQueueDataImpl(amount);
    }
    @Override
    public QueueData getHalloweenQueueImpl() {
        return new HalloweenQueueDataImpl();
    }
    @Override
    public QueueData getEastergameQueueImpl() {
        return new EastergameQueueDataImpl();
    }
}
