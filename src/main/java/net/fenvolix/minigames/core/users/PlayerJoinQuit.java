/*
 * Carries a player's data through the login sequence. On game servers the async pre-login handler
 * checks capacity and game state, then loads the data while blocking the login thread and stages
 * the result in tempCache. The login and join handlers pass the staged user its events, complete
 * setup and move it into the handler's map; the quit handler removes it, then saves and cleans up.
 * Loads that throw, and logins with nothing staged, are queued in deniedAsyncLogin or deniedLogin
 * so the MONITOR handlers can deny or kick them after every other listener has run. The loading
 * counter is raised once per pre-login and lowered again on each return path.
 */
package net.fenvolix.minigames.core.users;

import io.sentry.Sentry;
import io.sentry.SentryEvent;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Function;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.UserRegister;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.UserDataLoad;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.boosters.ActiveBooster;
import net.fenvolix.minigames.core.game.state.GameJoinState;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.utils.CraftiRunnable;
import net.fenvolix.minigames.util.LazyLocation;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.WaitingLoader;
import net.fenvolix.minigames.util.logging.Logger;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerJoinQuit<T extends UserDataLoad> implements Listener {

    /**
     * Shown on every load-related denial or kick; AbstractUserHandler also uses it when loading an
     * already-online player fails.
     */
    public static String LOADING_ERROR = Utils.color("&c&l(!)&r&c Data could not be loaded. Please try again later.");
    private static final String UNABLE_TO_JOIN = Utils.color("&c&l(!)&r&c You are unable to join this game, the server is full&7 (1)");

    private final AbstractUserHandler<T> handler;
    private final UserRegister<T> register;
    /**
     * Users whose data loaded during pre-login but who have not joined yet; onPlayerJoin moves
     * each one into the handler's map.
     */
    private final Map<UUID, T> tempCache = new ConcurrentHashMap<>();
    /**
     * UUIDs whose pre-login load threw. onPlayerPreLoginMonitor removes each one and denies the
     * login if it is still allowed.
     */
    private final Set<UUID> deniedAsyncLogin = Collections.synchronizedSet(new HashSet<>());
    /**
     * UUIDs to deny or kick at MONITOR time. They are added by the login and join handlers and by
     * the user's own handleLoginEvent through the callback.
     */
    private final Set<UUID> deniedLogin = Collections.synchronizedSet(new HashSet<>());

    public PlayerJoinQuit(AbstractUserHandler<T> handler, UserRegister<T> register) {
        this.handler = handler;
        this.register = register;
    }

    /**
     * Runs on the async pre-login thread, so blocking here while data loads holds up only this
     * login. The login is counted as loading before the capacity check, so it includes itself.
     * With maxPlayers 12, 11 loaded users and no other loads, 11 + 1 = 12 passes. A second
     * concurrent login makes 13 and is refused, unless the state is CAN_SPECTATE.
     */
    @EventHandler(priority = EventPriority.LOW)
    public void onPlayerLogin(AsyncPlayerPreLoginEvent e) {
        GameJoinState state = GameState.getState().getGameJoinState();
        if (MinigameCore.isGameServer()) {
            int loadedUsers = Users.getUserList(User.class).size();
            handler.increaseLoadingPlayers();
            int maxPlayers = MinigameCore.getTeamManager().getMaxPlayers();
            // Map-test servers skip only the capacity check; the state checks below still apply.
            if (!MinigameCore.getInstance().isMapTest()) {
                long loadingPlayers = handler.getTotalLoadingPlayers();
                if (loadedUsers + loadingPlayers > maxPlayers && state != GameJoinState.CAN_SPECTATE) {
                    e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_FULL, UNABLE_TO_JOIN);
                    System.out.println("[Minigames] " + e.getName() + " was kicked for being too many players. (loadedUsers: " + loadedUsers + ", maxPlayers: " + maxPlayers + ", loadingPlayers: " + loadingPlayers + ")");

                    handler.decreaseLoadingPlayers();
                    Schedulers.runTaskAsynchronously(() -> API.getPandaAPI().updateCurrentState("Server is full 1"));
                    return;
                }
            }
            if (state == GameJoinState.NOT_ALLOWED || state == GameJoinState.CHECK) {
                e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_FULL, Utils.color("&c&l(!)&r&c You are unable to join this game.&7 (2)"));
                handler.decreaseLoadingPlayers();
                Schedulers.runTaskAsynchronously(() -> API.getPandaAPI().updateCurrentState("Unable to join 2"));
                return;
            }
            // On the bridge, logins are also refused once loaded users alone reach the limit;
            // logins still loading are not counted.
            if (MinigameCore.getGameType() == GameType.THEBRIDGE) {
                if (loadedUsers >= maxPlayers && state != GameJoinState.CAN_SPECTATE) {
                    e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_FULL, Utils.color("&c&l(!)&r&c You are unable to join this game, the server is full&7 (3)"));
                    Schedulers.runTaskAsynchronously(() -> API.getPandaAPI().updateCurrentState("Server is full 3"));
                    handler.decreaseLoadingPlayers();
                    return;
                }
            }
        }
        UUID uuid = e.getUniqueId();
        String name = e.getName();

        // A user that is already stored is not loaded again, and the login is left allowed.
        if (handler.isSet(uuid)) {
            handler.decreaseLoadingPlayers();
            Logger.log("Member " + name + " already exists...");
            return;
        }
        AtomicBoolean finished = new AtomicBoolean(false);
        AtomicBoolean failed = new AtomicBoolean(false);
        AtomicReference<String> disallowMessage = new AtomicReference<>(null);

        try {
            T user = register.registerUser(name, uuid);
            // The loader answers through one of these callbacks. Both set the flag under the
            // finished lock, so calling notifyAll before set(true) is harmless: the waiter cannot
            // recheck the flag until the lock is released.
            user.load(new WaitingLoader() {
                @Override
                public void verifyResponse(boolean success) {
                    failed.set(!success);
                    synchronized (finished) {
                        finished.notifyAll();
                        finished.set(true);
                    }
                }

                @Override
                public void disallow(String message) {
                    disallowMessage.set(Utils.color(message));
                    failed.set(true);
                    synchronized (finished) {
                        finished.notifyAll();
                        finished.set(true);
                    }
                }
            });
            // If there is still no answer after one 2000 ms wait, the load counts as timed out and
            // failed. An interrupt marks the load failed and the loop waits again until the flag
            // is set.
            synchronized (finished) {
                while (!finished.get()) {
                    try {
                        finished.wait(2000L);
                        if (!finished.get()) {
                            Logger.log("Database request for " + name + " timed out...");
                            finished.set(true);
                            synchronized (failed) {
                                failed.set(true);
                            }
                        }
                    } catch (InterruptedException ex) {
                        synchronized (failed) {
                            failed.set(true);
                        }
                        MinigameCore.quickSentryCapture(ex);
                    }
                }
            }

            if (failed.get()) {
                // A message given through disallow takes precedence over the generic loading
                // error.
                e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, disallowMessage.get() == null ? LOADING_ERROR : disallowMessage.get());
                Logger.log("[LOADING] Error debug #1");

                handler.decreaseLoadingPlayers();
                Logger.log("Could not load data for " + name + "...");
                return;
            }

            // The user is staged until the join event; the counter drops now because this login is
            // no longer loading.
            tempCache.put(uuid, user);
            handler.decreaseLoadingPlayers();
        } catch (Exception ex) {
            ex.printStackTrace();
            deniedAsyncLogin.add(e.getUniqueId());
            SentryEvent event = MinigameCore.getQuickEmptyCapture("Exception occurred whilst loading data!");
            event.setExtra("username", name);
            Sentry.captureEvent(event);

            handler.decreaseLoadingPlayers();
        }
    }

    /**
     * As a LOWEST listener it runs before onPlayerLogin (LOW), so it only sees a KICK_FULL result
     * set by listeners that ran earlier. It reopens such a login during IN_GAME on game servers.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onJoinSpectate(AsyncPlayerPreLoginEvent e) {
        if (e.getLoginResult() != AsyncPlayerPreLoginEvent.Result.KICK_FULL) {
            return;
        }
        if (!MinigameCore.isGameServer()) {
            return;
        }
        if (GameState.getState() == GameState.IN_GAME) {
            e.setLoginResult(AsyncPlayerPreLoginEvent.Result.ALLOWED);
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerPreLoginMonitor(AsyncPlayerPreLoginEvent e) {
        if (deniedAsyncLogin.remove(e.getUniqueId())) {
            // Deny again if another handler allowed the login
            if (e.getLoginResult() == AsyncPlayerPreLoginEvent.Result.ALLOWED) {
                e.disallow(AsyncPlayerPreLoginEvent.Result.KICK_OTHER, LOADING_ERROR);
            }
        }
    }

    /**
     * Handles PlayerLoginEvent. A player with nothing staged in tempCache is denied and queued for
     * the monitors; otherwise the staged user decides the result and can queue its own denial
     * through the callback.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerJoinEvent(PlayerLoginEvent e) {
        Player player = e.getPlayer();
        UUID uuid = player.getUniqueId();
        if (handler.isSet(uuid)) {
            return;
        }

        T user = this.tempCache.get(uuid);
        if (user == null) {
            deniedLogin.add(player.getUniqueId());
            e.disallow(PlayerLoginEvent.Result.KICK_OTHER, LOADING_ERROR);
            return;
        }

        // The callback only adds the UUID to deniedLogin; its Void result is always null.
        Function<UUID, Void> addDenyLogin = u -> {
            deniedLogin.add(u);
            return null;
        };
        user.handleLoginEvent(e, player, addDenyLogin);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerLoginMonitor(PlayerLoginEvent e) {
        if (deniedLogin.remove(e.getPlayer().getUniqueId())) {
            // Deny again if another handler allowed the login
            if (e.getResult() == PlayerLoginEvent.Result.ALLOWED) {
                e.disallow(PlayerLoginEvent.Result.KICK_OTHER, LOADING_ERROR);
            }
        }
    }

    /**
     * Finishes a staged user. If nothing is staged, the player is kicked and reported, and also
     * queued so the join monitor kicks them again.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onPlayerJoin(PlayerJoinEvent e) {
        Player player = e.getPlayer();
        UUID uuid = player.getUniqueId();
        T user = tempCache.get(uuid);
        if (user == null) {
            deniedLogin.add(player.getUniqueId());
            player.kickPlayer(LOADING_ERROR);
            SentryEvent event = MinigameCore.getQuickEmptyCapture("Exception occurred whilst completing setup");
            event.setExtra("username", player.getName());
            Sentry.captureEvent(event);
            return;
        }
        // If setup throws, the staged user is dropped and the player kicked, so that user is never
        // added to the handler.
        try {
            user.completeSetup(player);
        } catch (Exception ex) {
            MinigameCore.quickSentryCapture(ex);
            player.kickPlayer(LOADING_ERROR);
            SentryEvent event = MinigameCore.getQuickEmptyCapture("Exception occurred whilst completing setup");
            event.setExtra("username", player.getName());
            Sentry.captureEvent(event);

            tempCache.remove(uuid);
            return;
        }
        // Record the spawn location shortly after joining
        Schedulers.runTaskLater(() -> user.setSpawnLocation(LazyLocation.of(player.getLocation())), 10L);

        // With a 60 delay, lists every active booster to a GameUser. For example, a x2 booster on
        // server "global" prints "x2 Global" in &d, while other servers use &b. A clickable /tip
        // is offered if any booster's tip timer has passed and its owner is not the server type's
        // name followed by "Network".
        new CraftiRunnable() {
            @Override
            public void run() {
                if (!MinigameCore.getBoosterAPI().getActiveBoosters().isEmpty() && user instanceof GameUser) {
                    boolean canTip = false;
                    for (ActiveBooster booster : MinigameCore.getBoosterAPI().getActiveBoosters()) {
                        if (((GameUser) user).getTipTimer(booster.getBoosterID()) <= System.currentTimeMillis() && !booster.getOwnerName().equalsIgnoreCase(MinigameCore.getServerType().getName() + "Network")) {
                            canTip = true;
                        }

                        user.msg("&6➜ &eThere is an active " + (booster.getServer().equalsIgnoreCase("Global") ? "&d" : "&b") + "&lx" + booster.getMultiplier() + " " + StringUtils.capitalize(booster.getServer()) + " " + booster.getCurrencyType().getName() + " &ebooster by &e&l" + booster.getOwnerName());
                    }

                    if (canTip) {
                        TextComponent textComponent = new TextComponent(TextComponent.fromLegacyText(Utils.color("&b&lCLICK HERE &eto tip for the active boosters")));
                        textComponent.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tip"));
                        textComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.GRAY.toString() + ChatColor.ITALIC + "Click to tip boosters.").create()));

                        user.sendMessage(textComponent);
                        user.playSound(Sound.CHICKEN_EGG_POP, 3, 0);
                    }
                }
            }
        }.runTaskLater(60L);

        // The user moves into the handler before handleJoinEvent runs, so code called from there
        // can already find it through getUser.
        handler.add(user, uuid);
        tempCache.remove(uuid);
        user.handleJoinEvent(e, player);
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerJoinMonitor(PlayerJoinEvent e) {
        // Removing the UUID here also clears the entry added by the login or join handler.
        if (deniedLogin.remove(e.getPlayer().getUniqueId())) {
            // Kick players whose login was denied
            e.getPlayer().kickPlayer(LOADING_ERROR);
        }
    }

    @EventHandler(priority = EventPriority.MONITOR)
    public void onPlayerQuit(PlayerQuitEvent e) {
        e.setQuitMessage(null);
        Player player = e.getPlayer();
        UUID uuid = player.getUniqueId();

        // The user is removed from the handler first, so it is gone from the map even when saving
        // is skipped.
        T user = handler.remove(uuid);
        if (user != null) {
            try {
                // Probes whether the PolarAPI class exists. If it is present and a private game is
                // set, the method returns before save and cleanup; if it is missing, both still
                // run.
                Class.forName("net.raldenix.polar.api.PolarAPI");

                // Private games skip saving
                if (PolarMinigame.getPrivateGame() != null) {
                    return;
                }
            } catch (ClassNotFoundException ignored) { }

            // Only users flagged as saving are saved; cleanup runs for every user that reaches
            // this point.
            if (user.isSaving()) {
                user.save();
            }
            user.cleanup();
        }
    }
}
