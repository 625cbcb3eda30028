/*
 * Adapts Bukkit's command type to the plugin's Command class. The server calls execute and
 * tabComplete on this object, which wraps the Bukkit sender in a UserImpl for players or a
 * SenderImpl otherwise and forwards to the executor set by Command.register. Until setExecutor is
 * called, execute returns false and tabComplete returns null.
 */
package net.fenvolix.minigames.core.commands.core;

import java.util.List;

import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.users.core.impl.SenderImpl;
import net.fenvolix.minigames.core.users.core.impl.UserImpl;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;

public final class ReflectCommand extends org.bukkit.command.Command {
	private Command executor = null;
	
	ReflectCommand(String command) {
		super(command);
	}

	/**
	 * Checks run in this order: disabled, console hook, permission, user dispatch. A console
	 * sender whose onConsoleCommand returns false still passes through the permission check and
	 * then gets the console message. Every path with an executor returns true.
	 */
	@Override
	public boolean execute(CommandSender cs, String label, String[] args) {
		if (executor != null) {
			Sender s = cs instanceof Player ? new UserImpl((Player) cs) : new SenderImpl(cs);
			
			if (!executor.isEnabled()) {
				s.msg("{prefix}This command is currently disabled.");
				return true;
			}
			
			if (cs instanceof ConsoleCommandSender)
				if (executor.onConsoleCommand(s, label, args))
					return true;
			
			if (!executor.hasPermission(s)) {
				s.msg("{prefix}You do not have access to that command.", "&7(&o" + executor.getPermission() + "&r&7)");
				return true;
			}
			
			if (s instanceof User) {
				User user = (User) s;
				executor.onUserCommand(user, label, args);
			} else {
				s.msg("{prefix}This command cannot be used from console.");
			}
			
			return true;
		}

		return false;
	}

	@Override
	public List<String> tabComplete(CommandSender cs, String label, String[] args) {
		if (executor != null) {
			Sender s = cs instanceof Player ? new UserImpl((Player) cs) : new SenderImpl(cs);
			
			return executor.onTabComplete(s, label, args);
		}

		return null;
	}

	public void setExecutor(Command executor) {
		this.executor = executor;
	}
	
}
