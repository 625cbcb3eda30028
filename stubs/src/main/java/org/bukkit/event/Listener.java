/* Stand-in for Bukkit 1.8.8 org.bukkit.event.Listener. */
package org.bukkit.event;

public interface Listener {
}
