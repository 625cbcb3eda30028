// Stand-in for NMS 1.8 R3 World: the NMS side of a CraftWorld; entity lists, and block writes passed on to the Bukkit world.
package net.minecraft.server.v1_8_R3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.event.entity.CreatureSpawnEvent;

public abstract class World {

    public final List<Entity> entities = new CopyOnWriteArrayList<>();
    public final List<EntityHuman> players = new CopyOnWriteArrayList<>();
    private final CraftWorld world;

    public World(org.bukkit.World world) {
        this.world = (CraftWorld) world;
    }

    public CraftWorld getWorld() {
        return world;
    }

    public boolean addEntity(Entity entity) {
        entity.world = this;
        entities.add(entity);
        if (entity instanceof EntityHuman human) {
            players.add(human);
        }
        return true;
    }

    /**
     * The spawn reason is ignored here and the add always succeeds; in CraftBukkit a cancelled
     * CreatureSpawnEvent makes this return false.
     */
    public boolean addEntity(Entity entity, CreatureSpawnEvent.SpawnReason reason) {
        return addEntity(entity);
    }

    @SuppressWarnings("deprecation")
    public boolean setTypeAndData(BlockPosition position, IBlockData data, int flags) {
        int combined = Block.getCombinedId(data);
        return world.getBlockAt(position.getX(), position.getY(), position.getZ())
                .setTypeIdAndData(combined & 4095, (byte) (combined >> 12), false);
    }
}
