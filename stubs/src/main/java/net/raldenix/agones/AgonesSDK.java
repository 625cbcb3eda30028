/*
 * Stand-in for the Agones SDK client: no sidecar; it answers from its own GameServer, built from settings
 * (system properties agones.name, agones.address, agones.port, agones.label.<key>, agones.annotation.<key>),
 * and prints its state changes as "[agones] ...".
 */
package net.raldenix.agones;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;

import net.raldenix.agones.model.GameServer;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;

public class AgonesSDK {

    private GameServer gameServer;
    private final Alpha alpha = new Alpha();

    /**
     * The url is ignored and no connection is made; every call below is answered from this object
     * alone.
     */
    public AgonesSDK(String url) {
    }

    public synchronized Optional<GameServer> gameServer() {
        if (gameServer == null) {
            Map<String, String> labels = new ConcurrentHashMap<>(), annotations = new ConcurrentHashMap<>();
            // the fleet's prefix of the server's bungee name (default: a SkyWars fleet)
            labels.put("panda.raldenix.net/bungee-prefix", "skywars");
            System.getProperties().stringPropertyNames().forEach(key -> {
                if (key.startsWith("agones.label.")) labels.put(key.substring(13), System.getProperty(key));
                if (key.startsWith("agones.annotation.")) annotations.put(key.substring(18), System.getProperty(key));
            });
            int port = Integer.getInteger("agones.port", Bukkit.getServer() == null ? 25565 : Bukkit.getServer().getPort());
            gameServer = new GameServer(new GameServer.ObjectMeta(System.getProperty("agones.name", "minigames-local-0-0"), labels, annotations),
                    new GameServer.Status("Scheduled", System.getProperty("agones.address", "localhost"),
                            List.of(new GameServer.Status.Port("default", port))));
        }
        return Optional.of(gameServer);
    }

    /**
     * Sends no health ping, so nothing here can ever mark the server Unhealthy.
     */
    public void health() {
    }

    public void ready() {
        state("Ready");
    }

    public void allocate() {
        state("Allocated");
    }

    public void shutdown() {
        state("Shutdown");
    }

    /**
     * Completes at once with true; the annotation lands only in this object's own map.
     */
    public CompletableFuture<Boolean> annotation(String key, String value) {
        gameServer().get().getObjectMeta().getAnnotations().put(key, value);
        return CompletableFuture.completedFuture(true);
    }

    public Alpha alpha() {
        return alpha;
    }

    private void state(String state) {
        gameServer().get().getStatus().setState(state);
        Main.print("[agones] " + state);
    }

    /** The SDK's alpha features: the player capacity. */
    public static class Alpha {

        private int capacity;

        /**
         * The capacity is only stored and printed; nothing here acts on it.
         */
        public void setCapacity(int capacity) {
            this.capacity = capacity;
            Main.print("[agones] capacity " + capacity);
        }
    }
}
