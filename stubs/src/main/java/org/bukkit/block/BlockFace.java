/* Stand-in for Bukkit 1.8.8 org.bukkit.block.BlockFace: the face of a block (SELF: the block itself). */
package org.bukkit.block;

public enum BlockFace {
    NORTH, EAST, SOUTH, WEST, UP, DOWN, SELF
}
