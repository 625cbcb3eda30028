/* Stand-in for Bukkit 1.8.8 org.bukkit.plugin.InvalidDescriptionException: a bad or missing plugin.yml. */
package org.bukkit.plugin;

public class InvalidDescriptionException extends Exception {
    public InvalidDescriptionException(String message) {
        super(message);
    }

    public InvalidDescriptionException(Throwable cause, String message) {
        super(message, cause);
    }
}
