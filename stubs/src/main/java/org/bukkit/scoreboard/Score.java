/* Stand-in for Bukkit 1.8.8 org.bukkit.scoreboard.Score. */
package org.bukkit.scoreboard;

public interface Score {
    String getEntry();

    Objective getObjective();

    int getScore() throws IllegalStateException;

    void setScore(int score) throws IllegalStateException;

    boolean isScoreSet() throws IllegalStateException;
}
