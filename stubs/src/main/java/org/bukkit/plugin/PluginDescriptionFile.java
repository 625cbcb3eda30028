/* Stand-in for Bukkit 1.8.8 org.bukkit.plugin.PluginDescriptionFile: what a plug-in's plugin.yml says. */
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Reads plugin.yml with SnakeYAML.
 */
public final class PluginDescriptionFile {
    private final String name;
    private final String main;
    private final String version;
    private final String description;
    private final List<String> depend;
    private final List<String> softDepend;
    private final Map<String, Map<String, Object>> commands = new LinkedHashMap<>();

    @SuppressWarnings("unchecked")
    public PluginDescriptionFile(InputStream stream) throws InvalidDescriptionException {
        Map<?, ?> map;
        try {
            map = new Yaml().load(stream);
        } catch (RuntimeException ex) {
            throw new InvalidDescriptionException(ex, "Invalid plugin.yml");
        }
        if (map == null || map.get("name") == null)
            throw new InvalidDescriptionException("name is not defined");
        if (map.get("main") == null)
            throw new InvalidDescriptionException("main is not defined");
        // Bukkit rejects names with characters outside letters, digits, space, underscore, dot and
        // hyphen, and a main class in org.bukkit; this stub does not.
        name = map.get("name").toString().replace(' ', '_');
        main = map.get("main").toString();
        // A missing version becomes the text "null" here, where Bukkit throws
        // InvalidDescriptionException.
        version = String.valueOf(map.get("version"));
        description = map.get("description") == null ? null : map.get("description").toString();
        depend = list(map.get("depend"));
        softDepend = list(map.get("softdepend"));
        if (map.get("commands") instanceof Map)
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) map.get("commands")).entrySet())
                commands.put(entry.getKey().toString(), entry.getValue() instanceof Map
                        ? (Map<String, Object>) entry.getValue() : new LinkedHashMap<>());
    }

    private static List<String> list(Object value) {
        if (value == null)
            return Collections.emptyList();
        List<String> out = new ArrayList<>();
        // A single non-list value becomes a one-item list here, where Bukkit rejects it as the
        // wrong type.
        if (value instanceof Iterable)
            for (Object o : (Iterable<?>) value)
                out.add(o.toString().replace(' ', '_'));
        else
            out.add(value.toString().replace(' ', '_'));
        return out;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }

    public String getMain() {
        return main;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDepend() {
        return depend;
    }

    public List<String> getSoftDepend() {
        return softDepend;
    }

    public Map<String, Map<String, Object>> getCommands() {
        return commands;
    }

    public String getFullName() {
        return name + " v" + version;
    }
}
