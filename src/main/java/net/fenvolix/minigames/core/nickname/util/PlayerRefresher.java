/*
 * Makes other game users drop and re-create a player's entity, as needed after a name or disguise
 * change. Both wrappers end in refresh(Player), which at once sends an entity-destroy packet for
 * the player to every other GameUser, then schedules a task that sends a tab-list add and a
 * named-entity spawn to those allowed to see the player.
 */
package net.fenvolix.minigames.core.nickname.util;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.users.ScoreboardUser;
import net.fenvolix.minigames.core.utils.CraftiRunnable;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutEntityDestroy;
import net.minecraft.server.v1_8_R3.PacketPlayOutNamedEntitySpawn;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class PlayerRefresher {

    /**
     * Only disguised players are refreshed; the name tag is adjusted first when a ScoreboardUser
     * exists.
     */
    public static void refresh(Player p, boolean isDisguised) {
        if (!isDisguised) return;

        ScoreboardUser user = Users.getUser(p, ScoreboardUser.class);

        if (user != null) {
            user.adjustNameTag();
        }

        refresh(p);
    }

    public static void refresh(Player p) {
        PacketPlayOutEntityDestroy destroy = new PacketPlayOutEntityDestroy(p.getEntityId());
        for (GameUser u : Users.getUserList(GameUser.class)) {
            if (u.getPlayer().equals(p)) continue;

            u.sendPacket(destroy);
        }

        // Without a GameUser the destroy is still sent, but nothing re-creates the player for the
        // others.
        GameUser user = Users.getUser(p, GameUser.class);
        if (user == null) return;

        // Re-add and re-spawn the player for the others a second later
        new CraftiRunnable() {
            @Override
            public void run() {
                // Built when the task runs, so the packets carry the player's state at that
                // moment.
                EntityPlayer nmsFrom = ((CraftPlayer) p).getHandle();
                PacketPlayOutPlayerInfo pi =
                        new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, nmsFrom);
                PacketPlayOutNamedEntitySpawn spawn = new PacketPlayOutNamedEntitySpawn(nmsFrom);

                for (GameUser u : Users.getUserList(GameUser.class)) {
                    if (u.getPlayer().equals(p)) continue;

                    // Spectators are re-shown only to other spectators.
                    if (user.isSpectating() && !u.isSpectating()) {
                        continue;
                    }

                    if (!u.canSee(user)) {
                        continue;
                    }

                    u.sendPacket(pi);
                    u.sendPacket(spawn);
                }
            }
        }.runTaskLater(20L);
    }

    public static void refreshForEveryone(Player p) {
        refresh(p);
    }
}
