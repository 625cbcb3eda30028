/*
 * A command made of named subcommands. onCommand is reached from both the player and console
 * paths. It picks the subcommand named by the first argument, checks that subcommand's permission
 * and minimum argument count, and passes on the remaining arguments. Any other input shows a paged
 * help list of the subcommands the sender may use, including no arguments, help, ? or an unknown
 * name. Subclasses supply the two colors for the prefix and help lines, and they add subcommands
 * with register(SubCommand), which links each one back to this executor.
 */
package net.fenvolix.minigames.core.commands.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import net.raldenix.polar.common.util.page.Pagination;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.ChatColor;

public abstract class SubCommandExecutor extends Command {
	
	private final List<SubCommand> subcommands = new ArrayList<>();
	private final String capitalName;
	private final String prefix;
	
	/**
	 * getMainColor and getSubColor run inside this constructor, before any subclass field
	 * initializers. Implementations must return a color without relying on such fields.
	 */
	public SubCommandExecutor(String name) {
		super(name);
		capitalName = Utils.capitalize(name);

		// On the FENVOLIX server type the separator is always &8. Elsewhere the separator takes
		// the sub color.
		if (MinigameCore.getServerType() == ServerType.FENVOLIX) {

			prefix = getMainColor() + "&l"+ capitalName + " &8" + "▏" + " &7";

		} else {
			prefix = getMainColor() + "&l"+ capitalName + " " + getSubColor() + "▏" + " &7";
		}
	}

	/**
	 * The label becomes the command name and the permission suffix. displayedName is used as
	 * given, without capitalizing.
	 */
	public SubCommandExecutor(String label, String displayedName) {
		super(label);
		capitalName = displayedName;
		if (MinigameCore.getServerType() == ServerType.FENVOLIX) {

			prefix = getMainColor() + "&l"+ capitalName + " &8" + "▏" + " &7";

		} else {
			prefix = getMainColor() + "&l"+ capitalName + " " + getSubColor() + "▏" + " &7";
		}
	}
	
	public boolean allowConsole() {
		return true;
	}
	
	@Override
	public void onUserCommand(User user, String label, String[] args) {
		onCommand(user, label, args);
	}
	
	/**
	 * When console use is not allowed, returning false lets ReflectCommand go on to its permission
	 * check and its console rejection message.
	 */
	@Override
	public boolean onConsoleCommand(Sender s, String label, String[] args) {
		if (!allowConsole())
			return false;
		
		onCommand(s, label, args);
		return true;
	}
	
	protected abstract ChatColor getMainColor();
	protected abstract ChatColor getSubColor();
	
	/**
	 * Order of registration sets the order of the help list and the tab suggestions.
	 */
	public void register(SubCommand subcommand) {
		subcommands.add(subcommand);
		subcommand.setExecutor(this);
	}
	
	/**
	 * The first subcommand whose name matches ignoring case wins, so a later duplicate name is
	 * never reached.
	 */
	private SubCommand findSubcommand(String name) {
		for (SubCommand subcommand : subcommands)
			if (subcommand.getName().equalsIgnoreCase(name))
				return subcommand;
		
		return null;
	}
	
	public void onCommand(Sender s, String label, String[] args) {
		if (args.length > 0 && !args[0].equalsIgnoreCase("help") && !args[0].equalsIgnoreCase("?")) {
			SubCommand sub = findSubcommand(args[0]);
			
			if (sub != null) {
				if (!sub.hasPermission(s)) {
					s.msg(prefix + "You do not have permission.");
					return;
				}
				
				// For example, with neededArgs 2, "/party invite Alex" leaves 1 argument after the
				// name, and 1 < 2 prints the usage line.
				if (sub.getNeededArgs() != -1) {
					if (args.length - 1 < sub.getNeededArgs()) {
						s.msg(prefix + "Not enough parameters. Correct usage: \n&f/" + label + " " + sub.getUsage());
						return;
					}
				}
				
				// Drops the subcommand name, so "/party invite Alex" hands the subcommand just
				// ["Alex"].
				sub.onCommand(s, label, Arrays.copyOfRange(args, 1, args.length));
				return;
			}
		}
		
		int page;
		try {
			// "/party help 2" parses 2. With no arguments, a non-number, or an unknown subcommand
			// and nothing after it, the exception falls back to page 1.
			page = Integer.parseInt(args[1]);
		} catch (Exception e) {
		    page = 1;
		}
		
		sendHelp(s, page);
	}
	
	/**
	 * Only subcommands the sender may use are paged, eight per page. A request past the end is
	 * clamped to the last page, so asking for page 5 of 2 shows page 2.
	 */
	public void sendHelp(Sender s, int page) {
		String label = "/" + getName().toLowerCase() + " ";
		Pagination<SubCommand> pages = new Pagination<>(8, subcommands.stream().filter(sub -> sub.hasPermission(s)).collect(Collectors.toList()));
		int total = pages.totalPages();
		int current = Math.min(page, total);
		List<String> messages = new ArrayList<>();
		messages.add("");
		messages.add(getHelpHeader());
		
		// current is 0 when the sender may use no subcommand, or when the requested page is zero
		// or negative. In that case only the header and the page footer are sent.
		if (current > 0)
			for (SubCommand sub : pages.getPage(current - 1))
				messages.add(getHelpLine().replace("{description}", sub.getDescription()).replace("{command}", label + sub.getUsage()));
		
		messages.add(getHelpPage().replace("{0}", String.valueOf(current)).replace("{1}", String.valueOf(total)));
		messages.add("");
		s.msg(messages.toArray(new String[] {}));
	}
	
	protected String getHelpHeader() {
		return getMainColor() + "  &l▏ " + capitalName + " &fThe " + getName().toLowerCase() + " help page";
	}
	
	protected String getHelpLine() {
		return getMainColor() + "  &l▏ &7{command} &8" + "►" + " &f{description}";
	}
	
	protected String getHelpPage() {
		return "                           &7({0}/{1})";
	}
	
	@Override
	public List<String> onTabComplete(Sender s, String label, String[] args) {
		
		// While the first word is still being typed, suggests permitted subcommand names starting
		// with it. Later words are completed by the named subcommand with the leading name
		// removed.
		if (args.length < 2) {
			String lastWord;
			if (args.length > 0)
				lastWord = args[0].toLowerCase();
			else
				lastWord = "";
			return subcommands.stream().filter(subCmd -> subCmd.hasPermission(s) && subCmd.getName().toLowerCase().startsWith(lastWord))
					.map(SubCommand::getName).collect(Collectors.toList());
		}

			SubCommand sub = findSubcommand(args[0]);

			if (sub != null && sub.hasPermission(s)) {
				return sub.onTabComplete(s, label, Arrays.copyOfRange(args, 1, args.length));
			}

		// An unknown or forbidden subcommand gets no suggestions rather than player names.
		return Collections.emptyList();
	}

	public String getPrefix() {
		return prefix;
	}
}
