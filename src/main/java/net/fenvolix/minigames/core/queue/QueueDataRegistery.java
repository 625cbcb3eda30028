/*
 * Maps queue type names to queue data classes in both directions, so a class can report its type
 * name and an incoming type name can be turned into a fresh instance. The static block registers a
 * fixed set of types once, when the class loads. register rejects a repeated name or class, and
 * such a failure escapes the static block as UnsupportedOperationException, which fails class
 * initialization. createInstance logs and returns null for null or unknown names, while getType
 * throws for classes that are not registered.
 */
package net.fenvolix.minigames.core.queue;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

import net.fenvolix.minigames.api.queue.QueueData;
import net.fenvolix.minigames.core.queue.type.impl.BoosterQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.BrainsQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.CoinsQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.CosmeticQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.EastergameQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.ExperienceQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.GemsQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.HalloweenQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.IngameCosmeticQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.LevelBracketColorQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.LootBoxBundleQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.LootBoxQueueImpl;
import net.fenvolix.minigames.core.queue.type.impl.RandomCosmeticQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.TipQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.VoteQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.VoteStatQueueDataImpl;
import net.fenvolix.minigames.util.logging.Logger;

public class QueueDataRegistery {
    /**
     * CLASSES and TYPES are kept as exact inverses because register writes both maps or neither.
     */
    private static final Map<String, Class<? extends AbstractQueueData>> CLASSES = new HashMap<>();
    private static final Map<Class<? extends AbstractQueueData>, String> TYPES = new HashMap<>();

    public static Set<String> getTypes() {
        // This is a live view of the map's keys. Removing from it would drop entries from CLASSES
        // only and break the pairing with TYPES.
        return CLASSES.keySet();
    }

    static {
        try {
            register("tipQueue", TipQueueDataImpl.class);
            register("voteQueue", VoteQueueDataImpl.class);
            register("voteStatQueue", VoteStatQueueDataImpl.class);
            register("boosterQueue", BoosterQueueDataImpl.class);
            register("lootBoxQueue", LootBoxQueueImpl.class);
            register("gemsQueue", GemsQueueDataImpl.class);
            register("coinsQueue", CoinsQueueDataImpl.class);
            register("brainsQueue", BrainsQueueDataImpl.class);
            register("ingameCosmeticQueue", IngameCosmeticQueueDataImpl.class);
            register("cosmeticQueue", CosmeticQueueDataImpl.class);
            register("halloweenQueue", HalloweenQueueDataImpl.class);
            register("experienceQueue", ExperienceQueueDataImpl.class);
            register("eastergameQueue", EastergameQueueDataImpl.class);
            register("randomCosmeticQueue", RandomCosmeticQueueDataImpl.class);
            register("levelBracketQueue", LevelBracketColorQueueDataImpl.class);
            register("lootboxBundleQueue", LootBoxBundleQueueDataImpl.class);
        } catch (Exception e) {
            // Only the cause's message is kept. An exception here escapes class initialization, so
            // later uses of the class fail as well.
            throw new UnsupportedOperationException(e.getMessage());
        }
    }

    private static void register(String type, Class<? extends AbstractQueueData> clazz) {
        // Both checks run before either map is written, so a rejected registration leaves the maps
        // unchanged.
        if (CLASSES.containsKey(type)) {
            throw new IllegalArgumentException("QueueData with type " + type + " already registered");
        } else if (TYPES.containsKey(clazz)) {
            throw new IllegalArgumentException("QueueData " + clazz + " already registered");
        } else {
            CLASSES.put(type, clazz);
            TYPES.put(clazz, type);
        }
    }

    @Nullable
    public static QueueData createInstance(String type) {
        if (type == null) {
            Logger.log("[QUEUE] Cannot create instance for type: null.");
            return null;
        }

        try {
            // HashMap keys are compared exactly: "gemsQueue" finds GemsQueueDataImpl, but
            // "GemsQueue" is reported as unknown.
            Class<? extends AbstractQueueData> clazz = CLASSES.get(type);

            if (clazz == null) {
                Logger.log("[QUEUE] Unknown type: " + type);
                return null;
            }

            // Each registered class needs a no-argument constructor; setAccessible lets that
            // constructor be non-public. A class without one throws NoSuchMethodException, which
            // is rethrown unchecked below.
            Constructor<? extends AbstractQueueData> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException | SecurityException | InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException e) {
            // Reflection failures are not logged like unknown names; they reach the caller as an
            // unchecked exception.
            throw new RuntimeException(e);
        }
    }

    public static String getType(AbstractQueueData packet) {
        if (packet == null) {
            throw new IllegalArgumentException("QueueData may not be null");
        }

        // The lookup uses the exact runtime class, so a subclass of a registered class counts as
        // unknown.
        String type = TYPES.get(packet.getClass());

        if (type == null) {
            throw new IllegalArgumentException("Unknown type " + packet.getClass().getName());
        } else {
            return type;
        }
    }
}
