/*
 * Keeps per-server player counts and named placeholder values that arrive as replies on the Polar
 * messaging channel, and serves them to callers. The constructor registers one incoming listener,
 * guarded by a static flag shared by all instances, which parses GET_PLAYERCOUNT_RESULT and
 * GET_PLACEHOLDERS_RESULT replies into two concurrent maps. start() schedules an asynchronous
 * repeating task that requests player counts on every run and placeholders at most about once a
 * minute. Replies arrive later through the listener, so the getters return 0 or "~" until the
 * first matching reply lands. stop() cancels the task, clears the server counts (placeholder
 * values are kept) and resets the static flag.
 */
package net.fenvolix.minigames.core.tab;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.raldenix.polar.api.PolarAPI;
import net.raldenix.polar.client.listener.IncomingListener;
import net.raldenix.polar.common.messages.Message;
import net.raldenix.polar.common.messages.collection.server.MessageSyncData;
import net.fenvolix.minigames.core.utils.CraftiRunnable;

import org.bukkit.scheduler.BukkitTask;

public class PolarPlaceholders {

    /**
     * Sent as the "channel" property of every request and used as the listener's channel, so
     * replies come back to this listener.
     */
    private final String CHANNEL = "polar:count";

    /**
     * Server name to player count, filled by the listener; an entry whose count is JSON null is
     * stored as 0.
     */
    private final Map<String, Integer> servers = new ConcurrentHashMap<>();
    /**
     * Placeholder name to value, filled by the listener; getCurrentSale reads the "sale" key.
     */
    private final Map<String, String> placeholders = new ConcurrentHashMap<>();

    /**
     * Epoch milliseconds of the last placeholder request; starting at 0 makes the first timer run
     * send one at once.
     */
    private long lastPlaceholderRequest = 0L;

    private BukkitTask task;

    /**
     * Static, so only the first instance built after class load or after stop() adds a listener.
     */
    private static boolean registered = false;

    /**
     * Unknown server types, and any lookup before the first reply, give 0.
     */
    public int getPlaying(final String serverType) {
        return servers.getOrDefault(serverType, 0);
    }

    public int getTotal() {
        // "total" is read as an ordinary entry of the reply array; nothing is summed here.
        return servers.getOrDefault("total", 0);
    }

    public String getCurrentSale() {
        return placeholders.getOrDefault("sale", "~");
    }

    public PolarPlaceholders() {
        if (!registered) {
            registered = true;
            PolarAPI.getInstance().addIncomingListener(MessageSyncData.class, new IncomingListener<MessageSyncData>(CHANNEL) {
                @Override
                protected IncomingListenerResult onReceive(MessageSyncData message) {
                    final String type = message.getType();
                    // Each entry of data.servers is an object with "name" and "count" that
                    // overwrites the stored count; servers absent from a later reply keep their
                    // old value.
                    if (type.equals("GET_PLAYERCOUNT_RESULT")) {
                        final JsonElement dataElement = message.getData();
                        if (dataElement instanceof JsonObject) {
                            final JsonObject data = dataElement.getAsJsonObject();
                            final JsonElement serversElement = data.get("servers");
                            if (serversElement instanceof JsonArray) {
                                for (JsonElement serverElement : serversElement.getAsJsonArray()) {
                                    final JsonObject object = serverElement.getAsJsonObject();
                                    final String server = object.get("name").getAsString();
                                    int count = 0;
                                    // A null count such as {"name":"bw1","count":null} is stored
                                    // as 0 rather than failing in getAsInt.
                                    if (!object.get("count").isJsonNull()) {
                                        count = object.get("count").getAsInt();
                                    }
                                    servers.put(server, count);
                                }
                            }
                        }
                    } else if (type.equals("GET_PLACEHOLDERS_RESULT")) {
                        final JsonElement dataElement = message.getData();
                        if (dataElement instanceof JsonObject) {
                            final JsonObject data = dataElement.getAsJsonObject();
                            // This local shadows the placeholders field, which is why the put
                            // below goes through PolarPlaceholders.this.
                            final JsonElement placeholders = data.get("placeholders");
                            if (placeholders instanceof JsonArray) {
                                for (JsonElement placeholder : placeholders.getAsJsonArray()) {
                                    final JsonObject object = placeholder.getAsJsonObject();
                                    final String name = object.get("placeholder").getAsString();
                                    final String value = object.get("value").getAsString();
                                    PolarPlaceholders.this.placeholders.put(name, value);
                                }
                            }
                        }
                    }
                    return IncomingListenerResult.RETURN;
                }
            });
        }
    }

    public void start() {
        // First run after 60 ticks, then every 200 ticks (10 s at 20 ticks per second), off the
        // main server thread.
        task = new CraftiRunnable() {
            @Override
            public void run() {
                getPlayers();
                // A request at time T blocks runs up to T+60 s, since the test is strict; with 10
                // s runs the next goes out about 70 s later.
                if (lastPlaceholderRequest + 60000L < System.currentTimeMillis()) {
                    lastPlaceholderRequest = System.currentTimeMillis();
                    requestPlaceholders();
                }
            }
        }.runTaskTimerAsynchronously(60L, 200L);
    }

    public void stop() {
        // A failing cancel is only printed, so the counts are still cleared and the flag reset
        // afterwards.
        if (task != null) {
            try {
                task.cancel();
            } catch (final Exception e) {
                e.printStackTrace();
            }
            task = null;
        }
        servers.clear();
        // Lets the next constructed instance register a listener again.
        if (registered) {
            registered = false;
        }
    }

    private void requestPlaceholders() {
        final JsonObject object = new JsonObject();
        object.addProperty("channel", CHANNEL);
        final MessageSyncData messageSyncData = new MessageSyncData("GET_PLACEHOLDERS", "PolarExpansion", object);
        PolarAPI.getInstance().getClient().sendMessage(messageSyncData);
    }

    public void getPlayers() {
        final JsonObject object = new JsonObject();
        object.addProperty("channel", CHANNEL);
        // Same shape as the placeholder request, sent to "PolarExpansion" with the channel
        // property; the result is handled by the listener, not returned.
        final MessageSyncData messageSyncData = new MessageSyncData("GET_PLAYERCOUNT", "PolarExpansion", object);
        PolarAPI.getInstance().getClient().sendMessage(messageSyncData);
    }

    public String getCHANNEL() {
        return CHANNEL;
    }

    public Map<String, Integer> getServers() {
        return servers;
    }

    public long getLastPlaceholderRequest() {
        return lastPlaceholderRequest;
    }

    public BukkitTask getTask() {
        return task;
    }

}
