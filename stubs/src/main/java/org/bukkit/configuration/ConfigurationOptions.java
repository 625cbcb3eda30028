/* Stand-in for Bukkit 1.8.8 org.bukkit.configuration.ConfigurationOptions. */
package org.bukkit.configuration;

/**
 * Unlike Bukkit's class, this has no path separator option; only copyDefaults is kept.
 */
public class ConfigurationOptions {
    private final Configuration configuration;
    private boolean copyDefaults;

    protected ConfigurationOptions(Configuration configuration) {
        this.configuration = configuration;
    }

    public Configuration configuration() {
        return configuration;
    }

    public boolean copyDefaults() {
        return copyDefaults;
    }

    public ConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
