/* Stand-in for Bukkit 1.8.8 org.bukkit.block.Block. */
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

/**
 * Unlike Bukkit's Block, this does not extend Metadatable and declares only some of its methods.
 */
public interface Block {

    World getWorld();

    int getX();

    int getY();

    int getZ();

    Location getLocation();

    Material getType();

    void setType(Material type);

    byte getData();

    @Deprecated
    boolean setTypeIdAndData(int type, byte data, boolean applyPhysics);
}
