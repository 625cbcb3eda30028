/* Stand-in for CraftBukkit 1.8.8's CraftEntity: the Bukkit view of an entity. One made over an NMS entity keeps its
 * position and id there (and becomes its bukkitEntity); one spawned by a CraftWorld alone keeps them itself. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.Entity;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.plugin.Plugin;
import org.bukkit.util.Vector;

public abstract class CraftEntity implements Entity {
    /** Ids of entities without an NMS handle, apart from the NMS ones. */
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1 << 20);

    protected final CraftServer server;
    protected final net.minecraft.server.v1_8_R3.Entity entity;
    private final int id;
    /**
     * Random for each wrapper, even one over an NMS entity; CraftBukkit takes the UUID from the
     * NMS entity itself.
     */
    private final UUID uuid = UUID.randomUUID();
    private final Map<String, MetadataValue> metadata = new HashMap<>();
    private final List<PermissionAttachment> attachments = new ArrayList<>();
    private Location location = new Location(null, 0, 0, 0);
    private Vector velocity = new Vector(0, 0, 0);
    private String customName;
    private int fireTicks;
    private boolean removed, op;

    public CraftEntity(CraftServer server, net.minecraft.server.v1_8_R3.Entity entity) {
        this.server = server;
        this.entity = entity;
        this.id = entity != null ? entity.getId() : NEXT_ID.getAndIncrement();
        if (entity != null)
            entity.bukkitEntity = this;
    }

    public net.minecraft.server.v1_8_R3.Entity getHandle() {
        return entity;
    }

    @Override
    public Location getLocation() {
        if (entity == null)
            return location.clone();
        return new Location(entity.world == null ? null : entity.world.getWorld(), entity.locX, entity.locY, entity.locZ, entity.yaw, entity.pitch);
    }

    @Override
    public World getWorld() {
        return getLocation().getWorld();
    }

    /** Moves the entity, carrying it over to the new world's entities. */
    @Override
    public boolean teleport(Location loc) {
        // Never refuses: a removed entity is moved and put back into the world's entities, while
        // CraftBukkit returns false for a dead entity.
        CraftWorld from = (CraftWorld) getWorld(), to = (CraftWorld) loc.getWorld();
        if (entity == null) {
            location = loc.clone();
        } else {
            entity.world = to.getHandle();
            entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
        }
        if (from != null && from != to)
            from.removeEntity(this);
        to.addEntity(this);
        return true;
    }

    @Override
    public List<Entity> getNearbyEntities(double x, double y, double z) {
        Location here = getLocation();
        List<Entity> nearby = new ArrayList<>();
        for (Entity other : getWorld().getEntities()) {
            Location there = other.getLocation();
            // Compares positions only; CraftBukkit grows the entity's bounding box by x, y and z
            // and tests it against the boxes of other entities.
            if (other != this && Math.abs(there.getX() - here.getX()) <= x && Math.abs(there.getY() - here.getY()) <= y
                && Math.abs(there.getZ() - here.getZ()) <= z)
                nearby.add(other);
        }
        return nearby;
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    /** Standing on (or just above) a solid block. */
    @Override
    public boolean isOnGround() {
        // Derived from the block 0.01 below; CraftBukkit reports the NMS entity's own on-ground
        // flag.
        Location below = getLocation().subtract(0, 0.01, 0);
        return below.getWorld() != null && below.getBlock().getType().isSolid();
    }

    @Override
    public int getEntityId() {
        return id;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public void setFireTicks(int ticks) {
        fireTicks = ticks;
    }

    @Override
    public void remove() {
        removed = true;
        if (getWorld() != null)
            ((CraftWorld) getWorld()).removeEntity(this);
        if (entity != null && entity.world != null)
            entity.world.entities.remove(entity);
    }

    @Override
    public boolean isDead() {
        return removed;
    }

    @Override
    public boolean isValid() {
        return !isDead();
    }

    /** Vehicles are not simulated: nothing rides anything. */
    @Override
    public Entity getVehicle() {
        return null;
    }

    @Override
    public void setCustomName(String name) {
        customName = name;
        if (entity != null)
            entity.setCustomName(name == null ? "" : name);
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public void setMetadata(String key, MetadataValue value) {
        // One value per key here; CraftBukkit stores one per owning plugin, so values that two
        // plugins set for one key exist side by side there.
        metadata.put(key, value);
    }

    @Override
    public String getName() {
        if (entity != null)
            return entity.getName();
        return customName != null ? customName : getClass().getSimpleName().substring("Craft".length());
    }

    /** Entities other than players read no chat. */
    @Override
    public void sendMessage(String message) {
    }

    @Override
    public void sendMessage(String[] messages) {
        for (String message : messages)
            sendMessage(message);
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void setOp(boolean value) {
        op = value;
    }

    /** The value the latest attachment granting or denying the node gives, else whether this is an operator. */
    @Override
    public boolean hasPermission(String name) {
        Boolean value = null;
        for (PermissionAttachment attachment : attachments)
            value = attachment.getPermissions().getOrDefault(name.toLowerCase(), value);
        return value != null ? value : isOp();
    }

    @Override
    public PermissionAttachment addAttachment(Plugin plugin) {
        PermissionAttachment attachment = new PermissionAttachment(plugin, this);
        attachments.add(attachment);
        return attachment;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{id=" + id + ", name=" + getName() + "}";
    }
}
