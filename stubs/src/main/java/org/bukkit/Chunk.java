/* Stand-in for Bukkit 1.8.8 org.bukkit.Chunk. */
package org.bukkit;

import org.bukkit.entity.Entity;

public interface Chunk {

    Entity[] getEntities();

    boolean unload();
}
