// Stand-in for NMS 1.8 R3 Entity: id, position, name flags, and the Bukkit view (bukkitEntity, set by the CraftEntity that wraps it).
package net.minecraft.server.v1_8_R3;

import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;

public abstract class Entity {

    private static final AtomicInteger entityCount = new AtomicInteger();

    private final int id = entityCount.incrementAndGet();
    public World world;
    public double locX, locY, locZ;
    public float yaw, pitch;
    public CraftEntity bukkitEntity;
    private String customName = "";
    private boolean customNameVisible, invisible;
    private final NBTTagCompound nbt = new NBTTagCompound();

    public Entity(World world) {
        this.world = world;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return customName.isEmpty() ? getClass().getSimpleName() : customName;
    }

    public void setPosition(double x, double y, double z) {
        this.locX = x;
        this.locY = y;
        this.locZ = z;
    }

    public void setLocation(double x, double y, double z, float yaw, float pitch) {
        setPosition(x, y, z);
        this.yaw = yaw;
        this.pitch = pitch;
    }

    public void setCustomName(String name) {
        this.customName = name;
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    /** Saves the entity's NBT data into the tag. */
    public boolean c(NBTTagCompound tag) {
        tag.map.putAll(nbt.map);
        return true;
    }

    /** Loads the entity's NBT data from the tag. */
    public void f(NBTTagCompound tag) {
        nbt.map.putAll(tag.map);
    }

    /** The stand-in deals no damage at NMS level; subclasses may refuse it. */
    public boolean damageEntity(DamageSource source, float damage) {
        return false;
    }

    public CraftEntity getBukkitEntity() {
        return bukkitEntity;
    }
}
