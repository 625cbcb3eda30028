/*
 * Static shortcuts that forward each lookup to the UserHandler held by API, so every call needs
 * that handler to be set first. The typed overloads return the user as the requested class and,
 * like the untyped ones, are marked nullable, so callers must check the result.
 */
package net.fenvolix.minigames.api.user;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GlobalUser;
import net.fenvolix.minigames.api.user.types.core.User;

import org.bukkit.entity.Entity;

/**
 * Static front for the {@link UserHandler} set in {@link API}
 */
public final class Users {

    @Nullable
    public static User getUser(UUID uuid) {
        return API.getUserHandler().getUser(uuid);
    }

    @Nullable
    public static User getUser(String name) {
        return API.getUserHandler().getUser(name);
    }

    @Nullable
    public static User getUser(Entity entity) {
        return API.getUserHandler().getUser(entity);
    }

    @Nullable
    public static User getUser(User user) {
        return API.getUserHandler().getUser(user);
    }

    @Nullable
    public static <T extends User> T getUser(UUID uuid, Class<T> clazz) {
        return API.getUserHandler().getUser(uuid, clazz);
    }

    @Nullable
    public static <T extends User> T getUser(String name, Class<T> clazz) {
        return API.getUserHandler().getUser(name, clazz);
    }

    @Nullable
    public static <T extends User> T getUser(Entity entity, Class<T> clazz) {
        return API.getUserHandler().getUser(entity, clazz);
    }

    @Nullable
    public static <T extends User> T getUser(User user, Class<T> clazz) {
        return API.getUserHandler().getUser(user, clazz);
    }

    /**
     * The msg flag is passed through untouched.
     */
    @Nullable
    public static <T extends User> T getUser(User user, Class<T> clazz, boolean msg) {
        return API.getUserHandler().getUser(user, clazz, msg);
    }

    /**
     * Looks the user up by numeric id rather than by UUID or name.
     */
    @Nullable
    public static <T extends User> T getUserById(int userId, Class<T> clazz) {
        return API.getUserHandler().getUserById(userId, clazz);
    }

    /**
     * Returns a List and, unlike the single lookups, isn't marked nullable.
     */
    public static <T extends User> List<T> getUserList(Class<T> clazz) {
        return API.getUserHandler().getUserList(clazz);
    }

    /**
     * The wildcard value type lets callers read users from the map but not put new ones into it.
     */
    public static Map<UUID, ? extends User> getUsers() {
        return API.getUserHandler().getUsers();
    }

    public static void getOfflineUser(String name, Consumer<GlobalUser> consumer) {
        // Calls the static UserHandler method directly instead of the instance held by API, and
        // hands the result to the consumer instead of returning it.
        UserHandler.getOfflineUser(name, consumer);
    }
}
