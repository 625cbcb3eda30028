// Stand-in for Polar's APIConnection: the plug-in's connection to the network's message bus (here in-process, always connected).
package net.raldenix.polar.api;

import net.raldenix.polar.client.PolarClient;
import net.raldenix.polar.client.listener.IncomingListener;
import net.raldenix.polar.common.messages.Message;

public interface APIConnection {

    boolean isConnected();

    void sendMessage(Message... messages);

    void sendMessage(String channel, Message... messages);

    <T extends Message> void addIncomingListener(Class<T> type, IncomingListener<T> listener);

    void registerRedisChannels(String... channels);

    PolarClient getClient();
}
