/* Stand-in for Bukkit 1.8.8 org.bukkit.command.PluginCommand: a command from a plugin.yml "commands" section. */
package org.bukkit.command;

import java.util.List;

import org.bukkit.plugin.Plugin;

public final class PluginCommand extends Command {
    private final Plugin owningPlugin;
    private CommandExecutor executor;
    private TabCompleter completer;

    public PluginCommand(String name, Plugin owner) {
        super(name);
        this.executor = owner;
        this.owningPlugin = owner;
        this.usageMessage = "";
    }

    @Override
    public boolean execute(CommandSender sender, String commandLabel, String[] args) {
        // A sender who lacks permission gets false here, while Bukkit's PluginCommand returns true
        // after the permission message, so the usage message logic differs for callers.
        if (!owningPlugin.isEnabled() || !testPermission(sender))
            return false;
        boolean success;
        try {
            success = executor.onCommand(sender, this, commandLabel, args);
        } catch (Throwable ex) {
            throw new CommandException("Unhandled exception executing command '" + commandLabel + "' in plugin "
                    + owningPlugin.getDescription().getFullName(), ex);
        }
        if (!success && !usageMessage.isEmpty())
            for (String line : usageMessage.replace("<command>", commandLabel).split("\n"))
                sender.sendMessage(line);
        return success;
    }

    @Override
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        List<String> completions = null;
        // Exceptions from either completer propagate as they are; Bukkit wraps them in a
        // CommandException.
        if (completer != null)
            completions = completer.onTabComplete(sender, this, alias, args);
        if (completions == null && executor instanceof TabCompleter)
            completions = ((TabCompleter) executor).onTabComplete(sender, this, alias, args);
        return completions == null ? super.tabComplete(sender, alias, args) : completions;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor == null ? owningPlugin : executor;
    }

    public CommandExecutor getExecutor() {
        return executor;
    }

    public void setTabCompleter(TabCompleter completer) {
        this.completer = completer;
    }

    public Plugin getPlugin() {
        return owningPlugin;
    }
}
