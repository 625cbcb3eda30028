/* Stand-in for Bukkit 1.8.8 org.bukkit.command.TabExecutor. */
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
