/*
 * Builds a multi-line floating text display out of invisible, gravity-free armor stands created
 * through reflection, and shows it to single players by sending raw spawn and destroy packets
 * instead of adding entities to the world. The constructor prepares one spawn packet and one
 * matching destroy packet per line up front, held by line index in two parallel lists, and maps
 * each packet's entity id back to its armor stand so text can later be changed in place. The
 * players set records who was sent the spawn packets: display adds to it, destroy removes from it,
 * and respawn chains the two. Text edits reach viewers on the main server thread through
 * Schedulers.runTask.
 */
package net.fenvolix.minigames.util.holo;

import static net.fenvolix.minigames.util.ReflectionUtils.getRefClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.util.ReflectionUtils.RefClass;
import net.fenvolix.minigames.util.ReflectionUtils.RefConstructor;
import net.fenvolix.minigames.util.ReflectionUtils.RefField;
import net.fenvolix.minigames.util.ReflectionUtils.RefMethod;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.minecraft.server.v1_8_R3.Packet;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class HoloAPI {

    /**
     * Vertical gap in blocks between consecutive lines when no custom spacing is passed.
     */
    private static final double DEFAULT_LINE_SPACING = 0.23;

    // Protocol
    private static final RefClass nmsEntityArmorStand = getRefClass("{nms}.EntityArmorStand");
    private static final RefClass nmsWorld = getRefClass("{nms}.World");
    private static final RefClass nmsEntity = getRefClass("{nms}.Entity");
    private static final RefClass craftWorld = getRefClass("{cb}.CraftWorld");
    private static final RefClass nmsEntityLiving = getRefClass("{nms}.EntityLiving");
    private static final RefClass craftArmorStand = getRefClass("{cb}.entity.CraftArmorStand");
    private static final RefClass nmsPacketPlayOutSpawnEntityLiving = getRefClass("{nms}.PacketPlayOutSpawnEntityLiving");
    /**
     * Resolved once at class load through the static getters, so the RefClass fields those getters
     * read must be declared above this line; declared below, they would still be null during
     * static initialisation.
     */
    private static final RefConstructor createNmsPacketPlayOutSpawnEntityLiving = getNmsPacketPlayOutSpawnEntityLiving().getConstructor(getNmsEntityLiving());
    private static final RefConstructor createArmorStand = getNmsEntityArmorStand().getConstructor(getNmsWorld());
    private static final RefClass nmsPacketPlayOutEntityDestroy = getRefClass("{nms}.PacketPlayOutEntityDestroy");
    private static final RefConstructor createNmsPacketPlayOutEntityDestroy = getNmsPacketPlayOutEntityDestroy().getConstructor(int[].class);
    private static final RefClass nmsPacket = getRefClass("{nms}.Packet");

    private static final RefMethod craftWorldHandleMethod = getCraftWorld().getMethod("getHandle");
    private static final RefMethod nmsEntitySetCustomNameVisibleMethod = getNmsEntity().getMethod("setCustomNameVisible", boolean.class);
    private static final RefMethod nmsEntityArmorStandSetCustomNameMethod = getNmsEntityArmorStand().getMethod("setCustomName", String.class);
    private static final RefMethod nmsEntityArmorStandSetGravity = getNmsEntityArmorStand().getMethod("setGravity", boolean.class);
    private static final RefMethod nmsEntityArmorStandSetInvisible = getNmsEntityArmorStand().getMethod("setInvisible", boolean.class);
    private static final RefMethod nmsEntityArmorStandSetLocation = getNmsEntityArmorStand().getMethod("setLocation", double.class, double.class, double.class, float.class, float.class);
    private static final RefMethod nmsEntityArmorStandSetMarker = getNmsEntityArmorStand().getMethod("n", boolean.class);
    /**
     * Read from each new spawn packet; its value is cast to int and used as the armor stand's
     * entity id, both as the key in ids and as the target of the destroy packet.
     */
    private static final RefField nmsPacketPlayOutSpawnEntityGetAField = getNmsPacketPlayOutSpawnEntityLiving().getField("a");
    /**
     * Parallel to lines by index: entry i is the destroy packet for line i, or null where that
     * line is blank or packet creation failed.
     */
    private final List<Object> destroyCache;
    /**
     * Same indexing as destroyCache, holding the spawn packets; display and destroy send only the
     * non-null entries.
     */
    private final List<Object> spawnCache;
    /**
     * UUIDs of users last sent the spawn packets; canSee, destroy and changeText all rely on it.
     */
    private final Set<UUID> players;
    private final List<String> lines;
    /**
     * Maps each spawn packet's entity id to the armor stand it was built from, so changeText can
     * rename that same entity.
     */
    private final Map<Integer, Object> ids;
    private final Location location;
    private final HologramClickCallback callback;
    /**
     * Spacing between lines in blocks, kept so changeText can rebuild a line's height.
     */
    private final double customIndent;
    /**
     * Set by HologramUser.setHolo; when true, removing the hologram from that user also empties
     * its caches through cleanup.
     */
    private boolean personal = false;

    public HoloAPI(Location loc, String... lines) {
        this(loc, Arrays.asList(lines));
    }

    public HoloAPI(Location location, List<String> lines) {
        this(location, lines, null);
    }

    @SuppressWarnings("deprecation")
    public HoloAPI(Location location, List<String> lines, final HologramClickCallback callback) {
        this(location, lines, callback, DEFAULT_LINE_SPACING);
    }

    public HoloAPI(Location location, List<String> lines, final HologramClickCallback callback, double customIndent) {
        this.lines = new ArrayList<>(lines);
        this.location = location;
        this.players = new HashSet<>();
        this.spawnCache = new ArrayList<>();
        this.destroyCache = new ArrayList<>();
        this.ids = new HashMap<>();
        this.callback = callback;
        this.customIndent = customIndent;

        // The top line sits customIndent * lineCount - 1.97 above the base location: with the
        // default 0.23 and three lines that is 0.69 - 1.97 = -1.28, and each later line drops
        // another 0.23, to -1.51 and -1.74.
        Location displayLoc = location.clone().add(0, (customIndent * lines.size()) - 1.97, 0);
        for (int i = 0; i < lines.size(); i++) {
            String line = Utils.color(this.lines.get(i));

            // Lines that are empty once formatting and spaces are stripped get no entity, but null
            // placeholders keep both caches aligned with the line indexes.
            if(Utils.strip(line).replace(" ", "").isEmpty()) {
                this.spawnCache.add(null);
                this.destroyCache.add(null);
            } else {
                Object nmsArmorStand = createNmsArmorStand();
                Object packet = getPacket(nmsArmorStand, displayLoc.getX(), displayLoc.getY(), displayLoc.getZ(), line);
                this.spawnCache.add(packet);
                int entityId = (int) getNmsPacketPlayOutSpawnEntityGetAField().of(packet).get();
                ids.put(entityId, nmsArmorStand);
                Object destroyPacket = getDestroyPacket(entityId);
                this.destroyCache.add(destroyPacket);
            }

            // Moved for every line, blank or not, so a blank line still takes up one slot of
            // vertical space.
            displayLoc.add(0, customIndent * -1D, 0);
        }
    }

    /**
     * Sends each non-null spawn packet, then records the user as a viewer; if any send throws, the
     * error is printed, false is returned and the user is not recorded, even if some packets
     * already went out.
     */
    public boolean display(GameUser user) {
        try {
            for(Object o : spawnCache) {
                if(o instanceof Packet) user.sendPacket((Packet) o);
            }
            this.players.add(user.getUniqueId());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Destroy packets go only to recorded viewers; the result is whether the user was in the set,
     * except that a send failure returns false and leaves the user recorded.
     */
    public boolean destroy(User user) {
        if (this.players.contains(user.getUniqueId())) {
            try {
                for(Object objectPacket : destroyCache) {
                    if(objectPacket instanceof Packet) user.sendPacket((Packet) objectPacket);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return this.players.remove(user.getUniqueId());
    }

    /**
     * Unlike destroy, sends the destroy packets whatever the viewer state and leaves players
     * untouched, so canSee still reports true afterwards; it walks a copy of the cache and always
     * returns true.
     */
    public boolean hide(User user) {
        for(Object objectPacket : new ArrayList<>(destroyCache)) {
            if(objectPacket instanceof Packet) user.sendPacket((Packet) objectPacket);
        }
        return true;
    }

    public boolean canSee(User user) {
        return this.players.contains(user.getUniqueId());
    }

    /**
     * line must be a valid index into lines, or List.set throws before anything is sent.
     */
    public void changeText(int line, String text) {
        text = Utils.color(text);
        String old = this.lines.set(line, text);
        // Unchanged text stops here, so viewers are not respawned for nothing.
        if(Objects.equals(old, text)) {
            return;
        }

        Object spawnPacket = this.spawnCache.get(line);
        // A line that already has an entity is renamed in place, then each viewer gets respawn,
        // which sends the destroy packets and the cached spawn packets again.
        if (spawnPacket instanceof Packet) {
            Integer entityId = (Integer) getNmsPacketPlayOutSpawnEntityGetAField().of(spawnPacket).get();
            Object nmsArmorStand = this.ids.get(entityId);
            String finalText = text;
            // Deferred to a later tick on the main server thread.
            Schedulers.runTask(() -> {
                try {
                    getNmsEntityArmorStandSetCustomNameMethod().of(nmsArmorStand).call(finalText);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Iterates a copy because respawn removes and re-adds each UUID in players while
                // the loop runs.
                new ArrayList<>(this.players).forEach(p -> {
                    GameUser user = Users.getUser(p, GameUser.class);
                    if (user != null)
                        respawn(user);
                });
            });
        } else {
            // A line that was blank at construction has no entity yet, so one is built here and
            // both cache slots at this index are filled.
            Object nmsArmorStand = createNmsArmorStand();
            // Same height formula as the constructor: with the default 0.23 spacing, four lines
            // and index 1, the offset is 0.92 - 0.23 - 1.97 = -1.28.
            Location lineLocation = this.location.clone().add(0,(customIndent * this.lines.size()) - (customIndent * line) - 1.97, 0);
            spawnPacket = getPacket(nmsArmorStand, lineLocation.getX(), lineLocation.getY(), lineLocation.getZ(), text);
            this.spawnCache.set(line, spawnPacket);
            Integer entityId = (Integer) getNmsPacketPlayOutSpawnEntityGetAField().of(spawnPacket).get();
            this.ids.put(entityId, nmsArmorStand);
            Object destroyPacket = getDestroyPacket(entityId);
            this.destroyCache.set(line, destroyPacket);
            Packet finalSpawnPacket = (Packet) spawnPacket;
            // Only the new spawn packet is sent, since viewers already hold the other lines.
            Schedulers.runTask(() -> this.players.forEach(u -> {
                User user = Users.getUser(u);
                if (user != null) {
                    user.sendPacket(finalSpawnPacket);
                }
            }));
        }

    }

    public boolean canSee(Player p) {
        return this.players.contains(p.getUniqueId());
    }

    /**
     * Creates an armor stand in the server world behind the base location's world; returns null
     * when the reflective call throws one of the two caught exception types, while any other
     * exception propagates.
     */
    private Object createNmsArmorStand() {

        try {

            Object nmsWorld = getCraftWorldHandleMethod().of(location.getWorld()).call();
            return getCreateArmorStand().create(nmsWorld);

        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Names the armor stand, shows its name, turns off gravity, places it at the given position
     * and makes it invisible, then builds a living-entity spawn packet from it, so the setters
     * must run before the packet is created.
     */
    private Object getPacket(Object nmsArmorStand, double x, double y, double z, String text) {

        try {

            getNmsEntityArmorStandSetCustomNameMethod().of(nmsArmorStand).call(text);
            getNmsEntitySetCustomNameVisibleMethod().of(nmsArmorStand).call(true);
            getNmsEntityArmorStandSetGravity().of(nmsArmorStand).call(false);
            getNmsEntityArmorStandSetLocation().of(nmsArmorStand).call(x, y, z, 0f, 0f);
            getNmsEntityArmorStandSetInvisible().of(nmsArmorStand).call(true);

            return getCreateNmsPacketPlayOutSpawnEntityLiving().create(nmsArmorStand);
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The int array is cast to Object so it reaches the constructor as its single int[] argument.
     */
    private Object getDestroyPacket(int... id) {
        try {
            return getCreateNmsPacketPlayOutEntityDestroy().create((Object) id);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Destroy then display; destroy does nothing for a non-viewer, so this also serves as a first
     * display.
     */
    public void respawn(GameUser user) {
        this.destroy(user);
        this.display(user);
    }

    /**
     * Empties the packet caches, lines and id map but not players; afterwards display sends
     * nothing and changeText has no line to index.
     */
    public void cleanup() {
        this.spawnCache.clear();
        this.destroyCache.clear();
        this.lines.clear();
        this.ids.clear();
    }

    /**
     * Returns the live list, so changes to it alter what destroy and hide send.
     */
    public List<Object> getDestroyCache() {
        return destroyCache;
    }

    public List<Object> getSpawnCache() {
        return spawnCache;
    }

    public Set<UUID> getPlayers() {
        return players;
    }

    public List<String> getLines() {
        return lines;
    }

    public Map<Integer, Object> getIds() {
        return ids;
    }

    public Location getLocation() {
        return location;
    }

    public HologramClickCallback getCallback() {
        return callback;
    }

    public double getCustomIndent() {
        return customIndent;
    }

    public boolean isPersonal() {
        return personal;
    }

    public static RefClass getNmsEntityArmorStand() {
        return nmsEntityArmorStand;
    }

    public static RefClass getNmsWorld() {
        return nmsWorld;
    }

    public static RefClass getNmsEntity() {
        return nmsEntity;
    }

    public static RefClass getCraftWorld() {
        return craftWorld;
    }

    public static RefClass getNmsEntityLiving() {
        return nmsEntityLiving;
    }

    public static RefClass getCraftArmorStand() {
        return craftArmorStand;
    }

    public static RefClass getNmsPacketPlayOutSpawnEntityLiving() {
        return nmsPacketPlayOutSpawnEntityLiving;
    }

    public static RefConstructor getCreateNmsPacketPlayOutSpawnEntityLiving() {
        return createNmsPacketPlayOutSpawnEntityLiving;
    }

    public static RefConstructor getCreateArmorStand() {
        return createArmorStand;
    }

    public static RefClass getNmsPacketPlayOutEntityDestroy() {
        return nmsPacketPlayOutEntityDestroy;
    }

    public static RefConstructor getCreateNmsPacketPlayOutEntityDestroy() {
        return createNmsPacketPlayOutEntityDestroy;
    }

    public static RefClass getNmsPacket() {
        return nmsPacket;
    }

    public static RefMethod getCraftWorldHandleMethod() {
        return craftWorldHandleMethod;
    }

    public static RefMethod getNmsEntitySetCustomNameVisibleMethod() {
        return nmsEntitySetCustomNameVisibleMethod;
    }

    public static RefMethod getNmsEntityArmorStandSetCustomNameMethod() {
        return nmsEntityArmorStandSetCustomNameMethod;
    }

    public static RefMethod getNmsEntityArmorStandSetGravity() {
        return nmsEntityArmorStandSetGravity;
    }

    public static RefMethod getNmsEntityArmorStandSetInvisible() {
        return nmsEntityArmorStandSetInvisible;
    }

    public static RefMethod getNmsEntityArmorStandSetLocation() {
        return nmsEntityArmorStandSetLocation;
    }

    public static RefMethod getNmsEntityArmorStandSetMarker() {
        return nmsEntityArmorStandSetMarker;
    }

    public static RefField getNmsPacketPlayOutSpawnEntityGetAField() {
        return nmsPacketPlayOutSpawnEntityGetAField;
    }

    public void setPersonal(boolean personal) {
        this.personal = personal;
    }
}
