/* Stand-in for Bukkit 1.8.8 org.bukkit.scoreboard.Team. */
package org.bukkit.scoreboard;

import java.util.Set;

import org.bukkit.OfflinePlayer;

public interface Team {
    String getName() throws IllegalStateException;

    String getPrefix() throws IllegalStateException;

    void setPrefix(String prefix) throws IllegalStateException, IllegalArgumentException;

    String getSuffix() throws IllegalStateException;

    void setSuffix(String suffix) throws IllegalStateException, IllegalArgumentException;

    void setCanSeeFriendlyInvisibles(boolean enabled) throws IllegalStateException;

    NameTagVisibility getNameTagVisibility() throws IllegalArgumentException;

    void setNameTagVisibility(NameTagVisibility visibility) throws IllegalArgumentException;

    Set<String> getEntries() throws IllegalStateException;

    void addPlayer(OfflinePlayer player) throws IllegalStateException, IllegalArgumentException;

    void addEntry(String entry) throws IllegalStateException, IllegalArgumentException;

    boolean removeEntry(String entry) throws IllegalStateException, IllegalArgumentException;

    void unregister() throws IllegalStateException;

    boolean hasEntry(String entry) throws IllegalArgumentException, IllegalStateException;
}
