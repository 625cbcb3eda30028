/*
 * Immutable request model that carries a single player count, set at construction.
 */
package net.raldenix.agones.model.request;

public final class PlayerCount {

    private final int count;

    public PlayerCount(int count) {
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }
}
