package net.fenvolix.minigames.api.user.types.core;

import org.bukkit.command.CommandSender;

/**
 * Extends the Bukkit CommandSender so any sender can still be passed to Bukkit APIs, while callers
 * use msg.
 */
public interface Sender extends CommandSender {

    /**
     * Do not use unless you have to, use msg instead
     * @param message is message
     */
    @Override
    void sendMessage(String message);

    /**
     * Do not use unless you have to, use msg instead
     * @param messages is messages
     */
    void sendMessage(String[] messages);

    /**
     * Send a message
     * @param message is message
     */
    void msg(String message);

    /**
     * Send a message
     * @param message is message
     */
    void msg(String... message);
}
