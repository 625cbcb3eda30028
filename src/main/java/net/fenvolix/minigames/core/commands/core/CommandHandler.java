/*
 * Registers and removes commands in the server command map, which is reached by reflection from a
 * private field named commandMap. An instance records each Command that registerCommand adds, so
 * that unregister can remove them all. The static helpers delete entries from the map's
 * knownCommands table, either by a Command's own name and aliases or by looking a name up in the
 * map. Caught reflection errors are printed and not rethrown, leaving the map unchanged or
 * returning null.
 */
package net.fenvolix.minigames.core.commands.core;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.core.utils.reflection.EntityReflection;
import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandMap;
import org.bukkit.command.SimpleCommandMap;

public class CommandHandler {
	public List<Command> commandList = new ArrayList<>();
	
	/**
	 * Reads the server object's private commandMap field. If the field is absent or unreadable,
	 * the error is printed and null is returned.
	 */
	public static CommandMap getCommandMap() {
		try {
			Field f = Bukkit.getServer().getClass().getDeclaredField("commandMap");
			f.setAccessible(true);

			return (CommandMap) f.get(Bukkit.getServer());
		} catch (Exception e) {
			e.printStackTrace();
		}

		return null;
	}
	
	/**
	 * Removes the name and every alias key from knownCommands without checking which command each
	 * key points to. A key now owned by another command is removed as well.
	 */
	public static void unregisterCommand(Command cmd) {
		try {
			HashMap<String, org.bukkit.command.Command> knownCommands = CommandHandler.getKnownCommands();
			knownCommands.remove(cmd.getName());
			for (String alias : cmd.getAliases()) {
				knownCommands.remove(alias);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void unregisterCommand(String name) {
		unregisterCommand(name, true);
	}
	
	/**
	 * Looks the name up in the command map, removes its aliases and name from knownCommands, and
	 * then calls the command's own unregister. With second set to true, the whole pass runs once
	 * more with second set to false, which ends the recursion.
	 */
	@SuppressWarnings("unchecked")
	public static void unregisterCommand(String name, boolean second) {
		try {
			Field knownCommandsField = SimpleCommandMap.class.getDeclaredField("knownCommands");
			knownCommandsField.setAccessible(true);
			
			CommandMap commandMap = getCommandMap();
			Map<String, org.bukkit.command.Command> knownCommands = (Map<String, org.bukkit.command.Command>) knownCommandsField.get(commandMap);
			
			if (commandMap != null) {
				org.bukkit.command.Command command = commandMap.getCommand(name);
				
				if (command != null) {
					Logger.log("Trying to unregistered command " + command.toString());
					
					for (String alias : command.getAliases())
						knownCommands.remove(alias);
					knownCommands.remove(command.getName());
					
					if (command.unregister(commandMap))
						Logger.log("Successfully unregistered command " + command.toString());
				}
			}
			
			// Restores the field's accessibility after use. This line is not reached when a caught
			// exception is thrown earlier.
			knownCommandsField.setAccessible(false);
		} catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
			e.printStackTrace();
		}
		
		if (second)
			unregisterCommand(name, false);
	}
	
	@SuppressWarnings("unchecked")
	private static HashMap<String, org.bukkit.command.Command> getKnownCommands() throws NoSuchFieldException, IllegalAccessException {
		// This map is read from the plugin manager's commandMap field rather than from the server
		// object. It must be a SimpleCommandMap or the cast throws.
		Object result = EntityReflection.getPrivateField(Bukkit.getServer().getPluginManager(), "commandMap");
		SimpleCommandMap commandMap = (SimpleCommandMap) result;
		Object map = EntityReflection.getPrivateField(commandMap, "knownCommands");
		return (HashMap<String, org.bukkit.command.Command>) map;
	}
	
	public void unregister() {
		for (Command command : commandList)
			command.unregister();
	}
	
	/**
	 * The command is recorded for unregister only when register throws nothing. On failure the
	 * error is printed and the command is left out of the list.
	 */
	public void registerCommand(Command cmd) {
		try {
			cmd.register();
			commandList.add(cmd);
		} catch (Exception e) {
			System.out.println("Can not registerListener the command /" + cmd.getName());
			e.printStackTrace();
		}
	}
}
