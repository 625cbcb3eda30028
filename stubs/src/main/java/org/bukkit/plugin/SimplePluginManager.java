/* Stand-in for Bukkit 1.8.8 org.bukkit.plugin.SimplePluginManager: loads, enables and disables plug-ins, dispatches events. */
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.EventHandler;
import org.bukkit.event.HandlerList;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPluginLoader;

public final class SimplePluginManager implements PluginManager {
    private final Server server;
    /** Read by reflection by the plug-in (CommandHandler.getKnownCommands). */
    private final SimpleCommandMap commandMap;
    private final JavaPluginLoader loader;
    private final List<Plugin> plugins = new ArrayList<>();
    private final Map<String, Plugin> lookupNames = new LinkedHashMap<>();
    private File directory;

    public SimplePluginManager(Server instance, SimpleCommandMap commandMap) {
        this.server = instance;
        this.commandMap = commandMap;
        this.loader = new JavaPluginLoader(instance);
    }

    /** Loads every *.jar in the directory (the server's plugins folder). */
    @Override
    public Plugin[] loadPlugins(File directory) {
        // Bukkit throws IllegalArgumentException when directory is not a directory, but this stub
        // goes on: listFiles then gives null and the result is an empty array.
        File[] jars = directory.listFiles((dir, name) -> name.endsWith(".jar"));
        return loadPlugins(directory, jars == null ? Collections.emptyList() : Arrays.asList(jars));
    }

    /**
     * Loads the given plug-in jars or class directories (each holding a plugin.yml), after the plug-ins they depend on;
     * data folders are made under directory.
     */
    public Plugin[] loadPlugins(File directory, List<File> files) {
        this.directory = directory;
        Map<String, File> pending = new LinkedHashMap<>();
        Map<String, PluginDescriptionFile> descriptions = new LinkedHashMap<>();
        for (File file : files) {
            try {
                PluginDescriptionFile description = loader.getPluginDescription(file);
                if (pending.containsKey(description.getName()) || lookupNames.containsKey(description.getName()))
                    server.getLogger().severe("Ambiguous plugin name `" + description.getName() + "' for file `" + file + "'");
                else {
                    pending.put(description.getName(), file);
                    descriptions.put(description.getName(), description);
                }
            } catch (InvalidDescriptionException ex) {
                server.getLogger().log(Level.SEVERE, "Could not load '" + file + "' in folder '" + directory + "'", ex);
            }
        }
        List<Plugin> result = new ArrayList<>();
        while (!pending.isEmpty()) {
            String next = null;
            for (String name : pending.keySet()) {
                PluginDescriptionFile description = descriptions.get(name);
                String unknown = description.getDepend().stream()
                        .filter(d -> !pending.containsKey(d) && !lookupNames.containsKey(d)).findFirst().orElse(null);
                if (unknown != null) {
                    server.getLogger().severe("Could not load '" + pending.get(name) + "' in folder '" + directory
                            + "': Unknown dependency " + unknown);
                    next = name;
                    break;
                }
                // Order here follows only depend and softdepend, and this stub ignores loadbefore
                // entries, which Bukkit also uses to order loading.
                if (description.getDepend().stream().noneMatch(pending::containsKey)
                        && description.getSoftDepend().stream().noneMatch(pending::containsKey)) {
                    next = name;
                    break;
                }
            }
            if (next == null) // only soft dependencies (or a circle) left: take one whose hard dependencies are loaded
                next = pending.keySet().stream().filter(n -> descriptions.get(n).getDepend().stream().noneMatch(pending::containsKey))
                        .findFirst().orElse(null);
            if (next == null) {
                for (Map.Entry<String, File> entry : pending.entrySet())
                    server.getLogger().severe("Could not load '" + entry.getValue() + "' in folder '" + directory + "': circular dependency detected");
                break;
            }
            File file = pending.remove(next);
            if (descriptions.get(next).getDepend().stream().anyMatch(d -> !lookupNames.containsKey(d)))
                continue;
            try {
                result.add(loadPlugin(file));
            } catch (InvalidPluginException | InvalidDescriptionException ex) {
                server.getLogger().log(Level.SEVERE, "Could not load '" + file + "' in folder '" + directory + "'", ex);
            }
        }
        return result.toArray(new Plugin[0]);
    }

    @Override
    public synchronized Plugin loadPlugin(File file) throws InvalidPluginException, InvalidDescriptionException {
        Plugin plugin = loader.loadPlugin(file, new File(directory != null ? directory : file.getParentFile(),
                loader.getPluginDescription(file).getName()));
        plugins.add(plugin);
        lookupNames.put(plugin.getDescription().getName(), plugin);
        return plugin;
    }

    @Override
    public synchronized Plugin getPlugin(String name) {
        return lookupNames.get(name.replace(' ', '_'));
    }

    @Override
    public synchronized Plugin[] getPlugins() {
        return plugins.toArray(new Plugin[0]);
    }

    @Override
    public boolean isPluginEnabled(String name) {
        Plugin plugin = getPlugin(name);
        return plugin != null && plugin.isEnabled();
    }

    /** Registers the plugin.yml commands (fallback prefix: the plug-in's name), then calls onEnable. */
    @Override
    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled())
            return;
        List<Command> commands = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> entry : plugin.getDescription().getCommands().entrySet()) {
            PluginCommand command = new PluginCommand(entry.getKey(), plugin);
            Map<String, Object> values = entry.getValue();
            if (values.get("description") != null)
                command.setDescription(values.get("description").toString());
            if (values.get("usage") != null)
                command.setUsage(values.get("usage").toString());
            Object aliases = values.get("aliases");
            if (aliases instanceof List)
                command.setAliases(((List<?>) aliases).stream().map(Object::toString).toList());
            else if (aliases != null)
                command.setAliases(List.of(aliases.toString()));
            if (values.get("permission") != null)
                command.setPermission(values.get("permission").toString());
            if (values.get("permission-message") != null)
                command.setPermissionMessage(values.get("permission-message").toString());
            commands.add(command);
        }
        commandMap.registerAll(plugin.getDescription().getName(), commands);
        loader.enablePlugin(plugin);
    }

    @Override
    public void disablePlugins() {
        Plugin[] all = getPlugins();
        for (int i = all.length - 1; i >= 0; i--)
            disablePlugin(all[i]);
    }

    @Override
    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled())
            return;
        // Unlike Bukkit, this stub unregisters no services or plugin messaging channels, and it
        // neither catches nor logs an exception from these calls.
        loader.disablePlugin(plugin);
        server.getScheduler().cancelTasks(plugin);
        HandlerList.unregisterAll(plugin);
    }

    /** Runs the event's handlers by priority; a handler's exception is logged and the others still run. */
    @Override
    public void callEvent(Event event) {
        if (event.isAsynchronous()) {
            if (Thread.holdsLock(this))
                throw new IllegalStateException(event.getEventName() + " cannot be triggered asynchronously from inside synchronized code.");
            if (server.isPrimaryThread())
                throw new IllegalStateException(event.getEventName() + " cannot be triggered asynchronously from primary server thread.");
            fireEvent(event);
        } else {
            synchronized (this) {
                fireEvent(event);
            }
        }
    }

    private void fireEvent(Event event) {
        for (RegisteredListener registration : event.getHandlers().getRegisteredListeners()) {
            if (!registration.getPlugin().isEnabled())
                continue;
            try {
                registration.callEvent(event);
            } catch (Throwable ex) {
                server.getLogger().log(Level.SEVERE, "Could not pass event " + event.getEventName() + " to "
                        + registration.getPlugin().getDescription().getFullName(), ex instanceof EventException ? ex.getCause() : ex);
            }
        }
    }

    @Override
    public void registerEvents(Listener listener, Plugin plugin) {
        if (!plugin.isEnabled())
            throw new IllegalPluginAccessException("Plugin attempted to register " + listener + " while not enabled");
        Set<Method> methods = new LinkedHashSet<>(Arrays.asList(listener.getClass().getMethods()));
        methods.addAll(Arrays.asList(listener.getClass().getDeclaredMethods()));
        for (Method method : methods) {
            EventHandler handler = method.getAnnotation(EventHandler.class);
            if (handler == null || method.isBridge() || method.isSynthetic())
                continue;
            if (method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                server.getLogger().severe(plugin.getDescription().getFullName() + " attempted to register an invalid EventHandler method signature \""
                        + method.toGenericString() + "\" in " + listener.getClass());
                continue;
            }
            Class<? extends Event> eventClass = method.getParameterTypes()[0].asSubclass(Event.class);
            method.setAccessible(true);
            EventExecutor executor = (l, event) -> {
                if (!eventClass.isInstance(event))
                    return;
                try {
                    method.invoke(l, event);
                } catch (InvocationTargetException ex) {
                    throw new EventException(ex.getCause());
                } catch (Throwable ex) {
                    throw new EventException(ex);
                }
            };
            // This stub always makes a plain RegisteredListener and never warns about deprecated
            // events; Bukkit uses a TimedRegisteredListener when timings are on and logs such
            // warnings.
            getEventListeners(eventClass).register(new RegisteredListener(listener, executor, handler.priority(), plugin, handler.ignoreCancelled()));
        }
    }

    /** The HandlerList of the nearest class (from eventClass up) that declares a static getHandlerList(). */
    private HandlerList getEventListeners(Class<? extends Event> eventClass) {
        for (Class<?> clazz = eventClass; clazz != null && Event.class.isAssignableFrom(clazz) && clazz != Event.class; clazz = clazz.getSuperclass()) {
            try {
                Method method = clazz.getDeclaredMethod("getHandlerList");
                method.setAccessible(true);
                return (HandlerList) method.invoke(null);
            } catch (NoSuchMethodException ignored) {
            } catch (ReflectiveOperationException ex) {
                throw new IllegalPluginAccessException(ex.toString());
            }
        }
        throw new IllegalPluginAccessException("Unable to find handler list for event " + eventClass.getName() + ". Static getHandlerList method required!");
    }
}
