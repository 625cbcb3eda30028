/* Stand-in for Bukkit 1.8.8 org.bukkit.command.SimpleCommandMap: labels to commands, and dispatch of command lines. */
package org.bukkit.command;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;

public class SimpleCommandMap implements CommandMap {
    /** Read and changed by reflection by the plug-in (must stay a HashMap named knownCommands). */
    protected final Map<String, Command> knownCommands = new HashMap<>();
    private final Server server;

    public SimpleCommandMap(Server server) {
        this.server = server;
    }

    @Override
    public void registerAll(String fallbackPrefix, List<Command> commands) {
        for (Command command : commands)
            register(fallbackPrefix, command);
    }

    @Override
    public boolean register(String fallbackPrefix, Command command) {
        return register(command.getName(), fallbackPrefix, command);
    }

    /**
     * Puts the command under "prefix:label" always, and under its label and aliases where free (a label already held
     * by a command of that label is not taken over; an alias never replaces anything). False when the label was taken.
     */
    @Override
    public synchronized boolean register(String label, String fallbackPrefix, Command command) {
        label = label.toLowerCase().trim();
        fallbackPrefix = fallbackPrefix.toLowerCase().trim();
        boolean registered = put(label, command, false, fallbackPrefix);
        for (String alias : command.getAliases())
            put(alias.toLowerCase().trim(), command, true, fallbackPrefix);
        if (!registered)
            command.setLabel(fallbackPrefix + ":" + label);
        command.register(this);
        return registered;
    }

    private boolean put(String label, Command command, boolean isAlias, String fallbackPrefix) {
        knownCommands.put(fallbackPrefix + ":" + label, command);
        Command holder = knownCommands.get(label);
        if (holder != null && (isAlias || holder.getLabel().equals(label)))
            return false;
        if (!isAlias)
            command.setLabel(label);
        knownCommands.put(label, command);
        return true;
    }

    /** Runs a command line (without '/'); false when no command has that label. */
    @Override
    public boolean dispatch(CommandSender sender, String commandLine) throws CommandException {
        String[] args = commandLine.split(" ");
        if (args.length == 0)
            return false;
        String label = args[0].toLowerCase();
        Command target = getCommand(label);
        if (target == null)
            return false;
        try {
            target.execute(sender, label, Arrays.copyOfRange(args, 1, args.length));
        } catch (CommandException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new CommandException("Unhandled exception executing '" + commandLine + "' in " + target, ex);
        }
        return true;
    }

    @Override
    public synchronized Command getCommand(String name) {
        return knownCommands.get(name.toLowerCase());
    }

    public synchronized java.util.Collection<Command> getCommands() {
        return new java.util.HashSet<>(knownCommands.values());
    }

    public Server getServer() {
        return server;
    }
}
