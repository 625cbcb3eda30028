/* Stand-in for Bukkit 1.8.8 org.bukkit.plugin.InvalidPluginException. */
package org.bukkit.plugin;

public class InvalidPluginException extends Exception {
    public InvalidPluginException(String message) {
        super(message);
    }

    public InvalidPluginException(Throwable cause) {
        super(cause);
    }
}
