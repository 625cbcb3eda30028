// Stand-in for Polar's PolarAPI: the singleton connection; everything goes through the in-process PolarClient bus.
package net.raldenix.polar.api;

import net.raldenix.polar.client.PolarClient;
import net.raldenix.polar.client.listener.IncomingListener;
import net.raldenix.polar.common.messages.Message;

public final class PolarAPI implements APIConnection {

    private static final PolarAPI INSTANCE = new PolarAPI();
    private final PolarClient client = new PolarClient();

    private PolarAPI() {
    }

    public static PolarAPI getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean isConnected() {
        return true;
    }

    @Override
    public void sendMessage(Message... messages) {
        client.sendMessage(messages);
    }

    @Override
    public void sendMessage(String channel, Message... messages) {
        client.sendMessage(channel, messages);
    }

    @Override
    public <T extends Message> void addIncomingListener(Class<T> type, IncomingListener<T> listener) {
        client.addIncomingListener(type, listener);
    }

    /** The in-process bus carries every channel; nothing to subscribe to. */
    @Override
    public void registerRedisChannels(String... channels) {
    }

    @Override
    public PolarClient getClient() {
        return client;
    }
}
