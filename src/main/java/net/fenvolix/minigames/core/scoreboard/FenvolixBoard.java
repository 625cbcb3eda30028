/*
 * Builds and keeps one Bukkit scoreboard per user: a sidebar split into pages of up to 16 lines,
 * name-tag teams that carry rank prefixes, relation and team-color groupings, a spectator tag, and
 * health objectives. Each sidebar line is a hidden entry made of two color codes. A team owns that
 * entry, and the team's prefix and suffix hold the visible text, so text can change without
 * touching scores. Name-tag team names come from ScoreboardController's shared FakeTeam registry,
 * so every board uses the same name for the same prefix, suffix and vanish flag. Relations and
 * health stay inert until their use* methods run, and each stat update method does nothing until
 * its line index is set.
 */
package net.fenvolix.minigames.core.scoreboard;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Consumer;

import net.crafti.common.member.Members;
import net.crafti.common.modules.modules.virtualcrate.VirtualCrateMember;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.game.team.TeamColor;
import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardController;
import net.fenvolix.minigames.core.users.ScoreboardUser;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.logging.Logger;
import net.fenvolix.minigames.util.rank.Rank;
import net.fenvolix.minigames.util.rank.StaffRank;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Damageable;
import org.bukkit.entity.Player;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Score;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class FenvolixBoard {

    /**
     * Prefix colors for enemy relation teams when coloredEnemies is on, indexed by team id. Ids
     * past the last entry make addRelationTeam catch IndexOutOfBoundsException and fall back to
     * the relation's own color code.
     */
    private static final ChatColor[] TEAM_COLORS = new ChatColor[] {
            ChatColor.BLUE,
            ChatColor.YELLOW,
            ChatColor.RED,
            ChatColor.WHITE,
            ChatColor.GOLD,
            ChatColor.AQUA,
            ChatColor.LIGHT_PURPLE,
            ChatColor.DARK_GREEN,
            ChatColor.DARK_PURPLE,
            ChatColor.DARK_AQUA,
            ChatColor.DARK_RED,
            ChatColor.BLUE,
            ChatColor.GRAY

    };

    /**
     * Letters for the "[X] " relation tags. Ids 0 to 25 get a letter; any id outside that range
     * gets only the relation color.
     */
    private static final char[] LETTERS = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };

    private final Scoreboard scoreboard;
    private final User user;
    /**
     * Holds the last team registered for each relation, stored as Object. updateRelation treats a
     * missing key as "useRelations has not set this relation up".
     */
    private final Map<Relation, Object> relations = new HashMap<>();
    private Objective heartsBelowName;
    private Objective listHealth;
    private Objective hearts;
    private boolean usingHeartsBelowName;
    private boolean usingListHealth;
    private boolean usingHearts;
    /**
     * Sidebar line indexes on page 0 for each stat. A value of -1 means the stat is not shown, and
     * its update method returns without writing.
     */
    private int brainsLine = -1;
    private int coinsLine = -1;
    private int onlineLine = -1;
    private int killsLine = -1;
    private int assistsLine = -1;
    private int votesLine = -1;

    /**
     * Registers a team named after the user and puts the user in it. Creates page 0 together with
     * its line teams, shows it in the sidebar with the given title, and only then assigns the
     * board to the user.
     */
    public FenvolixBoard(User user, String displayName) {
        this.user = user;
        this.scoreboard = Bukkit.getServer().getScoreboardManager().getNewScoreboard();
        this.scoreboard.registerNewTeam(user.getName());
        this.scoreboard.getTeam(user.getName()).addPlayer(user);
        Objective objective = this.getPage(0);
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);
        // The objective is read back through the SIDEBAR slot, so this relies on the display slot
        // set on the line above.
        this.scoreboard.getObjective(DisplaySlot.SIDEBAR).setDisplayName(displayName);
        user.setScoreboard(this.scoreboard);
    }

    /**
     * Rank precedence is disguised rank first, then staff or media rank, then the normal rank,
     * which defaults to RANK_0 when null. The suffix is empty when hideSuffix is true; otherwise
     * it is a space plus the tab suffix. The vanish flag selects a separate team with the same
     * prefix and suffix whose tags are never shown.
     */
    private Team getTeam(GameUser user, boolean vanish) {
        String suffix = null;
        if (user.hideSuffix())
            suffix = "";

        String prefix;
        int priority;
        Rank rank = user.getRank();

        if (user.isDisguised()) {
            prefix = user.getDisguisedRank().getNameTag();
            priority = user.getDisguisedRank().getWeight();
        } else if (user.isStaff() || user.isMedia()) {
            StaffRank r = user.getStaffRank();
            prefix = r.getNameTag();
            priority = r.getWeight();
        } else {
            if (rank == null)
                rank = Rank.RANK_0;
            prefix = rank.getNameTag();
            priority = rank.getWeight();
        }

        // A null suffix here means hideSuffix was false.
        if (suffix == null)
            suffix = " " + user.getTabSuffix();

        prefix = Utils.color(prefix);
        suffix = Utils.color(suffix);

        return createOrGetTeam(prefix, suffix, priority, vanish);
    }

    private Team getTeam(GameUser user) {
        return getTeam(user, false);
    }

    /**
     * On a miss, creates a FakeTeam and registers it with the controller, so every board derives
     * the same team name. The local Team is configured only when it is first registered. An
     * existing team therefore keeps its first prefix, suffix and visibility.
     */
    private Team createOrGetTeam(String prefix, String suffix, int priority, boolean vanish) {
        FakeTeam fakeTeam = ScoreboardController.getInstance().getFakeTeam(prefix, suffix, vanish);
        if (fakeTeam == null) {
            fakeTeam = new FakeTeam(prefix, suffix, priority, vanish);
            ScoreboardController.getInstance().addFakeTeam(fakeTeam);
        }

        String teamName = fakeTeam.getName();
        Team team = this.scoreboard.getTeam(teamName);
        if (team == null) {
            team = this.scoreboard.registerNewTeam(teamName);
            team.setPrefix(prefix);
            team.setSuffix(suffix);
            if (vanish)
                team.setNameTagVisibility(NameTagVisibility.NEVER);
        }

        return team;
    }

    /**
     * Runs once for every ScoreboardUser. On this board, that user is moved into the rank team
     * built from their own data. On that user's board, when it exists and the user is not
     * gameUser, gameUser is moved into gameUser's rank team. The last step adds this board's owner
     * to the team computed for gameUser.
     */
    public void updateNameTag(GameUser gameUser) {
        Team thisTeam = this.getTeam(gameUser);

        for (ScoreboardUser user : Users.getUserList(ScoreboardUser.class)) {
            if (user == null) continue;

            Team theirTeam = this.getTeam(user);

            // Removes the name from every team on this board first, so after the add below it sits
            // in exactly one team.
            for (Team team : this.scoreboard.getTeams()) {
                if (team.hasEntry(user.getName())) team.removeEntry(user.getName());
            }

            theirTeam.addEntry(user.getName());

            if (!user.equals(gameUser)) {
                // Users without a board are skipped. Their view is not updated here.
                if (user.getFenvolixBoard() != null) {
                    for (Team team : user.getFenvolixBoard().getScoreboard().getTeams()) {
                        if (team.hasEntry(gameUser.getName()))
                            team.removeEntry(gameUser.getName());
                    }
                    user.getFenvolixBoard().getTeam(gameUser).addEntry(gameUser.getName());
                }
            }
        }
        thisTeam.addEntry(this.user.getName());
    }

    /**
     * Moves the user between the rank team and its vanish twin. Both teams have the same prefix
     * and suffix, and the twin's tag visibility is NEVER, so show=false hides the tag. The name is
     * removed from the opposite team before it is added.
     */
    public void toggleNameTag(GameUser user, boolean show) {
        Team rankTeam = this.getTeam(user);
        Team vanishTeam = this.getTeam(user, true);
        if (show) {
            if (vanishTeam.hasEntry(user.getName())) {
                vanishTeam.removeEntry(user.getName());
            }
            rankTeam.addEntry(user.getName());
        } else {
            if (rankTeam.hasEntry(user.getName())) {
                rankTeam.removeEntry(user.getName());
            }
            vanishTeam.addEntry(user.getName());
        }
    }

    /**
     * Works only after useRelations has put this relation in the map. It uses the scoreboard the
     * user currently has. NEUTRAL has a single team, "9neutral". TEAM and ENEMY teams are named by
     * digit, lowercase name and id: TEAM with id 3 gives "0team-3", ENEMY with id 3 gives
     * "1enemy-3". An id with no registered team is ignored.
     */
    public void updateRelation(Player player, int id, Relation relation) {
        if (!this.relations.containsKey(relation)) {
            System.out.println("relation doesn't exist in jartexboard " + getUser().getName());
            return;
        }
        
        Scoreboard scoreboard = this.user.getScoreboard();

        if (scoreboard == null) {
            Logger.log("scoreboard for " + this.user.getName());
            throw new UnsupportedOperationException();
        }

        if (relation == Relation.NEUTRAL) {
            // The map holds NEUTRAL only after addRelationTeam has registered "9neutral", so this
            // lookup finds that team.
            if (!scoreboard.getTeam("9" + relation.name().toLowerCase()).hasEntry(player.getName())) {
                scoreboard.getTeam("9" + relation.name().toLowerCase()).addEntry(player.getName());
            }
        } else {
            Team t = scoreboard.getTeam((relation == Relation.TEAM ? "0" : "1") + relation.name().toLowerCase() + "-" + id);
            if (t != null) {
                if (!t.hasEntry(player.getName())) {
                    t.addEntry(player.getName());
                }
            }
        }
    }

    /**
     * Registers one NEUTRAL team and maxTeams teams for each other relation, in CACHE order. With
     * maxTeams 0 only NEUTRAL enters the map, so later TEAM or ENEMY updates return early.
     */
    public void useRelations(int maxTeams, boolean coloredTeams) {
        Scoreboard scoreboard = this.user.getScoreboard();
        if (scoreboard == null)
            throw new UnsupportedOperationException();

        for (Relation rel : Relation.CACHE) {
            if (rel == Relation.NEUTRAL) {
                this.addRelationTeam(rel, -1, rel.name().toLowerCase(), coloredTeams);
            } else {
                for (int i = 0; i < maxTeams; i++)
                    this.addRelationTeam(rel, i, rel.name().toLowerCase() + "-" + i, coloredTeams);
            }
        }
    }

    public void useRelations(int maxTeams) {
        this.useRelations(maxTeams, false);
    }

    /**
     * The team name is the color id, a dash and the enum name, cut to 17 characters: an id of 2
     * with RED gives "2-RED". The prefix and tag visibility are set only at creation, with
     * visibility read from HIDING_NAMETAG at that moment.
     */
    public Team addTeamColor(String user, TeamColor color) {
        Scoreboard scoreboard = this.user.getScoreboard();
        if (scoreboard == null)
            throw new UnsupportedOperationException();

        String team = color.getId() + "-" + color.name();
        team = team.substring(0, Math.min(team.length(), 17));

        Team sbTeam = scoreboard.getTeam(team);
        if (sbTeam == null) {
            sbTeam = scoreboard.registerNewTeam(team);
            sbTeam.setPrefix(color.getColorPrefix());
            sbTeam.setNameTagVisibility(GameSetting.HIDING_NAMETAG.isEnabled() ? NameTagVisibility.HIDE_FOR_OTHER_TEAMS : NameTagVisibility.ALWAYS);
        }
        sbTeam.addEntry(user);
        return sbTeam;
    }

    private static void debug(String message) {
        Bukkit.broadcastMessage(Utils.color(message));
    }

    /**
     * All spectators share the "999spectator" team. Its prefix depends on the server type and is
     * fixed when the team is first registered on this user's scoreboard.
     */
    public void addSpectatorName(String user) {
        Scoreboard scoreboard = this.user.getScoreboard();
        if (scoreboard == null)
            throw new UnsupportedOperationException();

        String team = "999spectator";

        Team sbTeam = scoreboard.getTeam(team);
        if (sbTeam == null) {
            sbTeam = scoreboard.registerNewTeam(team);
            if (MinigameCore.getServerType() == ServerType.FENVOLIX)
                sbTeam.setPrefix(Utils.color("&7[SPEC] "));
            else
                sbTeam.setPrefix(Utils.color("&7&lSpectator &7"));
            sbTeam.setNameTagVisibility(NameTagVisibility.ALWAYS);
        }
        sbTeam.addEntry(user);

    }

    /**
     * The team name is the relation's digit (0 for TEAM, 1 for ENEMY, 9 for NEUTRAL) followed by
     * the label. Ids outside 0 to 25, including NEUTRAL's -1, get only the relation color and a
     * gray suffix. Otherwise the game type picks the prefix. In other game types the tag is
     * "[letter] " in the relation color; with coloredEnemies, ENEMY teams use TEAM_COLORS[id]
     * instead, so ENEMY id 1 gets a YELLOW "[B] ".
     */
    private void addRelationTeam(Relation relation, int id, String team, boolean coloredEnemies) {
        Scoreboard scoreboard = this.user.getScoreboard();

        if (scoreboard == null) {
            Logger.log("scoreboard is null for " + this.user.getName());
            throw new UnsupportedOperationException();
        }

        String teamName = relation == Relation.NEUTRAL ? "9" + team : relation == Relation.TEAM ? "0" + team : "1" + team;

        Team sbTeam = scoreboard.getTeam(teamName);
        if (sbTeam == null) {
            sbTeam = scoreboard.registerNewTeam(teamName);

            if (id < 0 || id >= LETTERS.length) {
                sbTeam.setPrefix(Utils.color(relation.getColorCode()));
                sbTeam.setSuffix(ChatColor.GRAY.toString());
            } else {
                if (MinigameCore.getGameType() == GameType.HALLOWEEN_GAME) {
                    sbTeam.setPrefix(Utils.color(relation.getColorCode()));
                } else if (MinigameCore.getGameType() == GameType.EASTER_GAME) {
                    if (MinigameCore.getServerType() == ServerType.FENVOLIX)
                        sbTeam.setPrefix(Utils.color("&a[RUNNER] "));
                    else
                        sbTeam.setPrefix(Utils.color("&aRunner "));
                } else {
                    if (coloredEnemies) {
                        if (relation == Relation.TEAM)
                            sbTeam.setPrefix((Utils.color(relation.getColorCode() + "[" + LETTERS[id] + "] ")));
                        else {
                            try {
                                // Ids from 13 to 25 have a letter but no TEAM_COLORS entry. They
                                // take the catch branch and show the relation color with no
                                // letter.
                                sbTeam.setPrefix((Utils.color(TEAM_COLORS[id] + "[" + LETTERS[id] + "] ")));
                            } catch (IndexOutOfBoundsException ex) {
                                sbTeam.setPrefix((Utils.color(relation.getColorCode())));
                            }
                        }
                    } else
                        sbTeam.setPrefix((Utils.color(relation.getColorCode() + "[" + LETTERS[id] + "] ")));
                }
                sbTeam.setSuffix(ChatColor.RESET.toString());
            }
            sbTeam.setCanSeeFriendlyInvisibles(false);
        }
        // Overwrites the previous value, so after useRelations the map keeps only the highest id
        // per relation. Callers use it only as a presence check.
        this.relations.put(relation, sbTeam);
    }

    private void addRelationTeam(Relation relation, int id, String team) {
        this.addRelationTeam(relation, id, team, false);
    }

    /**
     * Uses a dummy criterion, so list scores are only what updateHealth writes. A repeat call
     * reuses the existing objective. This and useHearts both take the PLAYER_LIST slot, and a slot
     * shows one objective, so the later call wins.
     */
    public void useListHealth() {
        Scoreboard scoreboard = this.user.getScoreboard();
        if (scoreboard == null)
            throw new UnsupportedOperationException();

        this.usingListHealth = true;

        this.listHealth = scoreboard.getObjective("listhealth") != null ? scoreboard.getObjective("listhealth") : scoreboard.registerNewObjective("listhealth", "dummy");
        this.listHealth.setDisplaySlot(DisplaySlot.PLAYER_LIST);
        this.listHealth.setDisplayName("health");
    }

    /**
     * Uses the "health" criterion. The flag set here also lets updateHealth write to it.
     */
    public void useHearts() {
        Scoreboard scoreboard = this.user.getScoreboard();
        if (scoreboard == null)
            throw new UnsupportedOperationException();

        this.usingHearts = true;

        this.hearts = scoreboard.getObjective("hearts") != null ? scoreboard.getObjective("hearts") : scoreboard.registerNewObjective("hearts", "health");
        this.hearts.setDisplaySlot(DisplaySlot.PLAYER_LIST);
        this.hearts.setDisplayName("hearts");
    }

    /**
     * The "health" criterion objective is shown under player names with a heart title. It reuses
     * the objective if one exists.
     */
    public void useHeartsBelowName() {
        Scoreboard scoreboard = this.user.getScoreboard();
        if (scoreboard == null)
            throw new UnsupportedOperationException();

        this.usingHeartsBelowName = true;

        this.heartsBelowName = scoreboard.getObjective("heartsBelowName") != null ? scoreboard.getObjective("heartsBelowName") : scoreboard.registerNewObjective("heartsBelowName", "health");
        this.heartsBelowName.setDisplaySlot(DisplaySlot.BELOW_NAME);
        this.heartsBelowName.setDisplayName(ChatColor.RED + "❤");
    }

    public void updateHealth(Player player) {
        this.updateHealth(player.getName(), player);
    }

    /**
     * Absorption is added only for CraftPlayer, and the total is rounded up. For example, 17.5
     * health plus 4 absorption is 21.5, which becomes 22. The value goes to each objective whose
     * use flag is set; objectives never enabled are null and are skipped.
     */
    public void updateHealth(String entry, Damageable damageable) {
        double health = damageable.getHealth();
        if (damageable instanceof CraftPlayer) {
            health += ((CraftPlayer) damageable).getHandle().getAbsorptionHearts();
        }
        int healthInt = (int) Math.ceil(health);
        if (this.isUsingHeartsBelowName())
            heartsBelowName.getScore(entry).setScore(healthInt);
        if (this.isUsingListHealth())
            listHealth.getScore(entry).setScore(healthInt);
        if (this.isUsingHearts())
            hearts.getScore(entry).setScore(healthInt);
    }

    /**
     * Renames whichever objective the user's current scoreboard shows in the sidebar. It does
     * nothing when there is no scoreboard or no sidebar objective.
     */
    public void setDisplayName(String name) {
        Scoreboard scoreboard = user.getScoreboard();
        if (scoreboard != null) {
            Objective objective = scoreboard.getObjective(DisplaySlot.SIDEBAR);
            if (objective != null) {
                objective.setDisplayName(Utils.color(name));
            }
        }
    }

    private Objective getPage(int page) {
        if (page > 15)
            throw new IllegalArgumentException("Page number must be between 0 and 15");

        Objective obj = this.scoreboard.getObjective("page" + page);
        if (obj == null) {
            obj = this.scoreboard.registerNewObjective("page" + page, "dummy");
            for (int i = 0; i < 15; i++)
                this.scoreboard.registerNewTeam(ChatColor.getByChar(Integer.toHexString(page)) + ChatColor.getByChar(Integer.toHexString(i)).toString());
        }
        return obj;
    }

    /**
     * A null title becomes empty, and a title longer than 32 characters is cut to 32.
     */
    public void setTitle(int page, String title) {
        if (title == null) title = "";
        if (title.length() > 32) title = title.substring(0, 32);

        this.getPage(page).setDisplayName(title);
    }

    public void setTitle(String title) {
        this.setTitle(0, title);
    }

    /**
     * If the user is showing another scoreboard, this board is reassigned and the sidebar is left
     * as it was. Otherwise the sidebar toggles: page 0 is shown when the slot is empty, and the
     * slot is cleared when something is shown.
     */
    public void toggleScoreboard() {
        if (this.user != null && !this.user.getScoreboard().equals(this.scoreboard)) {
            this.user.setScoreboard(this.scoreboard);
        } else if (this.scoreboard.getObjective(DisplaySlot.SIDEBAR) == null) {
            this.getPage(0).setDisplaySlot(DisplaySlot.SIDEBAR);
        } else {
            this.scoreboard.clearSlot(DisplaySlot.SIDEBAR);
        }
    }

    /**
     * Acts only while the sidebar is visible, so a hidden sidebar stays hidden.
     */
    public void changePage(int page) {
        if (scoreboard.getObjective(DisplaySlot.SIDEBAR) != null) {
            this.getPage(page).setDisplaySlot(DisplaySlot.SIDEBAR);
        }
    }

    public void setLineBlank(int page, int index) {
        this.setLine(page, index, "", "", false);
    }

    public void setLine(int page, int index, String string) {
        this.setLine(page, index, string, true);
    }

    public void setLine(int index, String string) {
        this.setLine(0, index, string);
    }

    public void setLine(int page, int index, String prefix, String suffix) {
        this.setLine(page, index, prefix, suffix, true);
    }

    /**
     * Splits the raw string at 16 characters, before coloring. A 20-character string becomes a
     * 16-character prefix and a 4-character suffix. Anything past 32 characters is later cut away
     * from the suffix.
     */
    public void setLine(int page, int index, String string, boolean copyPreviousColors) {
        if (string.length() > 16) {
            this.setLine(page, index, string.substring(0, 16), string.substring(16), copyPreviousColors);
        } else {
            this.setLine(page, index, string, "", copyPreviousColors);
        }
    }

    public void setLine(int page, int index, String prefix, String suffix, boolean copyPreviousColors) {
        prefix = Utils.color(prefix);
        suffix = Utils.color(suffix);

        if (prefix.length() > 16)
            prefix = prefix.substring(0, 16);
        if (suffix.length() > 16)
            suffix = suffix.substring(0, 16);

        // Indexes 0 to 15 keep the line within one hex digit for its team name. The check runs
        // after coloring and truncation.
        if (index < 0 || index > 15) throw new IllegalArgumentException("You can only get a line from 0 - 15");

        Objective obj = this.getPage(page);

        String name = ChatColor.getByChar(Integer.toHexString(page)) + ChatColor.getByChar(Integer.toHexString(index)).toString();
        Score score = obj.getScore(name + ChatColor.RESET);
        Team team = this.scoreboard.getTeam(name);

        if (team == null) team = this.scoreboard.registerNewTeam(name);
        if (!score.isScoreSet()) {
            score.setScore(index);
            team.addEntry(score.getEntry());
        }
        team.setPrefix(prefix);

        if (copyPreviousColors) {
            // Carries the prefix's last colors into the suffix so color continues across the
            // split, then cuts the result to 16 again.
            suffix = ChatColor.getLastColors(prefix) + suffix;
            if (suffix.length() > 16)
                suffix = suffix.substring(0, 16);
        }
        team.setSuffix(suffix);
    }

    /**
     * Builds "weight-name" for the user's effective rank, with precedence disguised, then staff or
     * media, then normal rank defaulting to RANK_0. The disguised rank comes from the nick data.
     * Only the first two branches cut the name to 17 characters.
     */
    private String getTeamName(GameUser gameUser) {
        String teamName;

        if (gameUser.isDisguised()) {
            Rank r = gameUser.getNickData().getRank();
            teamName = r.getWeight() + "-" + r.name();
            teamName = teamName.substring(0, Math.min(teamName.length(), 17));
        } else if (gameUser.isStaff() || gameUser.isMedia()) {
            StaffRank r = gameUser.getStaffRank();
            teamName = r.getWeight() + "-" + r.name();
            teamName = teamName.substring(0, Math.min(teamName.length(), 17));
        } else {
            Rank r = gameUser.getRank();
            if (r == null)
                r = Rank.RANK_0;
            teamName = r.getWeight() + "-" + r.name();
        }

        return teamName;
    }

    /**
     * Clears the entry's scores on every objective and unregisters a team with exactly the same
     * name, if there is one.
     */
    public void remove(String line) {
        this.scoreboard.resetScores(line);
        if (this.scoreboard.getTeam(line) != null) {
            this.scoreboard.getTeam(line).unregister();
        }
    }

    /**
     * Removes every scored entry. Sidebar line entries end in RESET while their teams are named
     * without it, so those line teams stay registered.
     */
    public void reset() {
        for (String op : this.scoreboard.getEntries())
            this.remove(op);
    }

    /**
     * Unregisters every team, including the owner's team and the sidebar line teams. A later
     * setLine registers a line's team again.
     */
    public void clean() {
        for (Team team : this.scoreboard.getTeams()) {
            team.unregister();
        }
    }

    /**
     * Acts on the given user's board, not on this one. It removes the board from the controller,
     * clears its entries, drops the user's board reference and then sets the user's scoreboard to
     * null.
     */
    public void removeBoard(ScoreboardUser user) {
        ScoreboardController.getInstance().removeScoreboard(user);
        user.getFenvolixBoard().reset();
        user.setFenvolixBoard(null);
        user.setScoreboard(null);
    }

    /**
     * The stat update methods write to page 0 through the two-argument setLine.
     */
    public void updateCoins(int amount) {
        if (this.coinsLine < 0)
            return;
        setLine(this.coinsLine,
                getCoinsFormatted(amount));
    }

    public void updateBrains(int amount, int max) {
        if (this.brainsLine < 0)
            return;

        setLine(this.brainsLine, getBrainsFormatted(amount, max));
    }

    public void updateOnline(int amount) {
        if (this.onlineLine < 0)
            return;
        setLine(this.onlineLine, getOnlineFormatted(amount));
    }

    public void updateVotes() {
        if (this.votesLine < 0)
            return;

        // A user with no crate member shows 0 keys. The leading space and number color depend on
        // the server type.
        VirtualCrateMember crateMember = (VirtualCrateMember) Members.getMember(this.user.getPlayer(), VirtualCrateMember.class);

        long voteKeys = 0;
        if (crateMember != null)
            voteKeys = crateMember.getCurrentKeys("Voting");

        setLine(this.votesLine, (MinigameCore.getServerType() == ServerType.PIKA ? "" : " ") + "&fVote Keys: " + (MinigameCore.getServerType() == ServerType.PIKA ? "&b" : "&a") + voteKeys);
    }

    public void updateKills(int amount) {
        if (this.killsLine < 0)
            return;

        setLine(this.killsLine, " &fKills: &a" + amount);
    }

    public void updateAssists(int amount) {
        if (this.assistsLine < 0)
            return;

        setLine(this.assistsLine, " &fAssists: &a" + amount);
    }

    /**
     * The static formatters return uncolored "&" text. setLine passes it through Utils.color.
     */
    public static String getKitFormatted(String kit) {
        return "&fKit: &f⚔ &a" + kit;
    }

    public static String getCoinsFormatted(int amount) {
        return "&fCoins: &6⛃&e " + Utils.format(amount);
    }

    public static String getBrainsFormatted(int amount, int max) {
        return "&fBrains: &5〄 &d" + Utils.format(amount) + "/" + max;
    }

    public static String getPlayersFormatted(int amount, int max) {
        return "&fPlayers: &a" + Utils.format(amount) + "/" + max;
    }

    public static String getOnlineFormatted(int amount) {
        return "&eOnline:&f " + String.valueOf(amount);
    }

    /**
     * Formats the current time in the JVM's default zone as an English short weekday, a period,
     * the full month name and the day of the month.
     */
    public static String getDateFormatted() {
        Calendar now = Calendar.getInstance();

        return String.format("&7&o    %s. %s %s", now.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.SHORT, Locale.ENGLISH),
                now.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.ENGLISH), now.get(Calendar.DATE));
    }

    public void makeInvisible(GameUser user, Consumer<Team> previousTeam) {
    }

    public Scoreboard getScoreboard() {
        return scoreboard;
    }

    public User getUser() {
        return user;
    }

    /**
     * Returns the live map rather than a copy.
     */
    public Map<Relation, Object> getRelations() {
        return relations;
    }

    public Objective getHeartsBelowName() {
        return heartsBelowName;
    }

    public Objective getListHealth() {
        return listHealth;
    }

    public Objective getHearts() {
        return hearts;
    }

    public boolean isUsingHeartsBelowName() {
        return usingHeartsBelowName;
    }

    public boolean isUsingListHealth() {
        return usingListHealth;
    }

    public boolean isUsingHearts() {
        return usingHearts;
    }

    public int getBrainsLine() {
        return brainsLine;
    }

    public int getCoinsLine() {
        return coinsLine;
    }

    public int getOnlineLine() {
        return onlineLine;
    }

    public int getKillsLine() {
        return killsLine;
    }

    public int getAssistsLine() {
        return assistsLine;
    }

    public int getVotesLine() {
        return votesLine;
    }

    public void setBrainsLine(int brainsLine) {
        this.brainsLine = brainsLine;
    }

    public void setCoinsLine(int coinsLine) {
        this.coinsLine = coinsLine;
    }

    public void setOnlineLine(int onlineLine) {
        this.onlineLine = onlineLine;
    }

    public void setKillsLine(int killsLine) {
        this.killsLine = killsLine;
    }

    public void setAssistsLine(int assistsLine) {
        this.assistsLine = assistsLine;
    }

    public void setVotesLine(int votesLine) {
        this.votesLine = votesLine;
    }

}
