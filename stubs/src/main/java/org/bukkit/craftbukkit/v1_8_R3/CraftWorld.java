/* Stand-in for CraftBukkit 1.8.8's CraftWorld: an empty world (air wherever no block was set) whose blocks are kept
 * in a map; it tracks the entities spawned in it and the joined players, its time, weather, game rules and border. */
package org.bukkit.craftbukkit.v1_8_R3;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Chunk;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldBorder;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlock;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftArmorStand;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftFirework;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftItem;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftVillager;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Firework;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Villager;
import org.bukkit.inventory.ItemStack;

public class CraftWorld implements World {
    private record Pos(int x, int y, int z) {
    }

    private record BlockData(Material type, byte data) {
    }

    private final String name;
    private final WorldServer handle;
    private final Map<Pos, BlockData> blocks = new HashMap<>();
    private final Set<CraftEntity> entities = new LinkedHashSet<>();
    private final Map<Long, CraftChunk> chunks = new HashMap<>();
    private final Map<String, String> gameRules = new LinkedHashMap<>();
    private final Border border = new Border();
    private Location spawn = new Location(this, 0.5, 64, 0.5);
    private long time;
    private boolean storm, thundering;

    public CraftWorld(String name) {
        this.name = name;
        for (String rule : new String[] {"commandBlockOutput", "doDaylightCycle", "doEntityDrops", "doFireTick", "doMobLoot",
            "doMobSpawning", "doTileDrops", "logAdminCommands", "mobGriefing", "naturalRegeneration", "sendCommandFeedback",
            "showDeathMessages"})
            gameRules.put(rule, "true");
        gameRules.put("keepInventory", "false");
        gameRules.put("reducedDebugInfo", "false");
        gameRules.put("randomTickSpeed", "3");
        this.handle = new WorldServer(this);
    }

    public WorldServer getHandle() {
        return handle;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new CraftBlock(this, x, y, z);
    }

    public Material getTypeAt(int x, int y, int z) {
        BlockData data = blocks.get(new Pos(x, y, z));
        return data == null ? Material.AIR : data.type();
    }

    public byte getDataAt(int x, int y, int z) {
        BlockData data = blocks.get(new Pos(x, y, z));
        return data == null ? 0 : data.data();
    }

    public void setBlockAt(int x, int y, int z, Material type, byte data) {
        if (type == Material.AIR)
            blocks.remove(new Pos(x, y, z));
        else
            blocks.put(new Pos(x, y, z), new BlockData(type, data));
    }

    @Override
    public Location getSpawnLocation() {
        return spawn.clone();
    }

    @Override
    public boolean setSpawnLocation(int x, int y, int z) {
        spawn = new Location(this, x, y, z);
        return true;
    }

    /** Called by CraftEntity when an entity enters or leaves this world. */
    public void addEntity(CraftEntity entity) {
        entities.add(entity);
    }

    public void removeEntity(CraftEntity entity) {
        entities.remove(entity);
    }

    /** The spawned entities still alive, the players online here, and the NMS entities added to the handle. */
    @Override
    public List<Entity> getEntities() {
        Set<Entity> all = new LinkedHashSet<>();
        for (CraftEntity entity : entities)
            if (entity instanceof Player player ? player.isOnline() : !entity.isDead())
                all.add(entity);
        for (net.minecraft.server.v1_8_R3.Entity entity : handle.entities)
            if (entity.getBukkitEntity() != null)
                all.add(entity.getBukkitEntity());
        return new ArrayList<>(all);
    }

    @Override
    public List<Player> getPlayers() {
        List<Player> players = new ArrayList<>();
        for (Entity entity : getEntities())
            if (entity instanceof Player player)
                players.add(player);
        return players;
    }

    /** The chunks holding the spawn point or an entity. */
    @Override
    public Chunk[] getLoadedChunks() {
        Set<Chunk> loaded = new LinkedHashSet<>();
        // Only the spawn chunk and chunks that hold an entity count as loaded, unlike CraftBukkit,
        // which reports every chunk its chunk provider holds.
        loaded.add(getChunkAt(spawn));
        for (Entity entity : getEntities())
            loaded.add(getChunkAt(entity.getLocation()));
        return loaded.toArray(new Chunk[0]);
    }

    private Chunk getChunkAt(Location location) {
        int x = location.getBlockX() >> 4, z = location.getBlockZ() >> 4;
        return chunks.computeIfAbsent(((long) x << 32) | (z & 0xFFFFFFFFL), key -> new CraftChunk(this, x, z));
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException {
        CraftServer server = (CraftServer) Bukkit.getServer();
        CraftEntity entity;
        // Only Villager, ArmorStand and Firework can be spawned here, and any other class throws
        // IllegalArgumentException, whereas CraftBukkit spawns most entity types.
        if (clazz == Villager.class)
            entity = new CraftVillager(server);
        else if (clazz == ArmorStand.class)
            entity = new CraftArmorStand(server);
        else if (clazz == Firework.class)
            entity = new CraftFirework(server);
        else
            throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
        entity.teleport(location);
        return clazz.cast(entity);
    }

    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // The item lands exactly at location, without the small random offset CraftBukkit adds
        // when dropping an item naturally.
        CraftItem drop = new CraftItem((CraftServer) Bukkit.getServer(), item.clone());
        drop.teleport(location);
        return drop;
    }

    @Override
    public WorldBorder getWorldBorder() {
        return border;
    }

    @Override
    public long getTime() {
        return time;
    }

    @Override
    public void setTime(long time) {
        this.time = ((time % 24000) + 24000) % 24000;
    }

    @Override
    public boolean hasStorm() {
        return storm;
    }

    @Override
    public void setStorm(boolean hasStorm) {
        this.storm = hasStorm;
    }

    @Override
    public boolean isThundering() {
        return thundering;
    }

    @Override
    public void setThundering(boolean thundering) {
        this.thundering = thundering;
    }

    @Override
    public String getGameRuleValue(String rule) {
        return gameRules.get(rule);
    }

    @Override
    public boolean setGameRuleValue(String rule, String value) {
        // Unknown rule names are refused with false, whereas CraftBukkit 1.8 creates a new rule
        // for a name that is not yet defined.
        if (value == null || !gameRules.containsKey(rule))
            return false;
        gameRules.put(rule, value);
        return true;
    }

    @Override
    public String toString() {
        return "CraftWorld{name=" + name + "}";
    }

    /** The world border: its size moves linearly to the target over the time given. */
    private final class Border implements WorldBorder {
        private double centerX, centerZ, damage = 0.2, fromSize = 60000000, toSize = 60000000;
        private long start, millis;

        @Override
        public double getSize() {
            long elapsed = System.currentTimeMillis() - start;
            return elapsed >= millis ? toSize : fromSize + (toSize - fromSize) * elapsed / millis;
        }

        @Override
        public void setSize(double newSize) {
            setSize(newSize, 0);
        }

        @Override
        public void setSize(double newSize, long seconds) {
            fromSize = getSize();
            toSize = newSize;
            start = System.currentTimeMillis();
            millis = seconds * 1000;
        }

        @Override
        public Location getCenter() {
            return new Location(CraftWorld.this, centerX, 0, centerZ);
        }

        @Override
        public void setCenter(Location location) {
            centerX = location.getX();
            centerZ = location.getZ();
        }

        @Override
        public void setDamageAmount(double damage) {
            this.damage = damage;
        }
    }
}
