/*
 * Base for server users that carry a UUID and a numeric database id. Loading first resolves that
 * id by name, inserting a new row when none exists, then passes the same loader to the subclass's
 * loadServer for the remaining data. Any failure reports false to the loader and returns before
 * loadServer runs. Equality and hashing rest only on the database id, so the id must be set before
 * users go into hash-based collections. Saving runs saveSync on an async task unless a private
 * game is active.
 */
package net.fenvolix.minigames.core.users.game.impl;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.UUID;

import net.fenvolix.minigames.api.database.queries.GlobalDataQuery;
import net.fenvolix.minigames.api.user.types.GlobalUser;
import net.fenvolix.minigames.api.user.types.UserDataLoad;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.users.core.impl.UserImpl;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.WaitingLoader;
import net.fenvolix.minigames.util.logging.Logger;

import org.bukkit.entity.Player;

public abstract class LoadServerUser extends UserImpl implements UserDataLoad, GlobalUser {

    private UUID uuid;
    private int userId;

    public LoadServerUser(Player player) {
        super(player);
        this.uuid = player.getUniqueId();
    }

    public LoadServerUser(String name, UUID uuid) {
        super(name);
        this.uuid = uuid;
    }

    public abstract void loadServer(WaitingLoader loader);

    @Override
    public void save() {
        try {
            // The class lookup probes whether the Polar API is on the classpath. Only then is the
            // private game consulted, and saving is skipped while one exists. Without the API the
            // exception is swallowed and saving goes ahead.
            Class.forName("net.raldenix.polar.api.PolarAPI");
            if (PolarMinigame.getPrivateGame() != null) {
                return;
            }
        } catch (ClassNotFoundException ignored) {
            // Saving normally..
        }
        // saveSync runs off the main thread, and the elapsed time is printed once it returns.
        Schedulers.runTaskAsynchronously(() -> {
            long now = System.currentTimeMillis();
            saveSync();
            System.out.println("Took " + (System.currentTimeMillis() - now) + " ms to save all data for player " + getName());
        });
    }

    @Override
    public void load(WaitingLoader loader) {
        long allTime = System.nanoTime();
        long time = System.nanoTime();

        // In this labelled block, break loadUserId jumps past the try to loadServer once an id is
        // known. The return paths abandon the load instead.
        loadUserId:
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement select = c.prepareStatement(GlobalDataQuery.SELECT_DATA);
            select.setString(1, this.getName());
            ResultSet rs = select.executeQuery();
            Logger.log("Loading user_id for " + this.getName() + ". (Took " + Logger.ms(time) + " ms)");

            time = System.nanoTime();

            // if the player's name is contained in the database, let's redirect them to load the rest of their data.
            if (rs.next()) {
                this.setUserId(rs.getInt("id"));
                break loadUserId;
            }

            // could not find user_id from player's username.
            // just going to registery a new user.

            PreparedStatement update = c.prepareStatement(GlobalDataQuery.INSERT_DATA,
                    PreparedStatement.RETURN_GENERATED_KEYS);

            // The insert binds the lowercased name, the name as given and the UUID string, in that
            // order.
            update.setString(1, this.getName().toLowerCase());
            update.setString(2, this.getName());
            update.setString(3, this.getUuid().toString());
            update.execute();

            // The new id is read from the generated keys, which works only because
            // RETURN_GENERATED_KEYS was requested above.
            ResultSet updateGeneratedKeys = update.getGeneratedKeys();

            // user has successfully been registered
            if (updateGeneratedKeys.next()) {
                this.setUserId(updateGeneratedKeys.getInt(1));
                Logger.log("Creating user_id for " + this.getName() + ". (Took " + Logger.ms(time) + " ms)");
                break loadUserId;
            }

            Logger.log("Failed to create user_id for " + this.getName() + ". (Took " + Logger.ms(time) + " ms)");

            // failed to create the user_id
            loader.verifyResponse(false);
            return;
        } catch (SQLException e) {
            e.printStackTrace();
            loader.verifyResponse(false);
            MinigameCore.quickSentryCapture(e);
            return;
        }

        // Reached only after an id was found or created.
        loadServer(loader);
        Logger.log("All data loaded for " + this.getName() + ". (Took " + Logger.ms(allTime) + " ms)");
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }

        if (o == null) {
            return false;
        }

        if (!(o instanceof GlobalUser)) {
            return false;
        }

        GlobalUser globalUser = (GlobalUser) o;

        // Compares ids across any GlobalUser implementation, so two of these users whose id is
        // still the default 0 compare equal.
        return this.getUserId() == globalUser.getUserId();
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public int hashCode() {
        return this.getUserId();
    }

    public UUID getUuid() {
        return uuid;
    }

    public void setUuid(UUID uuid) {
        this.uuid = uuid;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
