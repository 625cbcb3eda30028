/* Stand-in for Bukkit 1.8.8 org.bukkit.scoreboard.Scoreboard. */
package org.bukkit.scoreboard;

import java.util.Set;


public interface Scoreboard {
    Objective registerNewObjective(String name, String criteria) throws IllegalArgumentException;

    Objective getObjective(String name) throws IllegalArgumentException;

    Objective getObjective(DisplaySlot slot) throws IllegalArgumentException;

    void resetScores(String entry) throws IllegalArgumentException;

    Team getTeam(String teamName) throws IllegalArgumentException;

    Set<Team> getTeams();

    Team registerNewTeam(String name) throws IllegalArgumentException;

    Set<String> getEntries();

    void clearSlot(DisplaySlot slot) throws IllegalArgumentException;
}
