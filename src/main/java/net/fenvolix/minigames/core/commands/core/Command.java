/*
 * Base class for chat commands. A subclass supplies onUserCommand and may override console
 * handling and tab completion, while this class holds the name, aliases, enabled flag, permission
 * node and an optional staff-rank fallback. register wraps the command in a ReflectCommand, clears
 * any earlier registration under the same name, adds the wrapper to the server command map and
 * then points the wrapper back at this object. From then on the wrapper calls hasPermission,
 * onConsoleCommand, onUserCommand and onTabComplete on this object.
 */
package net.fenvolix.minigames.core.commands.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.nickname.NickModule;
import net.fenvolix.minigames.core.nickname.manager.NameManager;
import net.fenvolix.minigames.util.rank.StaffRank;

import org.bukkit.entity.HumanEntity;
import org.bukkit.entity.Player;

public abstract class Command {
	
	/**
	 * Shared prefix for every command's default permission node. The constructor appends the
	 * command name, so a command named fly gets crafti.common.command.fly.
	 */
	public static String permissionBase = "crafti.common.command.";
	
	
	public static String getPermissionBase() {
		return permissionBase;
	}

	private String name;
	private List<String> aliases = new ArrayList<>();
	private boolean enabled = true;
	private String permission;
	private StaffRank rankRequired;

	public Command(String name) {
		this.name = name;
		
		usePermission();
	}
	
	protected void addAliases(String aliases) {
		this.aliases.add(aliases);
	}
	
	protected void addAliases(String...aliases) {
		this.aliases.addAll(Arrays.asList(aliases));
	}
	
	/**
	 * Called from the constructor. A later setName does not rebuild the node, and
	 * setPermission(null) turns the node check off entirely.
	 */
	protected void usePermission() {
		this.permission = permissionBase + name;
	}
	
	/**
	 * Passes when no node is set or the sender holds the node. Otherwise a User whose GameUser
	 * record has a staff rank at least rankRequired still passes. Every other case fails,
	 * including a missing GameUser or a missing rank.
	 */
	public boolean hasPermission(Sender cs) {
		if (permission != null && !cs.hasPermission(permission)) {
			if (rankRequired != null && cs instanceof User) {
				GameUser user = Users.getUser((User) cs, GameUser.class, false);
				if (user != null && user.getStaffRank() != null) {
					return user.getStaffRank().isAtLeast(rankRequired);
				}
			}
			return false;
		}
		
		return true;
	}
	
	public void sendUsage(Sender s, String usage) {
		s.sendMessage(MinigameCore.getWarningPrefix() + "&eUse: &f/" + usage);
	}
	
	public abstract void onUserCommand(User user, String label, String[] args);	
	
	public boolean onConsoleCommand(Sender s, String label, String[] args) {
		return false;
	}
	
	/**
	 * Suggests online player names that start with the last argument, ignoring case, sorted
	 * case-insensitively. An empty argument list matches every name.
	 */
	public List<String> onTabComplete(Sender s, String label, String[] args) {
		String lastWord;
        if (args.length == 0)
            lastWord = "";
        else
            lastWord = args[args.length - 1].toLowerCase();

        User senderUser = (s instanceof Player) ? (User)s : null;
        NameManager namesManager = NickModule.getInstance().getNameManager();

        // Player senders are offered only players they can see. Senders with admin.tabcomplete get
        // real names, and all others get the names the nickname manager displays.
        return s.getServer().getOnlinePlayers().stream()
                .filter(p -> senderUser == null || senderUser.canSee(p))
                .map(s.hasPermission("admin.tabcomplete")
                        ? HumanEntity::getName
                        : p -> namesManager.getDisplayedName(p.getName()))
                .filter(name -> name.toLowerCase().startsWith(lastWord)).sorted(String.CASE_INSENSITIVE_ORDER).collect(Collectors.toList());
	}
	
	/**
	 * Any command already mapped under this name is removed first so the new wrapper takes its
	 * place. The executor is attached after the map registration, and until then the wrapper's
	 * execute returns false.
	 */
	public void register() {
		ReflectCommand cmd = new ReflectCommand(name);
		if (aliases != null)
			cmd.setAliases(aliases);
		CommandHandler.unregisterCommand(cmd.getName());
		CommandHandler.getCommandMap().register(cmd.getName(), cmd);
		cmd.setExecutor(this);
	}
	
	public void unregister() {
		CommandHandler.unregisterCommand(this);
	}
	
	protected User getTarget(String name) {
		return Users.getUser(name);
	}
	
	public String getName() {
		return name;
	}

	public List<String> getAliases() {
		return aliases;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public String getPermission() {
		return permission;
	}

	public StaffRank getRankRequired() {
		return rankRequired;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setAliases(List<String> aliases) {
		this.aliases = aliases;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setPermission(String permission) {
		this.permission = permission;
	}

	public void setRankRequired(StaffRank rankRequired) {
		this.rankRequired = rankRequired;
	}
}
