package net.fenvolix.minigames.core.game.team;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.Location;

/**
 * A team of one game. Game plug-ins may extend it (e.g. a bed that keeps the team alive).
 */
@Getter
public class Team<T extends IngameUser> {

    private final UUID teamID = UUID.randomUUID();
    private final TeamColor color;
    private final List<T> players = new ArrayList<>();

    @Setter
    private Location spawn;

    public Team(TeamColor color) {
        this.color = color;
    }

    public String getName() {
        return color.getName();
    }

    public void addPlayer(T user) {
        if (!players.contains(user)) players.add(user);
        user.setTeam(this);
    }

    public void removePlayer(T user) {
        players.remove(user);
        if (user.getTeam() == this) user.setTeam(null);
    }

    /** Players of this team that are neither spectating nor leaving */
    public Collection<T> getPlayersAlive() {
        return players.stream().filter(p -> !p.isSpectating() && !p.isQuittingServer())
                .collect(Collectors.toList());
    }

    public boolean isAlive() {
        return !getPlayersAlive().isEmpty();
    }

    public void cleanup() {
        players.clear();
    }
}
