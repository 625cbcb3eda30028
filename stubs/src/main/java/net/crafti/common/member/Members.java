// Stand-in for crafti's Members: each player's module data, kept in memory and made on first use.
package net.crafti.common.member;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.bukkit.entity.Player;

public final class Members {

    private static final Map<UUID, Map<Class<?>, Member>> MEMBERS = new ConcurrentHashMap<>();

    private Members() {
    }

    public static Member getMember(Player player, Class<? extends Member> type) {
        return MEMBERS.computeIfAbsent(player.getUniqueId(), id -> new ConcurrentHashMap<>()).computeIfAbsent(type, t -> {
            try {
                return type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException(e);
            }
        });
    }
}
