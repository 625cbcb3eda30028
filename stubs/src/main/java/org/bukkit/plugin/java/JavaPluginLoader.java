/* Stand-in for Bukkit 1.8.8 org.bukkit.plugin.java.JavaPluginLoader: creates plug-ins from jars or class directories. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
    private final Server server;
    private final List<PluginClassLoader> loaders = new CopyOnWriteArrayList<>();
    /** What the next JavaPlugin constructed picks up (set around newInstance). */
    static Object[] pending;

    public JavaPluginLoader(Server instance) {
        this.server = instance;
    }

    public PluginDescriptionFile getPluginDescription(File file) throws InvalidDescriptionException {
        try (InputStream in = JavaPlugin.open(file, "plugin.yml")) {
            if (in == null)
                throw new InvalidDescriptionException("Plugin does not contain plugin.yml");
            return new PluginDescriptionFile(in);
        } catch (IOException ex) {
            throw new InvalidDescriptionException(ex, "Cannot read plugin.yml");
        }
    }

    public Plugin loadPlugin(File file, File dataFolder) throws InvalidPluginException, InvalidDescriptionException {
        // Unlike Bukkit, this stub does not check that the file exists or that the plug-ins named
        // in depend are already loaded.
        PluginDescriptionFile description = getPluginDescription(file);
        if (dataFolder.exists() && !dataFolder.isDirectory())
            throw new InvalidPluginException("Projected datafolder: `" + dataFolder + "' for " + description.getFullName() + " (" + file + ") exists and is not a directory");
        PluginClassLoader classLoader;
        try {
            classLoader = new PluginClassLoader(file.toURI().toURL());
        } catch (MalformedURLException ex) {
            throw new InvalidPluginException(ex);
        }
        loaders.add(classLoader);
        Class<? extends JavaPlugin> mainClass;
        try {
            mainClass = Class.forName(description.getMain(), true, classLoader).asSubclass(JavaPlugin.class);
        } catch (ClassNotFoundException ex) {
            throw new InvalidPluginException("Cannot find main class `" + description.getMain() + "'");
        } catch (ClassCastException ex) {
            throw new InvalidPluginException("main class `" + description.getMain() + "' does not extend JavaPlugin");
        }
        synchronized (JavaPluginLoader.class) {
            pending = new Object[]{server, description, dataFolder, file};
            try {
                return mainClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException ex) {
                throw new InvalidPluginException(ex instanceof java.lang.reflect.InvocationTargetException ? ex.getCause() : ex);
            } finally {
                pending = null;
            }
        }
    }

    public void enablePlugin(Plugin plugin) {
        if (plugin.isEnabled())
            return;
        server.getLogger().info("[" + plugin.getName() + "] Enabling " + plugin.getDescription().getFullName());
        // Bukkit then calls a PluginEnableEvent; this stub fires none.
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
    }

    public void disablePlugin(Plugin plugin) {
        if (!plugin.isEnabled())
            return;
        server.getLogger().info("[" + plugin.getName() + "] Disabling " + plugin.getDescription().getFullName());
        // This stub calls no PluginDisableEvent and leaves the plug-in's class loader in loaders,
        // where Bukkit removes that loader and the classes it cached.
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
    }

    /** Class loader of one plug-in; classes it lacks are looked up in the other plug-ins' loaders. */
    private final class PluginClassLoader extends URLClassLoader {
        PluginClassLoader(URL url) {
            super(new URL[]{url}, JavaPluginLoader.class.getClassLoader());
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            try {
                return super.findClass(name);
            } catch (ClassNotFoundException ex) {
                for (PluginClassLoader other : loaders) {
                    if (other == this)
                        continue;
                    try {
                        return other.findOwn(name);
                    } catch (ClassNotFoundException ignored) {
                    }
                }
                throw ex;
            }
        }

        private Class<?> findOwn(String name) throws ClassNotFoundException {
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                return loaded != null ? loaded : super.findClass(name);
            }
        }
    }
}
