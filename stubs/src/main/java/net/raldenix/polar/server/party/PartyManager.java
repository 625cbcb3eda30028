// Stand-in for Polar's party manager: the parties known to this server, by leader (members as values).
package net.raldenix.polar.server.party;

import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class PartyManager {

    private final Map<UUID, Set<UUID>> parties = new ConcurrentHashMap<>();

    public Map<UUID, Set<UUID>> getParties() {
        return parties;
    }
}
