/*
 * Stand-in for Polar's network client, as an in-process message bus: a message sent prints as
 * "[polar] <channel/>Type <json>" and reaches the listeners registered for its type (and channel, when both name one),
 * as the network would deliver it. receive(..) is how a message from the network (the console) comes in.
 */
package net.raldenix.polar.client;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.raldenix.polar.client.listener.IncomingListener;
import net.raldenix.polar.common.messages.Message;
import net.raldenix.polar.common.util.gson.GsonProvider;

import org.bukkit.craftbukkit.Main;

public class PolarClient {

    private record Registration(Class<?> type, IncomingListener<Message> listener) {
    }

    private final List<Registration> listeners = new CopyOnWriteArrayList<>();

    @SuppressWarnings("unchecked")
    public <T extends Message> void addIncomingListener(Class<T> type, IncomingListener<T> listener) {
        listeners.add(new Registration(type, (IncomingListener<Message>) listener));
    }

    public void sendMessage(Message... messages) {
        sendMessage(null, messages);
    }

    public void sendMessage(String channel, Message... messages) {
        for (Message message : messages) {
            Main.print("[polar] " + (channel == null ? "" : channel + "/") + message.getClass().getSimpleName() + " "
                    + GsonProvider.standard().toJson(message));
            receive(channel, message);
        }
    }

    public void sendMessage(String channel, String json) {
        Main.print("[polar] " + channel + " " + json);
    }

    /** Delivers a message to the listeners of its type; a listener answering REMOVE is dropped. */
    public void receive(String channel, Message message) {
        for (Registration registration : listeners) {
            String wanted = registration.listener().getChannel();
            if (!registration.type().isInstance(message) || channel != null && wanted != null && !wanted.equals(channel)) continue;
            try {
                if (registration.listener().handle(message) == IncomingListener.IncomingListenerResult.REMOVE) {
                    listeners.remove(registration);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }
}
