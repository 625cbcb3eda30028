/*
 * Immutable pair of an expiry time in epoch milliseconds and a server name, which records where
 * and until when a player may rejoin.
 */
package net.fenvolix.minigames.core.game.common.rejoin;

public class RejoinServerInfo {

    private final long until;
    private final String bungeeName;

    public RejoinServerInfo(long until, String bungeeName) {
        this.until = until;
        this.bungeeName = bungeeName;
    }

    public long getUntil() {
        return until;
    }

    public String getBungeeName() {
        return bungeeName;
    }
}
