/*
 * One subcommand of a SubCommandExecutor, carrying the name, usage and description shown in the
 * help list and an optional minimum argument count. The parent sets itself here through
 * setExecutor when the subcommand is registered. The parent then calls onCommand with only the
 * arguments that follow the subcommand name. The permission node is derived from the parent's
 * node.
 */
package net.fenvolix.minigames.core.commands.core;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.nickname.NickModule;
import net.fenvolix.minigames.core.nickname.manager.NameManager;

import org.bukkit.entity.HumanEntity;

public abstract class SubCommand {
	
	private final String name;
	private final String description;
	private final String usage;
	/**
	 * -1 disables the argument-count check. Otherwise this is the least number of arguments
	 * required after the subcommand name.
	 */
	private int neededArgs = -1;
	private SubCommandExecutor executor;
	
	public SubCommand(String name, String usage, String description) {
		this.name = name;
		this.usage = usage;
		this.description = description;
	}
	
	public abstract void onCommand(Sender s, String label, String[] args);
	
	/**
	 * The executor must be set before this is called. With a parent node of
	 * crafti.common.command.party and the name Invite, the sender needs
	 * crafti.common.command.party.invite. A parent with no node lets every sender in.
	 */
	public boolean hasPermission(Sender s) {
		return executor.getPermission() == null || s.hasPermission(executor.getPermission() + "." + name.toLowerCase());
	}
	
	@Nullable
	protected User getUser(Sender s) {
		// The user is found by the sender's name, not by the sender object itself.
		return Users.getUser(s.getName());
	}
	
	@Nullable
	protected <T extends User> T getUser(Sender s, Class<T> clazz) {
		return Users.getUser(s.getName(), clazz);
	}
	
	/**
	 * Works like Command.onTabComplete, except that the viewer comes from getUser by sender name.
	 * A sender whose name matches no user is offered every online player.
	 */
	public List<String> onTabComplete(Sender s, String label, String[] args) {
		String lastWord;
		if (args.length == 0)
			lastWord = "";
		else
			lastWord = args[args.length - 1].toLowerCase();

		User senderUser = getUser(s);
		NameManager namesManager = NickModule.getInstance().getNameManager();

		return s.getServer().getOnlinePlayers().stream()
				.filter(p -> senderUser == null || senderUser.canSee(p))
				.map(s.hasPermission("admin.tabcomplete")
						? HumanEntity::getName
						: p -> namesManager.getDisplayedName(p.getName()))
				.filter(name -> name.toLowerCase().startsWith(lastWord)).sorted(String.CASE_INSENSITIVE_ORDER).collect(Collectors.toList());
	}
	
	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getUsage() {
		return usage;
	}

	public int getNeededArgs() {
		return neededArgs;
	}

	public SubCommandExecutor getExecutor() {
		return executor;
	}

	public void setNeededArgs(int neededArgs) {
		this.neededArgs = neededArgs;
	}

	public void setExecutor(SubCommandExecutor executor) {
		this.executor = executor;
	}
}
