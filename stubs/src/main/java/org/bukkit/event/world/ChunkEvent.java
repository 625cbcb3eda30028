/* Stand-in for Bukkit 1.8.8 org.bukkit.event.world.ChunkEvent (its WorldEvent parent is left out: nothing reads it). */
package org.bukkit.event.world;

import org.bukkit.Chunk;
import org.bukkit.event.Event;

public abstract class ChunkEvent extends Event {
    protected Chunk chunk;

    protected ChunkEvent(Chunk chunk) {
        this.chunk = chunk;
    }

    public Chunk getChunk() {
        return chunk;
    }
}
