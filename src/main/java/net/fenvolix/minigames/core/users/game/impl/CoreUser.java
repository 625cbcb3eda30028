/*
 * Core user that adds a team and per-game data storage to IngameUserImpl. loadSecond reads the
 * user's row from the game table, creating the row first when it is missing, and reports success
 * or failure to the WaitingLoader. saveSync writes the parent's data and then this game's row. On
 * join it prepares the user's board and name tag.
 */
package net.fenvolix.minigames.core.users.game.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.database.DatabaseHelper;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.users.game.TeamUser;
import net.fenvolix.minigames.util.WaitingLoader;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * The user the core creates for every player (UserRegister: CoreUser::new).
 * Its game data lives in the table of the configured game type, games_<type>_data.
 */
public class CoreUser extends IngameUserImpl {

    @Getter
    @Setter
    private Team team;

    public CoreUser(String name, UUID uuid) {
        super(name, uuid);
    }

    protected String getGameTable() {
        // Uses the enum constant name in lower case, so a game type BEDWARS gives
        // games_bedwars_data.
        return "games_" + MinigameCore.getGameType().name().toLowerCase() + "_data";
    }

    @Override
    public void loadSecond(WaitingLoader loader) {
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement select = c.prepareStatement("SELECT * FROM " + getGameTable() + " WHERE user_id = ?");
            select.setInt(1, getUserId());
            ResultSet rs = select.executeQuery();
            // A first visit to this game has no row, so one is inserted with only user_id and the
            // select runs again so rs points at the new row.
            if (!rs.next()) {
                PreparedStatement insert = c.prepareStatement("INSERT INTO " + getGameTable() + " (user_id) VALUES (?)");
                insert.setInt(1, getUserId());
                insert.execute();
                // the new row's defaults are his data for this game too
                rs = select.executeQuery();
                rs.next();
            }
            loadInGameData(rs);
        } catch (SQLException e) {
            e.printStackTrace();
            // A database error fails the load at once, and stopDataLoad is never reached.
            loader.verifyResponse(false);
            return;
        }

        if (!stopDataLoad(loader)) {
            loader.verifyResponse(true);
        }
    }

    @Override
    public void saveSync() {
        super.saveSync();
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement update = DatabaseHelper.updateData(c, this, getGameTable(), getData());
            // updateData may return null, in which case nothing is written to the game table.
            if (update != null) update.execute();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /** Join set-up: the player's board and the rank name tags on every board. */
    @Override
    public void handleJoinEvent(PlayerJoinEvent e, Player player) {
        getOrMakeFenvolixBoard();
        adjustNameTag();
    }

    @Override
    public boolean hasTeam() {
        return team != null;
    }

    @Override
    public boolean areTeamMates(TeamUser mate) {
        // Two users are teammates only when their teams are equal, and a user without a team is
        // never anyone's teammate.
        return team != null && mate != null && team.equals(mate.getTeam());
    }
}
