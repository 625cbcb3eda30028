/*
 * Binds a JavaPlugin to the file name.yml in its data folder and holds that file's parsed YAML.
 * The config is loaded in the constructor and replaced on every reload, and saveConfig writes it
 * back. Changes made through the config stay in memory until they are saved.
 */
package net.fenvolix.minigames.core.utils.config;

import java.io.File;
import java.io.IOException;

import lombok.Getter;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML file &lt;name&gt;.yml in the plug-in's data folder. Subclasses write their defaults in
 * {@link #loadDefaultConfig()}.
 */
public abstract class CraftiConfig {

    @Getter
    private final JavaPlugin plugin;
    protected final File file;
    @Getter
    private FileConfiguration config;

    public CraftiConfig(JavaPlugin plugin, String name) {
        this.plugin = plugin;
        this.file = new File(plugin.getDataFolder(), name + ".yml");
        // Loading here means getConfig() never returns null. loadDefaultConfig is not called by
        // this constructor, so subclasses call it themselves.
        reloadConfig();
    }

    public abstract void loadDefaultConfig();

    public void header(String... lines) {
        // The header lines are joined with newlines. They reach the file only on the next
        // saveConfig().
        config.options().header(String.join("\n", lines));
    }

    public void saveConfig() {
        try {
            config.save(file);
        } catch (IOException e) {
            // A failed write is only printed. Callers get no sign of it, and the in-memory values
            // stay as they were.
            e.printStackTrace();
        }
    }

    public void reloadConfig() {
        // A missing file gives an empty configuration. Values set but not saved are lost here.
        config = YamlConfiguration.loadConfiguration(file);
    }

    public String getString(String key, String def) {
        return config.getString(key, def);
    }

    public boolean getBoolean(String key, boolean def) {
        return config.getBoolean(key, def);
    }

    public int getInt(String key, int def) {
        return config.getInt(key, def);
    }
}
