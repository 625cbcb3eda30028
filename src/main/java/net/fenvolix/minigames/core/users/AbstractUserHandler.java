/*
 * Holds the loaded user objects keyed by UUID, plus a count of logins whose data is still loading.
 * The constructor registers the PlayerJoinQuit listener, which fills and empties the map as
 * players come and go. It also schedules a one-off pass that loads data for players who were
 * online before the listener existed. Users are built by the supplied UserRegister and can only be
 * found through getUser once they have been added.
 */
package net.fenvolix.minigames.core.users;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import net.fenvolix.minigames.api.user.UserHandler;
import net.fenvolix.minigames.api.user.UserRegister;
import net.fenvolix.minigames.api.user.types.UserDataLoad;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.WaitingLoader;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class AbstractUserHandler<T extends UserDataLoad> implements UserHandler {

    /**
     * Logins whose data is still loading; PlayerJoinQuit counts this against the player limit. It
     * only changes on game servers, so elsewhere it stays 0.
     */
    private final AtomicInteger loadingPlayers = new AtomicInteger(0);
    /**
     * Reads and writes come both from the async pre-login thread (isSet) and from main-thread join
     * and quit events, so this is a concurrent map.
     */
    public Map<UUID, T> users = new ConcurrentHashMap<>();
    private final UserRegister<T> register;

    public AbstractUserHandler(UserRegister<T> register) {
        this.register = register;
        MinigameCore.getInstance().registerListener(new PlayerJoinQuit<>(this, register));

        // Load data for players that are already online when the handler is created
        Schedulers.runTaskLater(() -> {
            for (Player player : Bukkit.getOnlinePlayers()) {
                String name = player.getName();
                UUID uuid = player.getUniqueId();

                // Skip anyone the listener has already stored, so no online player is loaded
                // twice.
                if (getUsers().containsKey(uuid)) {
                    continue;
                }
                T member = register.registerUser(name, uuid);
                member.load(new WaitingLoader() {
                    @Override
                    public void verifyResponse(boolean success) {
                        // A failed load kicks the player through runTask. On success, setup is
                        // completed before the user is added, so the user only appears in the map
                        // once setup is done.
                        if (!success) {
                            Schedulers.runTask(() -> player.kickPlayer(PlayerJoinQuit.LOADING_ERROR));
                        } else {
                            member.completeSetup(player);
                            AbstractUserHandler.this.add(member, uuid);
                        }
                    }

                    @Override
                    public void disallow(String message) {
                        // Players are already online, there is no login to deny
                    }
                });
            }
        }, 10L);
    }

    @Override
    public void increaseLoadingPlayers() {
        if (MinigameCore.isGameServer()) {
            loadingPlayers.incrementAndGet();
        }
    }

    @Override
    public void decreaseLoadingPlayers() {
        if (MinigameCore.isGameServer()) {
            loadingPlayers.decrementAndGet();
        }
    }

    @Override
    public long getTotalLoadingPlayers() {
        return loadingPlayers.get();
    }

    @Override
    public Map<UUID, T> getUsers() {
        return users;
    }

    @Override
    public T getUser(UUID uuid) {
        return users.get(uuid);
    }

    @Override
    public void unloadAllUsersSync() {
        // Saves each stored user synchronously but leaves it in the map; emptyCache is what drops
        // the users.
        for (T member : getUsers().values()) {
            member.saveSync();
        }
    }

    @Override
    public void emptyCache() {
        users.clear();
    }

    public boolean isSet(final UUID uuid) {
        return users.containsKey(uuid);
    }

    public T remove(final UUID uuid) {
        return users.remove(uuid);
    }

    public void add(T member, final UUID uuid) {
        users.put(uuid, member);
    }

    @Override
    public UserDataLoad registerUser(String name, UUID uuid) {
        return register.registerUser(name, uuid);
    }
}
