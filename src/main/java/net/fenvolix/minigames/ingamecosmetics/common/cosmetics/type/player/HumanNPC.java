/*
 * A server-side player entity used as an NPC: it is built from a location plus skin texture and
 * signature, gets a generated profile, swaps in a FakePlayerConnection and ignores all damage.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.player;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.util.Random;
import java.util.UUID;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.player.handler.FakePlayerConnection;
import net.minecraft.server.v1_8_R3.DamageSource;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.WorldSettings;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;

public class HumanNPC extends EntityPlayer {

    public HumanNPC(Location location, String skin, String signature) {
        super(((CraftWorld) location.getWorld()).getHandle().getMinecraftServer(), ((CraftWorld) location.getWorld()).getHandle(), makeProfile(skin, signature), new PlayerInteractManager(((CraftWorld) location.getWorld()).getHandle()));

        this.playerInteractManager.b(WorldSettings.EnumGamemode.SURVIVAL);

        this.playerConnection = new FakePlayerConnection(this);

        // Only x, y and z are copied; the location's yaw and pitch are not applied here.
        this.setPosition(location.getX(), location.getY(), location.getZ());
    }

    @Override
    public boolean damageEntity(DamageSource source, float damage) {
        return false;
    }

    private static GameProfile makeProfile(String skin, String signature) {
        // The name is npc_ plus a number below Integer.MAX_VALUE, so it has at most 10 digits and
        // 14 characters, as in npc_2147483646; the random UUID gives each NPC a fresh identity.
        final GameProfile profile = new GameProfile(UUID.randomUUID(), "npc_" + new Random().nextInt(Integer.MAX_VALUE));
        profile.getProperties().put("textures", new Property("textures", skin, signature));

        return profile;
    }
}
