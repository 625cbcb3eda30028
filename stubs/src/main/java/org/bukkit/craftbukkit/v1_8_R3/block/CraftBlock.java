/* Stand-in for CraftBukkit 1.8.8's CraftBlock: a view of one position of a CraftWorld's block map. */
package org.bukkit.craftbukkit.v1_8_R3.block;

import java.util.Objects;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public class CraftBlock implements Block {
    private final CraftWorld world;
    private final int x, y, z;

    public CraftBlock(CraftWorld world, int x, int y, int z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public int getX() {
        return x;
    }

    @Override
    public int getY() {
        return y;
    }

    @Override
    public int getZ() {
        return z;
    }

    @Override
    public Location getLocation() {
        return new Location(world, x, y, z);
    }

    @Override
    public Material getType() {
        return world.getTypeAt(x, y, z);
    }

    @Override
    public void setType(Material type) {
        world.setBlockAt(x, y, z, type, (byte) 0);
    }

    @Override
    public byte getData() {
        return world.getDataAt(x, y, z);
    }

    @Override
    public boolean setTypeIdAndData(int type, byte data, boolean applyPhysics) {
        Material material = Material.getMaterial(type);
        if (material == null)
            return false;
        // applyPhysics is ignored and no neighbour updates run, unlike CraftBukkit, which applies
        // physics when it is true.
        world.setBlockAt(x, y, z, material, data);
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CraftBlock b && b.world == world && b.x == x && b.y == y && b.z == z;
    }

    @Override
    public int hashCode() {
        return Objects.hash(world.getName(), x, y, z);
    }

    @Override
    public String toString() {
        return "CraftBlock{world=" + world.getName() + ",x=" + x + ",y=" + y + ",z=" + z + ",type=" + getType() + ",data=" + getData() + "}";
    }
}
