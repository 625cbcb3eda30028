package net.fenvolix.minigames.api.user;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.database.queries.GlobalDataQuery;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.GlobalUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public interface UserHandler extends UserRegister {

    /**
     * Runs the lookup off the main thread, and the consumer is called on that thread. It receives
     * null when no row matches or SQL fails. It is not called at all when the row has a
     * non-positive id or a null realname.
     */
    static void getOfflineUser(String name, Consumer<GlobalUser> consumer) {
        Schedulers.runTaskAsynchronously(() -> {
            try (Connection connection = API.getDatabaseHandler().getConnection()) {
                PreparedStatement select = connection.prepareStatement(GlobalDataQuery.SELECT_DATA);

                select.setString(1, name);

                ResultSet rs = select.executeQuery();
                if (rs.next()) {
                    int userId = rs.getInt("id");
                    String realname = rs.getString("realname");
                    if(userId > 0 && realname != null) {
                        consumer.accept(API.getCoreAPI().getGlobalUserImpl(userId, realname));
                    }
                    return;
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            consumer.accept(null);
        });
    }

    long getTotalLoadingPlayers();

    void increaseLoadingPlayers();

    void decreaseLoadingPlayers();

    Map<UUID, ? extends User> getUsers();

    @Nullable
    User getUser(UUID uuid);

    void unloadAllUsersSync();

    void emptyCache();

    @Nullable
    default User getUser(String name) {
        if (name == null) return null;
        return getUser(Bukkit.getPlayer(name));
    }

    @Nullable
    default User getUser(Entity entity) {
        if (entity == null) return null;
        return getUser(entity.getUniqueId());
    }

    /**
     * Gets a user by id
     *
     * @param userId The user's id
     * @param clazz The user's class
     * @param <T> The user's class type
     * @return The user
     */
    @Nullable
    default <T extends User> T getUserById(int userId, Class<T> clazz) {
        User user = getUserById(userId);
        if (user == null) return null;
        if (clazz.isInstance(user)) return clazz.cast(user);
        return null;
    }

    /**
     * Gets a user by id
     *
     * @param userId The user's id
     * @return The user
     */
    @Nullable
    default User getUserById(int userId) {
        // Only online GameUsers are searched, because getUserList drops users without a player.
        for (GameUser gameUser : getUserList(GameUser.class)) {
            if (gameUser.getUserId() == userId) return gameUser;
        }
        return null;
    }

    @Nullable
    default User getUser(User user) {
        if (user == null) return null;

        return getUser(user.getUniqueId());
    }

    /**
     * Gets the user instance impl from a uuid
     *
     * @param uuid The player's uuid
     * @return The player's user instance
     */
    @Nullable
    default <T extends User> T getUser(UUID uuid, Class<T> clazz) {
        if (uuid == null) return null;

        User user = getUser(uuid);

        if (user == null) return null;

        if (clazz.isInstance(user)) {
            return clazz.cast(user);
        } else {
            return null;
        }
    }

    /**
     * Gets the user instance impl from a name
     *
     * @param name The player's name
     * @param clazz The user's class type
     * @return The player's user instance
     */
    @Nullable
    default <T extends User> T getUser(String name, Class<T> clazz) {
        if (name == null) return null;

        Player player = Bukkit.getPlayer(name);
        if (player != null) return getUser(player, clazz);

        // Falls back to a case-insensitive match on the account name or, for disguised users, the
        // nickname.
        for (GameUser other : Users.getUserList(GameUser.class)) {
            if (name.equalsIgnoreCase(other.getName())
                    || (other.isDisguised() && other.getNickedName().equalsIgnoreCase(name))) {
                return getUser(other.getPlayer(), clazz);
            }
        }

        return null;
    }

    /**
     * Gets the user instance impl from an entity
     *
     * @param entity The player's entity instance
     * @return The player's user instance
     */
    @Nullable
    default <T extends User> T getUser(Entity entity, Class<T> clazz) {
        if (entity == null) return null;

        return getUser(entity.getUniqueId(), clazz);
    }

    /**
     * Gets the user instance impl from a user instance
     *
     * @param user The user instance
     * @param clazz The user's class type
     * @return The player's user instance
     */
    @Nullable
    default <T extends User> T getUser(User user, Class<T> clazz) {
        return getUser(user, clazz, true);
    }

    @Nullable
    default <T extends User> T getUser(User user, Class<T> clazz, boolean msg) {
        if (user == null) return null;
        if (clazz.isInstance(user)) return clazz.cast(user);
        user = getUser(user);
        if (clazz.isInstance(user)) return clazz.cast(user);
        if (msg && user != null) user.msg("&c&l(!)&c Something went wrong...");

        return null;
    }

    /**
     * Keeps only users of the given type that currently have a player, without messaging anyone.
     */
    default <T extends User> List<T> getUserList(Class<T> clazz) {
        return getUsers().values().stream()
                .map(user -> getUser(user, clazz, false))
                .filter(Objects::nonNull)
                .filter(u -> u.getPlayer() != null)
                .collect(Collectors.toList());
    }
}
