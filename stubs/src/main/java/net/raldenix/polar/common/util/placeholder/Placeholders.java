// Stand-in for Polar's Placeholders: replaces every placeholder text in a string by its value.
package net.raldenix.polar.common.util.placeholder;

import java.util.Map;

public final class Placeholders {

    private Placeholders() {
    }

    public static String placeholder(String text, Map<String, String> placeholders) {
        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            text = text.replace(entry.getKey(), entry.getValue());
        }
        return text;
    }
}
