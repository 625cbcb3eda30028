package net.fenvolix.minigames.core.utils.config;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * A YAML file &lt;name&gt;.yml in the plug-in's data folder; on first use it is written from the
 * plug-in's bundled &lt;name&gt;.yml when the jar holds one.
 */
public class Config extends CraftiConfig {

    public Config(JavaPlugin plugin, String name) {
        super(plugin, name);
        loadDefaultConfig();
    }

    @Override
    public void loadDefaultConfig() {
        if (!file.exists() && getPlugin().getResource(file.getName()) != null) {
            getPlugin().saveResource(file.getName(), false);
            reloadConfig();
        }
    }

    public boolean contains(String key) {
        return getConfig().contains(key);
    }

    public String getString(String key) {
        return getConfig().getString(key);
    }

    public boolean getBoolean(String key) {
        return getConfig().getBoolean(key);
    }

    public int getInt(String key) {
        return getConfig().getInt(key);
    }

    public void set(String key, Object value) {
        getConfig().set(key, value);
    }
}
