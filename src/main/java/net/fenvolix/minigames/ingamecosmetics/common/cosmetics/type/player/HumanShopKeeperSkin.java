/*
 * Shop keeper skin shown as a human NPC with a custom skin instead of a Bukkit mob. The NPC is
 * added to the world, then kept out of players' tab lists by REMOVE_PLAYER info packets: once for
 * every current user after a delay, and again for each later joiner through handleJoin, which
 * replays every profile in the shared activeProfiles list. Unlike the inherited path, this one
 * does not apply handleEntity or AIUtils.handleNBT; only afterSpawn runs.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.player;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ReflectionUtils;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.WorldServer;
import net.minecraft.server.v1_8_R3.WorldSettings;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.util.CraftChatMessage;
import org.bukkit.entity.LivingEntity;

@SuppressWarnings({ "unchecked" })
public abstract class HumanShopKeeperSkin extends AbstractShopKeeperSkin {

    // Holds the profile of every NPC spawned through spawnShopKeeper, in spawn order; handleJoin
    // sends a removal for each one.
    public static final List<GameProfile> activeProfiles = new ArrayList<>();

    public abstract String getSkin();
    protected abstract String getSignature();

    public LivingEntity spawnShopKeeper(Location l) {
        final HumanNPC npc = new HumanNPC(l, this.getSkin(), this.getSignature());

        final WorldServer world = ((CraftWorld) l.getWorld()).getHandle();
        world.addEntity(npc);
        // Takes the NPC back out of the world's players list after addEntity, leaving it in the
        // world as an entity only.
        world.players.remove(npc);
        activeProfiles.add(npc.getProfile());

        // Sent after a 25L delay rather than at once, to each user in Users.getUserList at the
        // moment the task runs.
        Schedulers.runTaskLater(() -> {
            for (User user : Users.getUserList(User.class)) {
                hideTablist(npc.getProfile(), user);
            }
        }, 25L);

        final LivingEntity entity = (LivingEntity) npc.getBukkitEntity();
        this.afterSpawn(entity);
        return entity;
    }

    public static void handleJoin(User user) {
        // remove the active NPC profiles from the joining user's tab list
        for (GameProfile profile : activeProfiles) {
            hideTablist(profile, user);
        }
    }

    private static void hideTablist(GameProfile gameProfile, User user) {
        final PacketPlayOutPlayerInfo packet = new PacketPlayOutPlayerInfo();
        // One entry for the profile, with 1 and NOT_SET as the other fields and the name converted
        // by CraftChatMessage, first component only.
        final PacketPlayOutPlayerInfo.PlayerInfoData data = packet.new PlayerInfoData(gameProfile, 1, WorldSettings.EnumGamemode.NOT_SET, CraftChatMessage.fromString(gameProfile.getName())[0]);
        final List<PacketPlayOutPlayerInfo.PlayerInfoData> players = (List<PacketPlayOutPlayerInfo.PlayerInfoData>) getValue(packet, "b");

        players.add(data);

        setValue(packet, "a", PacketPlayOutPlayerInfo.EnumPlayerInfoAction.REMOVE_PLAYER);
        setValue(packet, "b", players);

        user.sendPacket(packet);
    }

    private static void setValue(Object obj, String name, Object value) {
        try {
            ReflectionUtils.setValue(obj, true, name, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Object getValue(Object obj, String name) {
        try {
            return ReflectionUtils.getValue(obj, true, name);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
