/*
 * Interface for the running game plug-in: game type, chat prefix, map-test and Bungee-name
 * queries, and registration of listeners and commands.
 */
package net.fenvolix.minigames.core;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.commands.core.Command;

import org.bukkit.event.Listener;

public interface GameCore {

    GameType getGameType();

    String getPrefix();

    boolean isMapTest();

    String getBungeeName();

    void registerListener(Listener listener);

    void registerCommand(Command... commands);
}
