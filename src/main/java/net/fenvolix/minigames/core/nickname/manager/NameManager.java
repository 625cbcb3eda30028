/*
 * Keeps two UUID-keyed maps of disguised players' real names and nicknames, filled by
 * DisguiseManager.disguise and emptied per player by cleanup on quit. The name-based lookups read
 * these maps or the online player.
 */
package net.fenvolix.minigames.core.nickname.manager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class NameManager {
    private final Map<UUID, String> realNames = new HashMap<>();
    private final Map<UUID, String> nickNames = new HashMap<>();

    public void cleanup(Player player) {
        realNames.remove(player.getUniqueId());
        nickNames.remove(player.getUniqueId());
    }

    public void add(UUID uuid, String oldName) {
        realNames.put(uuid, oldName);
    }

    public void addNickName(UUID uuid, String nickName) {
        nickNames.put(uuid, nickName);
    }

    public String getNickName(UUID uuid) {
        return nickNames.get(uuid);
    }

    public String getRealName(GameUser user) {
        return realNames.get(user.getUniqueId());
    }

    /**
     * Returns a copy, so changing the list leaves the map untouched.
     */
    public List<String> getAllRealNames() {
        return new ArrayList<>(realNames.values());
    }

    /**
     * Finds the online player by name through Bukkit and returns the nickname while they are
     * disguised; with no such user, or one not disguised, the given name comes back.
     */
    public String getDisplayedName(String originName) {
        GameUser p = Users.getUser(Bukkit.getPlayer(originName), GameUser.class);
        if (p != null && p.isDisguised()) {
            return p.getNickedName();
        }

        return originName;
    }

    public List<String> getNickedPlayerNames() {
        return new ArrayList<>(nickNames.values());
    }

    /**
     * Scans stored nicknames ignoring case; unlike NickListener.isDuplicate it ignores disguise
     * state, so a nickname matches until cleanup removes it.
     */
    public boolean isNickName(String name) {
        for (String s : getNickedPlayerNames()) {
            if (s.equalsIgnoreCase(name)) {
                return true;
            }
        }

        return false;
    }
}
