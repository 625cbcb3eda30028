/* Stand-in for Bukkit 1.8.8 org.bukkit.plugin.java.JavaPlugin: base class of a plug-in's main class. */
package org.bukkit.plugin.java;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.jar.JarFile;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
    private boolean isEnabled;
    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private File file;
    private File configFile;
    private FileConfiguration newConfig;
    private Logger logger;

    public JavaPlugin() {
        Object[] init = JavaPluginLoader.pending;
        // When the class is constructed outside JavaPluginLoader.loadPlugin, every field here
        // stays null; Bukkit's constructor instead throws IllegalStateException when the class was
        // not loaded by its plugin class loader.
        if (init != null) {
            server = (Server) init[0];
            description = (PluginDescriptionFile) init[1];
            dataFolder = (File) init[2];
            file = (File) init[3];
            configFile = new File(dataFolder, "config.yml");
        }
    }

    /** Opens a file of a plug-in jar or class directory, or null when it has none. */
    static InputStream open(File file, String name) throws IOException {
        if (file.isDirectory()) {
            File inside = new File(file, name);
            return inside.isFile() ? new FileInputStream(inside) : null;
        }
        try (JarFile jar = new JarFile(file)) {
            ZipEntry entry = jar.getEntry(name);
            if (entry == null)
                return null;
            try (InputStream in = jar.getInputStream(entry)) {
                return new ByteArrayInputStream(in.readAllBytes());
            }
        }
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public final boolean isEnabled() {
        return isEnabled;
    }

    protected final void setEnabled(boolean enabled) {
        if (isEnabled != enabled) {
            isEnabled = enabled;
            if (isEnabled)
                onEnable();
            else
                onDisable();
        }
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public FileConfiguration getConfig() {
        if (newConfig == null)
            reloadConfig();
        return newConfig;
    }

    /** Reads config.yml from the data folder, with the plug-in's own config.yml as defaults. */
    @Override
    public void reloadConfig() {
        newConfig = YamlConfiguration.loadConfiguration(configFile);
        InputStream defaults = getResource("config.yml");
        if (defaults != null)
            newConfig.setDefaults(YamlConfiguration.loadConfiguration(new InputStreamReader(defaults, StandardCharsets.UTF_8)));
    }

    @Override
    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException ex) {
            getLogger().log(Level.SEVERE, "Could not save config to " + configFile, ex);
        }
    }

    @Override
    public void saveDefaultConfig() {
        if (!configFile.exists())
            saveResource("config.yml", false);
    }

    @Override
    public void saveResource(String resourcePath, boolean replace) {
        // A null path throws NullPointerException here, where Bukkit checks the path and throws
        // IllegalArgumentException.
        resourcePath = resourcePath.replace('\\', '/');
        InputStream in = getResource(resourcePath);
        if (in == null)
            throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
        File outFile = new File(dataFolder, resourcePath);
        try (in) {
            if (outFile.exists() && !replace) {
                getLogger().log(Level.WARNING, "Could not save " + outFile.getName() + " to " + outFile + " because " + outFile.getName() + " already exists.");
                return;
            }
            outFile.getParentFile().mkdirs();
            Files.copy(in, outFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException ex) {
            getLogger().log(Level.SEVERE, "Could not save " + outFile.getName() + " to " + outFile, ex);
        }
    }

    @Override
    public InputStream getResource(String filename) {
        try {
            return file == null ? null : open(file, filename);
        } catch (IOException ex) {
            return null;
        }
    }

    /** The plugin.yml command of this plug-in with that name or alias, or null. */
    public PluginCommand getCommand(String name) {
        String alias = name.toLowerCase();
        PluginCommand command = server.getPluginCommand(alias);
        if (command == null || command.getPlugin() != this)
            command = server.getPluginCommand(description.getName().toLowerCase() + ":" + alias);
        return command != null && command.getPlugin() == this ? command : null;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return null;
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public void onEnable() {
    }

    /** A logger whose lines start with "[PluginName] " and go to the server's log. */
    @Override
    public Logger getLogger() {
        if (logger == null) {
            // This stub always uses the plug-in's name; Bukkit's PluginLogger uses the plugin.yml
            // prefix when one is set.
            String prefix = "[" + getName() + "] ";
            logger = new Logger(getName(), null) {
                @Override
                public void log(LogRecord record) {
                    record.setMessage(prefix + record.getMessage());
                    super.log(record);
                }
            };
            logger.setParent(server.getLogger());
        }
        return logger;
    }

    @Override
    public final String getName() {
        return description.getName();
    }

    @Override
    public String toString() {
        return description.getFullName();
    }
}
