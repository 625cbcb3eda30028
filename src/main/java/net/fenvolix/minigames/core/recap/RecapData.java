/*
 * Collects one game's recap: per-user stat maps keyed by the player's unique id, per-team entries
 * keyed by team id, a set of winners and game metadata, and turns them into one JSON object.
 * Callers register users and teams through getOrMake, which also links each user to their team
 * entry, and then fill stats on the RecapUserData it returns. serialize reads the game engine,
 * game type and server port when it is called, and it measures durations against the current
 * clock. Lombok's @Data supplies the getters, and setters for the non-final fields.
 */
package net.fenvolix.minigames.core.recap;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import lombok.Data;
import lombok.NoArgsConstructor;
import net.raldenix.polar.common.util.gson.GsonSerializable;
import net.raldenix.polar.common.util.gson.JsonBuilder;
import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.time.DurationFormatter;

import org.bukkit.Bukkit;
import org.jetbrains.annotations.NotNull;

@Data
@NoArgsConstructor
public class RecapData implements GsonSerializable {

    private UUID id;

    private final Map<UUID, RecapUserData> userStats = Maps.newHashMap();

    private final Map<UUID, RecapTeamData> teamStats = Maps.newHashMap();

    private final Set<IngameUser> winners = Sets.newHashSet();

    private String mapName, gameName;

    /**
     * Epoch milliseconds of the game start. While this stays 0, every duration equals the current
     * epoch time.
     */
    private long gameStarted = 0;

    private int players;

    private long teamsWithPlayers;

    public RecapData(UUID id) {
        this.id = id;
    }

    /**
     * Reads the clock on each call. For a start at 1,000,000 and a call at 1,090,000 it returns
     * 90,000, and two calls in a row can differ.
     */
    public long getGameDuration() {
        return System.currentTimeMillis() - gameStarted;
    }

    /**
     * Creates a user entry only the first time a unique id is seen, and takes the username and
     * user id from that first call. The team link is refreshed on every call, so the latest team
     * wins, and a matching team entry is created if it does not exist. A null team leaves any
     * earlier team id unchanged.
     */
    public RecapUserData getOrMake(IngameUser user) {
        UUID uuid = user.getUniqueId();
        RecapUserData data = this.userStats.get(uuid);
        if (data == null) {
            data = new RecapUserData();
            data.setStats(new HashMap<>());
            data.setUsername(user.getRealName());
            data.setUserId(user.getUserId());
            this.userStats.put(uuid, data);
        }
        Team<?> team = user.getTeam();
        if (team != null) {
            getOrMake(team);
            data.setTeamId(team.getTeamID());
        }
        return data;
    }

    public RecapTeamData getOrMake(Team<?> team) {
        UUID teamID = team.getTeamID();
        RecapTeamData data = this.teamStats.get(teamID);
        if (data == null) {
            data = new RecapTeamData();
            data.setTeamId(teamID);
            this.teamStats.put(teamID, data);
        }
        return data;
    }

    /**
     * Returns the union of the stat keys across all users, which is empty when no user is
     * registered. serialize uses it both for the header list and to fill in each user's missing
     * stats.
     */
    public Set<Stat> getAllAvailableStats() {
        Set<Stat> stats = Sets.newHashSet();
        for (RecapUserData value : this.userStats.values()) {
            stats.addAll(value.getStats().keySet());
        }
        return stats;
    }

    @NotNull
    @Override
    public JsonElement serialize() {
        // mapName comes from the game engine, not from the mapName field, and becomes "Unknown"
        // when the engine has none. gameDuration and gameDurationMs each read the clock
        // separately.
        JsonBuilder.JsonObjectBuilder builder = JsonBuilder.object();

        /*
            Map data
         */
        builder.add("mapName", MinigameCore.getGameEngine().getMapName() == null ? "Unknown" : MinigameCore.getGameEngine().getMapName())
                .add("gameServerName", getGameName())
                .add("id", getId().toString())
                .add("teamSize", getTeamsWithPlayers())
                .add("gameStart", getGameStarted())
                .add("gameDuration", DurationFormatter.LONG.formatMillis(getGameDuration()))
                .add("gameDurationMs", getGameDuration())
                .add("gameType", MinigameCore.getGameType().getName())
                .add("players", getPlayers());

        // Version
        builder.add("version", 1)
                .add("port", Bukkit.getServer().getPort());

        /*
            Stats
         */

        // Add stats name array
        JsonBuilder.JsonArrayBuilder arrayBuilderStatName = JsonBuilder.array();
        for (Stat allAvailableStat : getAllAvailableStats()) {
            arrayBuilderStatName.add(allAvailableStat.getName());
        }
        builder.add("stats", arrayBuilderStatName.build());

        // Add users array
        JsonBuilder.JsonArrayBuilder arrayBuilderStats = JsonBuilder.array();
        Map<UUID, RecapUserData> stats = getUserStats();
        for (Map.Entry<UUID, RecapUserData> entry : stats.entrySet()) {
            RecapUserData recapUserData = entry.getValue();
            JsonObject userData = new JsonObject();
            JsonObject statsData = new JsonObject();
            for (Map.Entry<Stat, Long> statsLongEntry : recapUserData.getStats().entrySet()) {
                Stat stat = statsLongEntry.getKey();
                Long val = statsLongEntry.getValue();
                // Time of death is stored as milliseconds since the start. It is written twice,
                // once formatted and once raw under the RECAP_TIME_OF_DEATH_MS name, while every
                // other stat is written as a string.
                if (stat == Stats.RECAP_TIME_OF_DEATH) {
                    statsData.addProperty(stat.getName(), DurationFormatter.CONCISE.formatMillis(val));
                    statsData.addProperty(Stats.RECAP_TIME_OF_DEATH_MS.getName(), val);
                } else {
                    statsData.addProperty(stat.getName(), val.toString());
                }
            }
            // Fill in the gaps
            for (Stat allAvailableStat : getAllAvailableStats()) {
                if (!statsData.has(allAvailableStat.getName())) {
                    if (allAvailableStat == Stats.RECAP_TIME_OF_DEATH) {
                        statsData.addProperty(allAvailableStat.getName(), DurationFormatter.CONCISE.formatMillis(getGameDuration()));
                        statsData.addProperty(Stats.RECAP_TIME_OF_DEATH_MS.getName(), getGameDuration());
                    } else {
                        statsData.addProperty(allAvailableStat.getName(), 0);
                    }
                }
            }
            userData.add("stats", statsData);
            userData.addProperty("username", recapUserData.getUsername());
            userData.addProperty("userId", recapUserData.getUserId());
            // A user who was never linked to a team gets a JSON null teamId.
            userData.addProperty("teamId", recapUserData.getTeamId() == null ? null : recapUserData.getTeamId().toString());
            arrayBuilderStats.add(userData);
        }
        builder.add("users", arrayBuilderStats.build());

        // Team stats add
        JsonBuilder.JsonArrayBuilder teamBuilder = JsonBuilder.array();
        Map<UUID, RecapTeamData> teamStats = getTeamStats();
        for (Map.Entry<UUID, RecapTeamData> entry : teamStats.entrySet()) {
            RecapTeamData teamRecap = entry.getValue();
            teamBuilder.add(teamRecap.serialize());
        }
        builder.add("teams", teamBuilder.build());

        JsonBuilder.JsonArrayBuilder arrayBuilderWinners = JsonBuilder.array();
        // Winners are deduplicated by name, so two winner objects that share a name produce one
        // entry.
        List<String> done = Lists.newArrayList();
        for (IngameUser winner : getWinners()) {
            if (done.contains(winner.getName())) {
                continue;
            }
            done.add(winner.getName());
            arrayBuilderWinners.add(winner.getName());
        }
        builder.add("winners", arrayBuilderWinners.build());
        return builder.build();
    }
}
