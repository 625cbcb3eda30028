/* Stand-in for Bukkit 1.8.8 org.bukkit.event.HandlerList: the handlers of one event type, sorted by priority. */
package org.bukkit.event;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

/**
 * Listeners are kept as one array, re-sorted by priority on each register.
 */
public class HandlerList {
    private static final List<HandlerList> ALL = new CopyOnWriteArrayList<>();
    private volatile RegisteredListener[] handlers = new RegisteredListener[0];

    public HandlerList() {
        ALL.add(this);
    }

    /**
     * A listener registered twice is listed twice in this stub, unlike Bukkit, which throws
     * IllegalStateException.
     */
    public synchronized void register(RegisteredListener listener) {
        List<RegisteredListener> list = new ArrayList<>(Arrays.asList(handlers));
        list.add(listener);
        list.sort(Comparator.comparing(RegisteredListener::getPriority));
        handlers = list.toArray(new RegisteredListener[0]);
    }

    public synchronized void unregister(Plugin plugin) {
        handlers = Arrays.stream(handlers).filter(r -> r.getPlugin() != plugin).toArray(RegisteredListener[]::new);
    }

    public static void unregisterAll(Plugin plugin) {
        for (HandlerList list : ALL)
            list.unregister(plugin);
    }

    public static void unregisterAll(Listener listener) {
        for (HandlerList list : ALL)
            synchronized (list) {
                list.handlers = Arrays.stream(list.handlers).filter(r -> r.getListener() != listener).toArray(RegisteredListener[]::new);
            }
    }

    public RegisteredListener[] getRegisteredListeners() {
        return handlers;
    }
}
