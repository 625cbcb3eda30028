/* Stand-in for Bukkit 1.8.8 org.bukkit.configuration.MemorySection: a section kept in a map; paths split at '.'. */
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MemorySection implements ConfigurationSection {
    protected final Map<String, Object> map = new LinkedHashMap<>();
    private final Configuration root;
    private final ConfigurationSection parent;
    private final String path;
    private final String fullPath;

    /** Root constructor (for MemoryConfiguration). */
    protected MemorySection() {
        root = (Configuration) this;
        parent = null;
        path = "";
        fullPath = "";
    }

    protected MemorySection(ConfigurationSection parent, String path) {
        this.parent = parent;
        this.path = path;
        this.root = parent instanceof MemorySection ? ((MemorySection) parent).root : null;
        // Paths are always joined and split at '.', here and in get, set and createSection; this
        // stub never reads the path separator option that Bukkit's MemorySection honours.
        this.fullPath = parent.getCurrentPath().isEmpty() ? path : parent.getCurrentPath() + "." + path;
    }

    @Override
    public Set<String> getKeys(boolean deep) {
        Set<String> keys = new LinkedHashSet<>();
        ConfigurationSection defaults = getDefaultSection();
        if (defaults != null && root.options().copyDefaults())
            keys.addAll(defaults.getKeys(deep));
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            keys.add(entry.getKey());
            if (deep && entry.getValue() instanceof ConfigurationSection)
                for (String sub : ((ConfigurationSection) entry.getValue()).getKeys(true))
                    keys.add(entry.getKey() + "." + sub);
        }
        return keys;
    }

    @Override
    public Map<String, Object> getValues(boolean deep) {
        Map<String, Object> values = new LinkedHashMap<>();
        ConfigurationSection defaults = getDefaultSection();
        if (defaults != null && root.options().copyDefaults())
            values.putAll(defaults.getValues(deep));
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            values.put(entry.getKey(), entry.getValue());
            if (deep && entry.getValue() instanceof ConfigurationSection)
                for (Map.Entry<String, Object> sub : ((ConfigurationSection) entry.getValue()).getValues(true).entrySet())
                    values.put(entry.getKey() + "." + sub.getKey(), sub.getValue());
        }
        return values;
    }

    @Override
    public boolean contains(String path) {
        return get(path) != null;
    }

    @Override
    public boolean isSet(String path) {
        // Unlike Bukkit, this ignores copyDefaults: with copyDefaults on, Bukkit's isSet also
        // counts a value that only the defaults hold, while here only this section's own map
        // counts.
        return get(path, null) != null;
    }

    @Override
    public String getCurrentPath() {
        return fullPath;
    }

    @Override
    public String getName() {
        return path;
    }

    public Configuration getRoot() {
        return root;
    }

    public ConfigurationSection getParent() {
        return parent;
    }

    /** The section of the root's defaults at this section's path, if any. */
    public ConfigurationSection getDefaultSection() {
        Configuration defaults = root == null ? null : root.getDefaults();
        if (defaults == null)
            return null;
        return fullPath.isEmpty() ? defaults : defaults.getConfigurationSection(fullPath);
    }

    private Object getDefault(String path) {
        Configuration defaults = root == null ? null : root.getDefaults();
        return defaults == null ? null : defaults.get(fullPath.isEmpty() ? path : fullPath + "." + path);
    }

    @Override
    public void addDefault(String path, Object value) {
        root.addDefault(fullPath.isEmpty() ? path : fullPath + "." + path, value);
    }

    @Override
    public Object get(String path) {
        return get(path, getDefault(path));
    }

    @Override
    public Object get(String path, Object def) {
        if (path.isEmpty())
            return this;
        int dot = path.indexOf('.');
        if (dot < 0) {
            Object value = map.get(path);
            return value == null ? def : value;
        }
        Object section = map.get(path.substring(0, dot));
        return section instanceof ConfigurationSection ? ((ConfigurationSection) section).get(path.substring(dot + 1), def) : def;
    }

    @Override
    public void set(String path, Object value) {
        // An empty path is not rejected and stores the value under the key ""; Bukkit throws an
        // IllegalArgumentException for an empty path.
        int dot = path.indexOf('.');
        if (dot < 0) {
            if (value == null)
                map.remove(path);
            else
                map.put(path, value);
            return;
        }
        String key = path.substring(0, dot);
        Object section = map.get(key);
        if (!(section instanceof ConfigurationSection)) {
            if (value == null)
                return;
            section = createSection(key);
        }
        ((ConfigurationSection) section).set(path.substring(dot + 1), value);
    }

    @Override
    public ConfigurationSection createSection(String path) {
        int dot = path.indexOf('.');
        if (dot >= 0) {
            Object section = map.get(path.substring(0, dot));
            if (!(section instanceof ConfigurationSection))
                section = createSection(path.substring(0, dot));
            return ((ConfigurationSection) section).createSection(path.substring(dot + 1));
        }
        MemorySection section = new MemorySection(this, path);
        map.put(path, section);
        return section;
    }

    /** Creates the section at path and fills it from the map (nested maps become sections). */
    public ConfigurationSection createSection(String path, Map<?, ?> values) {
        ConfigurationSection section = createSection(path);
        for (Map.Entry<?, ?> entry : values.entrySet()) {
            String key = String.valueOf(entry.getKey());
            if (entry.getValue() instanceof Map)
                ((MemorySection) section).createSection(key, (Map<?, ?>) entry.getValue());
            else
                section.set(key, entry.getValue());
        }
        return section;
    }

    @Override
    public String getString(String path) {
        return getString(path, asString(getDefault(path)));
    }

    @Override
    public String getString(String path, String def) {
        Object value = get(path, def);
        return value == null ? def : value.toString();
    }

    private static String asString(Object value) {
        return value == null ? null : value.toString();
    }

    @Override
    public int getInt(String path) {
        return getInt(path, (int) toNumber(getDefault(path), 0));
    }

    @Override
    public int getInt(String path, int def) {
        // The value goes through double before the int cast, so a Long of 3000000000 saturates to
        // 2147483647, where Bukkit's intValue conversion wraps it to -1294967296.
        return (int) toNumber(get(path, def), def);
    }

    @Override
    public boolean getBoolean(String path) {
        Object def = getDefault(path);
        return getBoolean(path, def instanceof Boolean && (Boolean) def);
    }

    @Override
    public boolean getBoolean(String path, boolean def) {
        Object value = get(path, def);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    @Override
    public double getDouble(String path) {
        return getDouble(path, toNumber(getDefault(path), 0));
    }

    @Override
    public double getDouble(String path, double def) {
        return toNumber(get(path, def), def);
    }

    @Override
    public long getLong(String path) {
        return getLong(path, (long) toNumber(getDefault(path), 0));
    }

    @Override
    public long getLong(String path, long def) {
        Object value = get(path, def);
        return value instanceof Number ? ((Number) value).longValue() : def;
    }

    private static double toNumber(Object value, double def) {
        return value instanceof Number ? ((Number) value).doubleValue() : def;
    }

    @Override
    public List<?> getList(String path) {
        Object value = get(path);
        return value instanceof List ? (List<?>) value : null;
    }

    @Override
    public List<String> getStringList(String path) {
        List<String> result = new ArrayList<>();
        List<?> list = getList(path);
        if (list != null)
            for (Object object : list)
                if (object instanceof String || object instanceof Number || object instanceof Boolean || object instanceof Character)
                    result.add(String.valueOf(object));
        return result;
    }

    @Override
    public ConfigurationSection getConfigurationSection(String path) {
        Object value = get(path, null);
        if (value != null)
            return value instanceof ConfigurationSection ? (ConfigurationSection) value : null;
        return get(path) instanceof ConfigurationSection ? createSection(path) : null;
    }

    @Override
    public boolean isConfigurationSection(String path) {
        return get(path) instanceof ConfigurationSection;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[path='" + fullPath + "']";
    }
}
