package net.fenvolix.minigames.core.users.core.bukkit;

import lombok.experimental.Delegate;

import org.bukkit.command.CommandSender;

/**
 * A CommandSender passing every member through to the wrapped sender (null until set up)
 */
public class BukkitCommandSender implements CommandSender {

    @Delegate(types = CommandSender.class)
    private CommandSender sender;

    public BukkitCommandSender(CommandSender sender) {
        this.sender = sender;
    }

    public void completeSetup(CommandSender sender) {
        this.sender = sender;
    }
}
