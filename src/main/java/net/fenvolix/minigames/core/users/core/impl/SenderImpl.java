/*
 * Wraps a Bukkit command sender, or just a name until one is attached, as the plugin's Sender.
 * Messages go through Utils.msg to the held sender. The name is read from that sender once one
 * exists, and from the stored name before that.
 */
package net.fenvolix.minigames.core.users.core.impl;

import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.core.users.core.bukkit.BukkitCommandSender;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.command.CommandSender;

public class SenderImpl extends BukkitCommandSender implements Sender {

    private String name;
    private CommandSender cs;

    /**
     * Builds a sender known only by name. The superclass gets null, and getName returns the stored
     * name until completeSetup or completePlayer attaches a sender.
     */
    public SenderImpl(String name) {
        super(null);
        this.name = name;
    }

    public SenderImpl(CommandSender cs) {
        super(cs);
        this.cs = cs;
    }

    @Override
    public void completeSetup(CommandSender cs) {
        super.completeSetup(cs);
        this.cs = cs;
    }

    /**
     * Does the same as completeSetup. Both the superclass and the local field must get the sender,
     * because getName and msg read the local one.
     */
    public void completePlayer(CommandSender cs) {
        super.completeSetup(cs);
        this.cs = cs;
    }

    @Override
    public String getName() {
        // Once a sender is attached, its name wins over the name given to the constructor.
        if (cs == null) {
            return name;
        }
        return cs.getName();
    }

    @Override
    public void msg(String s) {
        Utils.msg(cs, s);
    }

    @Override
    public void msg(String... s) {
        // Each element goes out as its own message, in array order.
        for (String s2 : s) {
            msg(s2);
        }
    }

    @Override
    public void sendMessage(String s) {
        msg(s);
    }

    @Override
    public void sendMessage(String[] s) {
        msg(s);
    }

}
