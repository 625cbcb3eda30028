/*
 * Block helpers built on the 1.8 server internals. They write block types directly through the
 * world handle, clear solid blocks around an entity and collect blocks inside a cached sphere.
 * They also find the first non-air block below a point and send online players fake block changes
 * that revert after a delay.
 */
package net.fenvolix.minigames.core.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.minecraft.server.v1_8_R3.BlockPosition;
import net.minecraft.server.v1_8_R3.IBlockData;
import net.minecraft.server.v1_8_R3.World;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.util.Vector;

public final class BlocksUtil {

    public static void setBlockSuperFast(final Block b, final Material type) {
        setBlockSuperFast(b, type, (byte) 0);
    }

    public static void setBlockSuperFast(final Block b, final Material type, final byte data) {
        setBlockSuperFast(b, type.getId(), data, true);
    }

    /**
     * Packs id and data into one combined id with data shifted left by 12 bits. For example, id 35
     * with data 14 gives 35 + 57344 = 57379, which is written with flag 2.
     */
    public static void setBlockSuperFast(final Block b, final int blockId, final byte data, final boolean applyLightUpdate) {
        final World w = ((CraftWorld) b.getWorld()).getHandle();
        final BlockPosition bp =  new BlockPosition(b.getX(), b.getY(), b.getZ());
        final int combined = blockId + (data << 12);
        final IBlockData ibd = net.minecraft.server.v1_8_R3.Block.getByCombinedId(combined);
        w.setTypeAndData(bp, ibd, 2);
    }

    public static void setBlocksSuperFast(final List<Block> b, final Material type) {
        setBlocksSuperFast(b, type, (byte) 0);
    }

    public static void setBlocksSuperFast(final List<Block> b, final Material type, final byte data) {
        setBlocksSuperFast(b, type.getId(), data, true);
    }

    /**
     * An empty list returns at once. Otherwise the world comes from the first block and the state
     * is looked up once, so every block is written into that one world.
     */
    public static void setBlocksSuperFast(final List<Block> blocks, final int blockId, final byte data, final boolean applyLightUpdate) {
        if (blocks.isEmpty()) {
            return;
        }

        final World w = ((CraftWorld) blocks.get(0).getWorld()).getHandle();
        final int combined = blockId + (data << 12);
        final IBlockData ibd = net.minecraft.server.v1_8_R3.Block.getByCombinedId(combined);

        for (Block b : blocks) {
            final BlockPosition bp =  new BlockPosition(b.getX(), b.getY(), b.getZ());
            w.setTypeAndData(bp, ibd, 2);
        }
    }

    public static void removeAround(final LivingEntity entity, final int radius) {
        final List<Block> blocks = getAround(entity, radius);
        // Keeps only solid blocks that are neither bedrock nor barrier before turning them into
        // air.
        blocks.removeIf(block -> !block.getType().isSolid() || block.getType() == Material.BEDROCK || block.getType() == Material.BARRIER);
        setBlocksSuperFast(blocks, Material.AIR);
    }

    public static List<Block> getAround(final LivingEntity entity, final int radius) {
        // Centres the search at the entity's feet raised by two thirds of its eye height.
        return Utils.getNearbyBlocks(entity.getLocation().add(0, entity.getEyeHeight() / 1.5, 0), radius);
    }

    /**
     * Cache of offset vectors keyed by radius. Each radius is computed once, and the same list is
     * reused by every later caller.
     */
    private static final Map<Integer, List<Vector>> spheres = new HashMap<>();

    public static List<Block> getSphereAround(final Location location, int radius) {
        // The radius is clamped to 0..100, e.g. 150 becomes 100 and -3 becomes 0, which also
        // bounds the cache to at most 101 entries.
        radius = Math.max(Math.min(100, radius), 0);

        final List<Vector> points = spheres.computeIfAbsent(radius, r -> {
            final List<Vector> vectors = new ArrayList<>();

            for (int x = -r; x <= r; x++)
            for (int y = -r; y <= r; y++)
            for (int z = -r; z <= r; z++) {
                Vector v = new Vector(x, y, z);
                // Keeps offsets within Euclidean distance r of the centre, so radius 1 yields the
                // centre plus its six face neighbours, 7 points in all.
                if(v.length() <= r) {
                    vectors.add(v);
                }
            }

            return vectors;
        });

        final List<Block> blocks = new ArrayList<>();
        // The location is cloned for each point, so the caller's location is left unchanged.
        points.forEach(point -> blocks.add(location.clone().add(point).getBlock()));

        return blocks;
    }

    @Nullable
    public static Location getBlockUnder(Location location) {
        // Walks down one block at a time while the block is air, moving the passed location
        // itself. It returns null once the y goes below zero.
        while (location.getBlock().getType().equals(Material.AIR)) {
            if (location.getBlockY() < 0) {
                return null; // We are in the void
            }
            location.subtract(0, 1, 0);
        }

        return location;
    }

    // Playout some block changes for the players
    public static void playoutBlockChange(final Location location, final Material type, final byte data, final int delay) {
        playoutBlockChange(location.getBlock(), type, data, delay);
    }

    public static void playoutBlockChange(final Block block, final Material type, final byte data, final int delay) {
        // We disable the change of certain ground types here.
        if (EXCLUDED.contains(block.getType())) {
            return;
        }

        // Each online player sees the fake block at once. After the delay they receive the block's
        // type and data as read when that task runs.
        for(Player p : Bukkit.getOnlinePlayers()) {
            p.sendBlockChange(block.getLocation(), type, data);
            Schedulers.scheduleSyncDelayedTask(() -> p.sendBlockChange(block.getLocation(), block.getType(), block.getData()), delay);
        }
    }


    /**
     * Ground types whose real block suppresses the fake change entirely. The check uses the
     * block's current type, not the requested one.
     */
    private static final List<Material> EXCLUDED = new ArrayList<>();

    static {
        EXCLUDED.addAll(Arrays.asList(
                Material.RED_ROSE,
                Material.YELLOW_FLOWER,
                Material.AIR,
                Material.BROWN_MUSHROOM,
                Material.RED_MUSHROOM,
                Material.WATER_LILY,
                Material.LONG_GRASS,
                Material.DOUBLE_PLANT,
                Material.SKULL,
                Material.SKULL_ITEM,
                Material.WATER,
                Material.SAPLING,
                Material.CHEST,
                Material.ENDER_CHEST,
                Material.DRAGON_EGG,
                Material.CARPET
        ));
    }
}
