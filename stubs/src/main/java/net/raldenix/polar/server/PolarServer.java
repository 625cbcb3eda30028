// Stand-in for Polar's PolarServer: the server-side Polar instance; only its party manager is used.
package net.raldenix.polar.server;

import net.raldenix.polar.server.party.PartyManager;

public final class PolarServer {

    private static final PolarServer INSTANCE = new PolarServer();
    private final PartyManager partyManager = new PartyManager();

    private PolarServer() {
    }

    public static PolarServer getInstance() {
        return INSTANCE;
    }

    public PartyManager getPartyManager() {
        return partyManager;
    }
}
