/*
 * Replaces the API's user handler with one that builds LobbyUser, so players who join become that
 * type. Through them it checks lookups by name, UUID, user id and interface; coins queued by
 * /gamesadmin and delivered when a queue message is forced; a malformed queue row skipped; and
 * holograms shown and hidden. It also checks offline lookups by name and the enable/disable cycle
 * of a registered module. The finally block restores the saved handler and unregisters every
 * PlayerJoinEvent listener added after the swap, so later tests run with the original handler
 * only.
 */
package net.fenvolix.minigames;

import static net.fenvolix.minigames.GamesAdminTest.await;
import static net.fenvolix.minigames.GamesAdminTest.poll;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.GlobalUser;
import net.fenvolix.minigames.api.user.UserHandler;
import net.fenvolix.minigames.core.module.AbstractGameModule;
import net.fenvolix.minigames.core.module.Modules;
import net.fenvolix.minigames.core.queue.IncomingQueueData;
import net.fenvolix.minigames.core.queue.QueueUser;
import net.fenvolix.minigames.core.queue.type.CoinsQueueData;
import net.fenvolix.minigames.core.users.AbstractUserHandler;
import net.fenvolix.minigames.core.users.game.impl.CoreUser;
import net.fenvolix.minigames.util.holo.HoloAPI;
import net.fenvolix.minigames.util.holo.HologramUser;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.RegisteredListener;
import org.bukkit.craftbukkit.Main;
import org.junit.jupiter.api.Test;

/** What a lobby or game plug-in built on the core uses: its own users, queue data, modules, holograms. */
class LibraryTest extends ServerTest {

    /** A lobby plug-in's user: takes its queued rewards and shows holograms. */
    @Getter
    @Setter
    static class LobbyUser extends CoreUser implements QueueUser, HologramUser {
        /**
         * Lombok accessors expose these fields to QueueUser and HologramUser. received records
         * each queued payload for the assertions.
         */
        private boolean processingQueue;
        private List<IncomingQueueData> loadedQueueData = new ArrayList<>();
        private final List<IncomingQueueData> disposalQueue = new ArrayList<>();
        private final Map<String, HoloAPI> holograms = new HashMap<>();
        private final List<Object> received = new ArrayList<>();

        LobbyUser(String name, UUID uuid) {
            super(name, uuid);
        }

        /**
         * Records the payload, then disposes of the item; the test expects no undeleted queue rows
         * for the user after delivery.
         */
        @Override
        public void processQueueData(IncomingQueueData data) {
            received.add(data.getQueueData());
            disposeQueueData(data);
        }
    }

    /**
     * An empty module, enough to exercise registration, enabling and unregistering.
     */
    public static class TestModule extends AbstractGameModule {
    }

    @Test
    void lobbyUsersTakeTheirQueuedRewardsAndHolograms() throws Exception {
        // The current handler and the join listeners are captured first, so the finally block can
        // restore the former and remove any listener added since.
        UserHandler original = API.getUserHandler();
        List<RegisteredListener> before = List.of(PlayerJoinEvent.getHandlerList().getRegisteredListeners());
        API.setUserHandler(new AbstractUserHandler<>(LobbyUser::new));
        try {
            run("join Slob");
            LobbyUser user = Users.getUser("Slob", LobbyUser.class);
            // The same instance must come back by UUID under QueueUser, by user id under GameUser,
            // and as the only HologramUser.
            assertSame(user, Users.getUser(Bukkit.getPlayer("Slob").getUniqueId(), QueueUser.class));
            assertSame(user, Users.getUserById(user.getUserId(), GameUser.class));
            assertEquals(List.of(user), Users.getUserList(HologramUser.class));

            run("gamesadmin coins add Slob 25 BEDWARS");
            // The coins row must exist before the queue is forced, or nothing would be delivered.
            assertNotNull(poll("SELECT queue_id FROM games_queue WHERE user_id = ? AND deleted = 0 AND content LIKE '%coins%'", user.getUserId()));
            // Forcing the queue hands each row to processQueueData, so the first received payload
            // is the BedWars coins.
            run("polar MessageForceQueue {\"target\":\"Slob\",\"type\":\"minigames\"}");
            CoinsQueueData coins = (CoinsQueueData) user.getReceived().get(0);
            assertEquals("BedWars/25", coins.getGameMode() + "/" + coins.getCoins());
            assertEquals(0L, ((Number) query("SELECT COUNT(*) FROM games_queue WHERE user_id = ? AND deleted = 0", user.getUserId())).longValue());

            // a malformed row is left out, the rest of the batch still arrives
            PlayersTest.exec("INSERT INTO games_queue (user_id, content) VALUES (" + user.getUserId() + ", '{')");
            run("gamesadmin coins add Slob 5 BEDWARS");
            assertNotNull(poll("SELECT queue_id FROM games_queue WHERE user_id = ? AND deleted = 0 AND content LIKE '%coins%'", user.getUserId()));
            run("polar MessageForceQueue {\"target\":\"Slob\",\"type\":\"minigames\"}");
            // The malformed row adds nothing, so the 5 coins are the second received payload.
            assertEquals(5, ((CoinsQueueData) user.getReceived().get(1)).getCoins());

            // The hologram is built on the server thread at the player's location, with a title
            // line and one entry.
            HoloAPI holo = sync(() -> new HoloAPI(Bukkit.getPlayer("Slob").getLocation(), "&eTop players", "1. Slob"));
            sync(() -> {
                user.setHolo("top", holo);
                return null;
            });
            assertTrue(holo.canSee(user) && user.getHolo("top") == holo);
            sync(() -> {
                user.removeHolo("top");
                return null;
            });
            assertFalse(holo.canSee(user));
        } finally {
            run("quit Slob");
            API.setUserHandler(original);
            // Removes only listeners missing from the snapshot taken before the swap.
            for (RegisteredListener listener : PlayerJoinEvent.getHandlerList().getRegisteredListeners())
                if (!before.contains(listener)) HandlerList.unregisterAll(listener.getListener());
        }
    }

    @Test
    void offlineLookupFindsKnownPlayersOnly() throws Exception {
        run("join Soff");
        run("quit Soff");
        // Each lookup completes its future from the callback, and get waits up to five seconds.
        CompletableFuture<GlobalUser> known = new CompletableFuture<>(), unknown = new CompletableFuture<>();
        Users.getOfflineUser("Soff", known::complete);
        Users.getOfflineUser("Snever", unknown::complete);
        assertEquals(query("SELECT id FROM global_data WHERE name = 'Soff'"), known.get(5, TimeUnit.SECONDS).getUserId());
        // A name never seen completes the callback with null.
        assertEquals(null, unknown.get(5, TimeUnit.SECONDS));
    }

    @Test
    void modulesEnableAndDisable() throws Exception {
        Modules modules = Modules.getInstance();
        // The module is enabled through modules.enable, and unregistering it disables the same
        // instance. The finally block unregisters again so a failed assertion leaves no module
        // behind.
        modules.registerModule(TestModule.class);
        try {
            modules.enable();
            assertTrue(modules.getModule(TestModule.class).isEnabled());
            TestModule module = modules.getModule(TestModule.class);
            modules.unregisterModule(TestModule.class);
            assertFalse(module.isEnabled());
        } finally {
            modules.unregisterModule(TestModule.class);
        }
    }
}
