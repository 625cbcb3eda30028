/* Stand-in for CraftBukkit 1.8.8's CraftChunk: a 16x16 column of a CraftWorld. */
package org.bukkit.craftbukkit.v1_8_R3;

import org.bukkit.Chunk;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;

public class CraftChunk implements Chunk {
    private final CraftWorld world;
    private final int x, z;

    public CraftChunk(CraftWorld world, int x, int z) {
        this.world = world;
        this.x = x;
        this.z = z;
    }

    @Override
    public Entity[] getEntities() {
        return world.getEntities().stream()
            .filter(e -> e.getLocation().getBlockX() >> 4 == x && e.getLocation().getBlockZ() >> 4 == z).toArray(Entity[]::new);
    }

    /** Fails while a player stands in the chunk; the stand-in keeps the blocks and entities of an unloaded chunk. */
    @Override
    public boolean unload() {
        for (Entity entity : getEntities())
            if (entity instanceof Player)
                return false;
        return true;
    }

    @Override
    public String toString() {
        return "CraftChunk{x=" + x + ",z=" + z + "}";
    }
}
