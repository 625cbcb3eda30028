// Stand-in for crafti's VirtualCrateMember: a player's virtual crate keys, by crate name.
package net.crafti.common.modules.modules.virtualcrate;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.crafti.common.member.Member;

public class VirtualCrateMember extends Member {

    private final Map<String, Long> keys = new ConcurrentHashMap<>();

    public long getCurrentKeys(String crate) {
        return keys.getOrDefault(crate, 0L);
    }

    public void addKeys(String crate, int amount) {
        keys.merge(crate, (long) amount, Long::sum);
    }
}
