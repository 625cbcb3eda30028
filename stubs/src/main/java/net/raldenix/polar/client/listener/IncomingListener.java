// Stand-in for Polar's IncomingListener: handles the messages of one type, optionally only those on one channel.
package net.raldenix.polar.client.listener;

public abstract class IncomingListener<T> {

    public enum IncomingListenerResult {
        RETURN, REMOVE
    }

    private final String channel;

    public IncomingListener() {
        this(null);
    }

    public IncomingListener(String channel) {
        this.channel = channel;
    }

    protected abstract IncomingListenerResult onReceive(T message);

    public String getChannel() {
        return channel;
    }

    /** Called by the client for each message delivered to this listener. */
    public final IncomingListenerResult handle(T message) {
        return onReceive(message);
    }
}
