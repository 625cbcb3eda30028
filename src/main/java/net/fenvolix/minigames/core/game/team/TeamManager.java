package net.fenvolix.minigames.core.game.team;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.config.Config;

import org.bukkit.Bukkit;
import org.bukkit.Location;

/**
 * Teams of one game: the game plug-in creates its teams in {@link #createTeam(TeamColor)}.
 * Call {@link #reloadTeams()} and {@link #loadSpectatorSpawn()} once after construction; MinigameCore.startup
 * calls them again on every refresh.
 */
@Getter
public abstract class TeamManager<T extends IngameUser, U extends Team<T>> {

    private final Map<TeamColor, U> registeredTeams = new LinkedHashMap<>();
    private final Mode teamType;
    private final int teamAmount;
    private final int teamSize;
    private final int minPlayers;

    @Setter
    private Location spectatorSpawn;

    /**
     * @param teamType   the mode (e.g. GType.SOLO, GType.DOUBLES)
     * @param teamAmount number of teams
     * @param teamSize   players per team
     * @param minPlayers players needed to start the lobby countdown
     */
    public TeamManager(Mode teamType, int teamAmount, int teamSize, int minPlayers) {
        this.teamType = teamType;
        this.teamAmount = teamAmount;
        this.teamSize = teamSize;
        this.minPlayers = minPlayers;
    }

    protected abstract U createTeam(TeamColor color);

    public int getMaxPlayers() {
        return teamAmount * teamSize;
    }

    public void reloadTeams() {
        registeredTeams.clear();
        for (int i = 0; i < teamAmount && i < TeamColor.CACHE.length; i++) {
            registeredTeams.put(TeamColor.CACHE[i], createTeam(TeamColor.CACHE[i]));
        }
    }

    public Collection<U> getTeamsAlive() {
        return registeredTeams.values().stream().filter(Team::isAlive).collect(Collectors.toList());
    }

    /** Puts a user without team into the emptiest team that has room */
    @SuppressWarnings("unchecked")
    public void assignTeam(IngameUser user) {
        if (user.getTeam() != null) return;
        registeredTeams.values().stream().filter(t -> t.getPlayers().size() < teamSize)
                .min(Comparator.comparingInt(t -> t.getPlayers().size()))
                .ifPresent(team -> team.addPlayer((T) user));
    }

    /** Config key spectator-spawn (LocationSerializer format), else the spawn of the first world */
    public void loadSpectatorSpawn() {
        Config config = MinigameCore.getConfig();
        if (config != null && config.contains("spectator-spawn")) {
            spectatorSpawn = LocationSerializer.deserialize(config.getString("spectator-spawn"));
        } else if (!Bukkit.getWorlds().isEmpty()) {
            spectatorSpawn = Bukkit.getWorlds().get(0).getSpawnLocation();
        }
    }

    public void cleanup() {
        for (U team : registeredTeams.values()) {
            for (T user : team.getPlayers()) {
                if (user.getTeam() == team) user.setTeam(null);
            }
            team.cleanup();
        }
    }
}
