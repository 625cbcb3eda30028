/*
 * Stand-in for CraftBukkit 1.8.8's CraftScoreboard, CraftObjective, CraftTeam and CraftScore: a scoreboard's state
 * (objectives with their display slot and scores, teams with prefix, suffix and entries) with the vanilla limits.
 */
package org.bukkit.craftbukkit.v1_8_R3.scoreboard;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.OfflinePlayer;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Objectives and teams sit in name-keyed maps, and a display slot maps to one objective. Each
 * objective or team object checks that it is still the one registered under its name, or throws
 * IllegalStateException. A score is a view of an entry in an objective's score map, and an unset
 * score reads as 0. Adding an entry to a team takes it out of every other team. The compound calls
 * lock the scoreboard.
 */
public final class CraftScoreboard implements Scoreboard {
    private final Map<String, CraftObjective> objectives = new LinkedHashMap<>();
    private final Map<DisplaySlot, CraftObjective> slots = new EnumMap<>(DisplaySlot.class);
    private final Map<String, CraftTeam> teams = new LinkedHashMap<>();

    private static void check(boolean condition, String message) {
        if (!condition)
            throw new IllegalArgumentException(message);
    }

    @Override
    public synchronized Objective registerNewObjective(String name, String criteria) {
        check(name != null && criteria != null, "Objective name and criteria cannot be null");
        check(name.length() <= 16, "The name '" + name + "' is longer than the limit of 16 characters");
        check(!objectives.containsKey(name), "An objective of name '" + name + "' already exists");
        CraftObjective objective = new CraftObjective(name);
        objectives.put(name, objective);
        return objective;
    }

    @Override
    public synchronized Objective getObjective(String name) {
        check(name != null, "Name cannot be null");
        return objectives.get(name);
    }

    @Override
    public synchronized Objective getObjective(DisplaySlot slot) {
        check(slot != null, "Display slot cannot be null");
        return slots.get(slot);
    }

    @Override
    public synchronized void resetScores(String entry) {
        check(entry != null, "Entry cannot be null");
        for (CraftObjective objective : objectives.values())
            objective.scores.remove(entry);
    }

    @Override
    public synchronized Team getTeam(String teamName) {
        check(teamName != null, "Team name cannot be null");
        return teams.get(teamName);
    }

    @Override
    public synchronized Set<Team> getTeams() {
        return new LinkedHashSet<>(teams.values());
    }

    @Override
    public synchronized Team registerNewTeam(String name) {
        check(name != null, "Team name cannot be null");
        check(name.length() <= 16, "Team name '" + name + "' is longer than the limit of 16 characters");
        check(!teams.containsKey(name), "Team name '" + name + "' is already in use");
        CraftTeam team = new CraftTeam(name);
        teams.put(name, team);
        return team;
    }

    /** Every entry that has a score in some objective. */
    @Override
    public synchronized Set<String> getEntries() {
        Set<String> entries = new LinkedHashSet<>();
        for (CraftObjective objective : objectives.values())
            entries.addAll(objective.scores.keySet());
        return entries;
    }

    @Override
    public synchronized void clearSlot(DisplaySlot slot) {
        check(slot != null, "Slot cannot be null");
        slots.remove(slot);
    }

    private final class CraftObjective implements Objective {
        private final String name;
        private String displayName;
        private final Map<String, Integer> scores = new LinkedHashMap<>();

        CraftObjective(String name) {
            this.name = name;
            this.displayName = name;
        }

        private void checkState() {
            if (objectives.get(name) != this)
                throw new IllegalStateException("Unregistered scoreboard component");
        }

        @Override
        public String getName() {
            checkState();
            return name;
        }

        @Override
        public String getDisplayName() {
            checkState();
            return displayName;
        }

        @Override
        public void setDisplayName(String displayName) {
            check(displayName != null, "Display name cannot be null");
            check(displayName.length() <= 32, "Display name '" + displayName + "' is longer than the limit of 32 characters");
            checkState();
            this.displayName = displayName;
        }

        @Override
        public void setDisplaySlot(DisplaySlot slot) {
            synchronized (CraftScoreboard.this) {
                checkState();
                slots.values().remove(this);
                if (slot != null)
                    slots.put(slot, this);
            }
        }

        @Override
        public DisplaySlot getDisplaySlot() {
            synchronized (CraftScoreboard.this) {
                checkState();
                for (Map.Entry<DisplaySlot, CraftObjective> entry : slots.entrySet())
                    if (entry.getValue() == this)
                        return entry.getKey();
                return null;
            }
        }

        @Override
        public Score getScore(String entry) {
            check(entry != null, "Entry cannot be null");
            check(entry.length() <= 40, "Score '" + entry + "' is longer than the limit of 40 characters");
            checkState();
            return new CraftScore(this, entry);
        }
    }

    private final class CraftScore implements Score {
        private final CraftObjective objective;
        private final String entry;

        CraftScore(CraftObjective objective, String entry) {
            this.objective = objective;
            this.entry = entry;
        }

        @Override
        public String getEntry() {
            return entry;
        }

        @Override
        public Objective getObjective() {
            return objective;
        }

        @Override
        public int getScore() {
            synchronized (CraftScoreboard.this) {
                objective.checkState();
                return objective.scores.getOrDefault(entry, 0);
            }
        }

        @Override
        public void setScore(int score) {
            synchronized (CraftScoreboard.this) {
                objective.checkState();
                objective.scores.put(entry, score);
            }
        }

        @Override
        public boolean isScoreSet() {
            synchronized (CraftScoreboard.this) {
                objective.checkState();
                return objective.scores.containsKey(entry);
            }
        }
    }

    private final class CraftTeam implements Team {
        private final String name;
        private String prefix = "";
        private String suffix = "";
        private boolean seeInvisibles;
        private NameTagVisibility visibility = NameTagVisibility.ALWAYS;
        private final Set<String> entries = new LinkedHashSet<>();

        CraftTeam(String name) {
            this.name = name;
        }

        private void checkState() {
            if (teams.get(name) != this)
                throw new IllegalStateException("Unregistered scoreboard component");
        }

        @Override
        public String getName() {
            checkState();
            return name;
        }

        @Override
        public String getPrefix() {
            checkState();
            return prefix;
        }

        @Override
        public void setPrefix(String prefix) {
            check(prefix != null, "Prefix cannot be null");
            check(prefix.length() <= 16, "Prefix '" + prefix + "' is longer than the limit of 16 characters");
            checkState();
            this.prefix = prefix;
        }

        @Override
        public String getSuffix() {
            checkState();
            return suffix;
        }

        @Override
        public void setSuffix(String suffix) {
            check(suffix != null, "Suffix cannot be null");
            check(suffix.length() <= 16, "Suffix '" + suffix + "' is longer than the limit of 16 characters");
            checkState();
            this.suffix = suffix;
        }

        @Override
        public void setCanSeeFriendlyInvisibles(boolean enabled) {
            checkState();
            seeInvisibles = enabled;
        }

        @Override
        public NameTagVisibility getNameTagVisibility() {
            checkState();
            return visibility;
        }

        @Override
        public void setNameTagVisibility(NameTagVisibility visibility) {
            checkState();
            this.visibility = visibility;
        }

        @Override
        public Set<String> getEntries() {
            synchronized (CraftScoreboard.this) {
                checkState();
                return new LinkedHashSet<>(entries);
            }
        }

        @Override
        public void addPlayer(OfflinePlayer player) {
            check(player != null, "OfflinePlayer cannot be null");
            addEntry(player.getName());
        }

        /** An entry is in one team of a scoreboard at most: adding moves it here. */
        @Override
        public void addEntry(String entry) {
            check(entry != null, "Entry cannot be null");
            synchronized (CraftScoreboard.this) {
                checkState();
                for (CraftTeam team : teams.values())
                    team.entries.remove(entry);
                entries.add(entry);
            }
        }

        @Override
        public boolean removeEntry(String entry) {
            check(entry != null, "Entry cannot be null");
            synchronized (CraftScoreboard.this) {
                checkState();
                return entries.remove(entry);
            }
        }

        @Override
        public void unregister() {
            synchronized (CraftScoreboard.this) {
                checkState();
                teams.remove(name);
            }
        }

        @Override
        public boolean hasEntry(String entry) {
            check(entry != null, "Entry cannot be null");
            synchronized (CraftScoreboard.this) {
                checkState();
                return entries.contains(entry);
            }
        }
    }
}
