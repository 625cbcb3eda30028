/*
 * Tracks per-game recap statistics for players and teams in one lazily created RecapData. start()
 * stamps the start time and player and team counts, the stat methods update per-user values, and
 * the team methods record elapsed times. cleanup() wipes per-game stats and winners, assigns a
 * fresh game id and publishes the new game's metadata on the "games_data" Polar channel. Team
 * timings subtract the start stamp, so start() must run before beds or teams are recorded.
 */
package net.fenvolix.minigames.core.recap;

import java.util.UUID;

import lombok.Getter;
import net.raldenix.polar.api.PolarAPI;
import net.raldenix.polar.common.util.gson.GsonProvider;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.Bukkit;

@Getter
public abstract class Recapable {
    
    private RecapData recapData;
    
    private RecapFlagsData recapFlags;
    
    /**
     * @return existing RecapData or creates new one if not existing
     */
    public RecapData getRecapData() {
        // The random id given here is replaced with a new one on every cleanup(), so the id only
        // identifies a game after the first cleanup.
        if (recapData == null) recapData = new RecapData(UUID.randomUUID());
        
        return recapData;
    }
    
    public void addWinner(IngameUser winner) {
        getRecapData().getWinners().add(winner);
    }
    
    /**
     * Fill game data
     */
    public void start() {
        getRecapData().setGameStarted(System.currentTimeMillis());
        // Captures the online player count at the moment start() runs; players who join later are
        // not counted.
        getRecapData().setPlayers(Bukkit.getOnlinePlayers().size());
        getRecapData().setTeamsWithPlayers(MinigameCore.getTeamManager().getTeamSize());
    }
    
    /**
     * Clears all data cache (userStats, teamStats and winners), assigns a new game id
     * and sends the new game's data to polar
     */
    public void cleanup() {
        getRecapData().setGameStarted(0L);
        
        UUID gameId = UUID.randomUUID();
        String mapName = "Unknown";
        String gameName = "Unknown";
        
        // A null map or server name falls back to "Unknown", and the same values go both into the
        // recap and into the published GameData.
        if (MinigameCore.getGameEngine().getMapName() != null) mapName = MinigameCore.getGameEngine().getMapName();
        if (MinigameCore.getInstance().getBungeeName() != null) gameName = MinigameCore.getInstance().getBungeeName();
        getRecapData().setGameName(gameName);
        getRecapData().setMapName(mapName);
    
        getRecapData().getUserStats().clear();
        getRecapData().getTeamStats().clear();
        getRecapData().getWinners().clear();
        
        getRecapData().setId(gameId);
        
        // The timestamp here is the time of cleanup, not the game start, which was just reset to
        // 0.
        GameData gameData = new GameData(gameId, mapName, gameName, System.currentTimeMillis());
    
        // A failed send is printed and swallowed, so cleanup still completes and the recap stays
        // reset.
        try {
            PolarAPI.getInstance().getClient().sendMessage("games_data", GsonProvider.standard().toJson(gameData.serialize()));
        } catch (Exception ex) {
            System.out.println("Can not send game data:");
            ex.printStackTrace();
        }
    }
    
    public long getGameStat(IngameUser user, Stats stat) {
        // Spectate-command users read as 0 without getting an entry, while any other user gets an
        // entry created even by this read.
        if (user.isFromSpectateCommand()) return 0L;
        return getRecapData().getOrMake(user).getOrDefault(stat, 0L);
    }
    
    public void addGameStat(IngameUser user, Stats stat, long amount) {
        if (user.isFromSpectateCommand()) return;
        RecapUserData recapUserData = getRecapData().getOrMake(user);
        // An absent stat counts as 0, so adding 2 to a stored 3 stores 5, and a negative amount
        // lowers the value.
        long now = recapUserData.getOrDefault(stat, 0L);
        recapUserData.put(stat, now + amount);
    }
    
    public void setGameStat(IngameUser user, Stats stat, long amount) {
        if (user.isFromSpectateCommand()) return;
        getRecapData().getOrMake(user).put(stat, amount);
    }
    
    public void setBedDestroyedAtMs(Team<?> team) {
        // The time is relative to the game start, so a start at 1000 ms and a destroy at 61000 ms
        // store 60000.
        getRecapData().getOrMake(team).setBedDestroyedAtMs(System.currentTimeMillis() - getRecapData().getGameStarted());
    }
    
    public void setTeamDiedWhenAllPlayersAreDead(IngameUser user) {
        Team<?> team = user.getTeam();
        
        // Users without a team are ignored.
        if (team == null) return;
        
        // Passing true means the time is only recorded once team.isAlive() reports false.
        setTeamDied(team, true);
    }
    
    /**
     * Records how long the team stayed alive since the game started
     * @param team who died
     * @param checkOrAllPlayersAreDead only record it when the team is no longer alive
     */
    public void setTeamDied(Team<?> team, boolean checkOrAllPlayersAreDead) {
        // With the flag false the time is recorded unconditionally, and each later call overwrites
        // the earlier value.
        if (checkOrAllPlayersAreDead && team.isAlive()) return;
        getRecapData().getOrMake(team).setTimeAliveMs(System.currentTimeMillis() - getRecapData().getGameStarted());
    }
    
}
