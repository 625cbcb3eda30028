/* Stand-in for Bukkit 1.8.8 org.bukkit.command.Command: a named command with aliases, kept in a CommandMap. */
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public abstract class Command {
    private final String name;
    private String nextLabel;
    private String label;
    private List<String> aliases;
    private List<String> activeAliases;
    private CommandMap commandMap;
    protected String description;
    protected String usageMessage;
    private String permission;
    private String permissionMessage;

    protected Command(String name) {
        this(name, "", "/" + name, new ArrayList<>());
    }

    protected Command(String name, String description, String usageMessage, List<String> aliases) {
        this.name = name;
        this.nextLabel = name;
        this.label = name;
        this.description = description;
        this.usageMessage = usageMessage;
        this.aliases = aliases;
        this.activeAliases = new ArrayList<>(aliases);
    }

    public abstract boolean execute(CommandSender sender, String commandLabel, String[] args);

    /** Default completion: names of online players starting with the last argument. */
    public List<String> tabComplete(CommandSender sender, String alias, String[] args) throws IllegalArgumentException {
        List<String> names = new ArrayList<>();
        // With no arguments this stub offers every online player, whereas Bukkit returns an empty
        // list; it also skips Bukkit's null checks and its canSee filter for player senders.
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        for (Player player : sender.getServer().getOnlinePlayers())
            if (player.getName().toLowerCase().startsWith(last))
                names.add(player.getName());
        names.sort(String.CASE_INSENSITIVE_ORDER);
        return names;
    }

    public String getName() {
        return name;
    }

    public String getPermission() {
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public Command setPermissionMessage(String permissionMessage) {
        this.permissionMessage = permissionMessage;
        return this;
    }

    /** True when the sender may use this command; otherwise tells the sender so. */
    public boolean testPermission(CommandSender target) {
        if (permission == null || permission.isEmpty())
            return true;
        for (String node : permission.split(";"))
            if (target.hasPermission(node))
                return true;
        if (permissionMessage == null)
            target.sendMessage("§cI'm sorry, but you do not have permission to perform this command. Please contact the server administrators if you believe that this is in error.");
        else if (!permissionMessage.isEmpty())
            for (String line : permissionMessage.replace("<permission>", permission).split("\n"))
                target.sendMessage(line);
        return false;
    }

    public String getLabel() {
        return label;
    }

    public boolean setLabel(String name) {
        nextLabel = name;
        if (!isRegistered()) {
            label = name;
            return true;
        }
        return false;
    }

    /** Binds this command to the map; false when another map holds it. */
    public boolean register(CommandMap commandMap) {
        if (!allowChangesFrom(commandMap))
            return false;
        this.commandMap = commandMap;
        return true;
    }

    /** Releases this command from the map (true when this map may change it), restoring label and aliases. */
    public boolean unregister(CommandMap commandMap) {
        if (!allowChangesFrom(commandMap))
            return false;
        this.commandMap = null;
        activeAliases = new ArrayList<>(aliases);
        label = nextLabel;
        return true;
    }

    private boolean allowChangesFrom(CommandMap commandMap) {
        return this.commandMap == null || this.commandMap == commandMap;
    }

    public boolean isRegistered() {
        return commandMap != null;
    }

    public List<String> getAliases() {
        return activeAliases;
    }

    public String getDescription() {
        return description;
    }

    public String getUsage() {
        return usageMessage;
    }

    public Command setAliases(List<String> aliases) {
        this.aliases = aliases;
        if (!isRegistered())
            activeAliases = new ArrayList<>(aliases);
        return this;
    }

    public Command setDescription(String description) {
        this.description = description;
        return this;
    }

    public Command setUsage(String usage) {
        this.usageMessage = usage;
        return this;
    }

    @Override
    public String toString() {
        return getClass().getName() + '(' + name + ')';
    }
}
