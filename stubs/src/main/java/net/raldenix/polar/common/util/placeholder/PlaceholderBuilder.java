// Stand-in for Polar's PlaceholderBuilder: collects placeholder texts and what replaces them.
package net.raldenix.polar.common.util.placeholder;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlaceholderBuilder {

    private final Map<String, String> placeholders = new LinkedHashMap<>();

    public PlaceholderBuilder add(String placeholder, String value) {
        placeholders.put(placeholder, value);
        return this;
    }

    public Map<String, String> getPlaceholders() {
        return placeholders;
    }
}
