/*
 * Checks whether a name is taken by an online user, and on quit drops the leaving player's stored
 * names and saved skin from both managers.
 */
package net.fenvolix.minigames.core.nickname.listener;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.nickname.NickModule;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class NickListener implements Listener {

    /**
     * The match ignores case, and a nickname counts only while its user is disguised, so a user's
     * leftover nickname does not block the name.
     */
    public static boolean isDuplicate(String name) {
        for (GameUser u : Users.getUserList(GameUser.class)) {
            if (u.getName().equalsIgnoreCase(name)) return true;

            if (u.isDisguised() && u.getNickedName() != null && u.getNickedName().equalsIgnoreCase(name))
                return true;
        }

        return false;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {
        // Both managers key by UUID, so the order of these two calls does not matter.
        NickModule.getInstance().getNameManager().cleanup(e.getPlayer());
        NickModule.getInstance().getDisguiseManager().cleanup(e.getPlayer());
    }

}
