/* Stand-in for Bukkit 1.8.8 org.bukkit.command.ConsoleCommandSender. */
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
