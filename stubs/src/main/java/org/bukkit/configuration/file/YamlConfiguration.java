/* Stand-in for Bukkit 1.8.8 org.bukkit.configuration.file.YamlConfiguration: YAML through snakeyaml. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.Reader;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class YamlConfiguration extends FileConfiguration {

    @Override
    public String saveToString() {
        DumperOptions options = new DumperOptions();
        options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
        // The indent is fixed at 2; this stub ignores options().indent(), which Bukkit's
        // YamlConfiguration passes to the dumper.
        options.setIndent(2);
        String header = options().header();
        StringBuilder out = new StringBuilder();
        if (header != null)
            for (String line : header.split("\n"))
                out.append("# ").append(line).append('\n');
        Map<String, Object> values = toMap(this);
        if (!values.isEmpty())
            out.append(new Yaml(options).dump(values));
        return out.toString();
    }

    private static Map<String, Object> toMap(ConfigurationSection section) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : section.getValues(false).entrySet())
            out.put(entry.getKey(), entry.getValue() instanceof ConfigurationSection
                    ? toMap((ConfigurationSection) entry.getValue()) : entry.getValue());
        return out;
    }

    @Override
    public void loadFromString(String contents) throws InvalidConfigurationException {
        Object input;
        try {
            input = new Yaml().load(contents);
        } catch (RuntimeException ex) {
            throw new InvalidConfigurationException(ex);
        }
        // Leading '#' comment lines are not parsed back into options().header() as Bukkit does, so
        // after loading, a later save writes no header unless one was set.
        if (input == null)
            return;
        if (!(input instanceof Map))
            throw new InvalidConfigurationException("Top level is not a Map.");
        map.clear();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) input).entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() instanceof Map)
                createSection(key, (Map<?, ?>) entry.getValue());
            else
                set(key, entry.getValue());
        }
    }

    public static YamlConfiguration loadConfiguration(File file) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(file);
        } catch (FileNotFoundException ignored) {
        } catch (Exception ex) {
            Bukkit.getLogger().severe("Cannot load " + file + ": " + ex);
        }
        return config;
    }

    public static YamlConfiguration loadConfiguration(Reader reader) {
        YamlConfiguration config = new YamlConfiguration();
        try {
            config.load(reader);
        } catch (Exception ex) {
            Bukkit.getLogger().severe("Cannot load configuration from stream: " + ex);
        }
        return config;
    }
}
