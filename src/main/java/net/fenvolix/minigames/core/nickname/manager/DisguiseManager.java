/*
 * Changes the name and skin a player carries by writing a new GameProfile into the server-side
 * EntityHuman through reflection. disguise records the real name and nickname in NameManager,
 * handles lobby flight, and swaps the textures property, saving the real textures by UUID.
 * undisguise builds a profile with the real name from NameManager and puts the saved textures
 * back. Saved textures stay in the map until undisguise or cleanup removes them, so cleanup runs
 * on quit. If the field lookup in the constructor fails, the exception is printed and gameProfile
 * stays null.
 */
package net.fenvolix.minigames.core.nickname.manager;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.nickname.NickModule;
import net.fenvolix.minigames.core.nickname.event.NicknameRemovedEvent;
import net.fenvolix.minigames.core.users.ScoreboardUser;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.rank.Rank;
import net.minecraft.server.v1_8_R3.EntityHuman;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;

public class DisguiseManager {

    /**
     * Reflective handle to EntityHuman's profile field, used only by undisguise to assign the
     * rebuilt profile.
     */
    private Field gameProfile;
    /**
     * Real textures taken out by updateSkin, keyed by player UUID.
     */
    private final Map<UUID, Collection<Property>> realTextures = new HashMap<>();

    public DisguiseManager() {
        try {
            // Obfuscated NMS name of the GameProfile field in EntityHuman
            String GAMEPROFILE_FIELD_NAME = "bH";
            // The lookup depends on the exact v1_8_R3 EntityHuman class imported above.
            this.gameProfile = EntityHuman.class.getDeclaredField(GAMEPROFILE_FIELD_NAME);
            this.gameProfile.setAccessible(true);
            // Clears the FINAL flag (see unfinalize) so the later set in undisguise writes to a
            // non-final field.
            unfinalize(this.gameProfile);
        } catch (NoSuchFieldException | SecurityException | IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @SuppressWarnings("deprecation")
    public void undisguise(Player p) throws SecurityException, IllegalArgumentException {
        EntityHuman ep = ((CraftPlayer) p).getHandle();
        GameProfile oldProfile = ep.getProfile();

        GameUser user = Users.getUser(p, GameUser.class);
        if (user == null) return;

        // Donators get flight turned on again regardless of server mode.
        if (user.isDonator()) {
            p.setAllowFlight(true);
            p.setFlying(true);
        }

        // The event fires before the swap, so listeners still see the disguised profile on the
        // entity.
        Bukkit.getServer().getPluginManager().callEvent(new NicknameRemovedEvent(user));

        // Keeps the same UUID with the real name and copies every property, so any property
        // without saved textures carries over unchanged.
        GameProfile newProfile = new GameProfile(oldProfile.getId(), NickModule.getInstance().getNameManager().getRealName(user));
        newProfile.getProperties().putAll(oldProfile.getProperties());
        // remove both reads and forgets the saved textures; with none saved, the current textures
        // stay in place.
        Collection<Property> real = realTextures.remove(p.getUniqueId());
        if (real != null) {
            newProfile.getProperties().removeAll("textures");
            newProfile.getProperties().putAll("textures", real);
        }
        try {
            // Only the server-side profile object is replaced; no packets are sent from here.
            this.gameProfile.set(ep, newProfile);
        } catch (IllegalArgumentException | IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    public void disguise(Player p, String nickName) throws SecurityException, IllegalArgumentException {
        String oldName = p.getName();

        // The current name is stored as the real name and the nickname is stored beside it, both
        // by UUID, so the real name can be looked up later.
        NickModule.getInstance().getNameManager().add(p.getUniqueId(), oldName);
        NickModule.getInstance().getNameManager().addNickName(p.getUniqueId(), nickName);

        if (API.getMode() == GType.LOBBY) {
            // Runs on a later task in the lobby: a user allowed to fly whose disguised rank is
            // below RANK_1 loses flight and is told why; RANK_1 or higher keeps it.
            Schedulers.runTask(() -> {
                if (p.getAllowFlight()) {
                    GameUser u = Users.getUser(p, GameUser.class);
                    if (u != null && u.getDisguisedRank().isAtLeast(Rank.RANK_1)) return;
                    p.setFlying(false);
                    p.setAllowFlight(false);
                    p.sendMessage(Utils.color("&c\u25BA &7Your Fly mode has been &cdisabled &7because you are disguised."));
                }
            });
        }

        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Player " + oldName + " was disguised as " + nickName);

        ScoreboardUser user = Users.getUser(p, ScoreboardUser.class);
        // Without a ScoreboardUser the skin and name tag stay as they are, though both names are
        // already stored.
        if (user == null) return;

        updateSkin(p);

        // The name tag update is deferred to a scheduled task rather than run inline.
        Schedulers.runTask(user::adjustNameTag);
    }

    public void cleanup(Player p) {
        realTextures.remove(p.getUniqueId());
    }

    private void updateSkin(Player profile) {
        try {
            // removeAll returns and clears the current textures; putIfAbsent keeps the first saved
            // set, so disguising twice does not replace the real textures with the fixed one put
            // in next.
            realTextures.putIfAbsent(profile.getUniqueId(), ((CraftPlayer) profile).getProfile().getProperties().removeAll("textures"));
            ((CraftPlayer) profile).getProfile().getProperties().put("textures", new Property("textures",
                    "eyJ0aW1lc3RhbXAiOjE1NjEzODc5MDIyNDUsInByb2ZpbGVJZCI6IjljZDM0OWY2MzVkZjQ3YzBiMzZkYjQ4Njg3YWYzYjFiIiwicHJvZmlsZU5hbWUiOiJKdXN0VGhpZW1vIiwic2lnbmF0dXJlUmVxdWlyZWQiOnRydWUsInRleHR1cmVzIjp7IlNLSU4iOnsidXJsIjoiaHR0cDovL3RleHR1cmVzLm1pbmVjcmFmdC5uZXQvdGV4dHVyZS9hNTYxMmM2MGRlNGU3NjlmMjFiMDkwOTU0N2YzY2FjOGUwN2UwZjU5MWQ1NjhjZTA2MmMwZTEzYjYwOWQxZWE3In19fQ==",
                    "CvBsEoVageOpecXiWB8Wrz6ANaAKhPwz9BOFefRG4UFNUETQxjMjr+OEITGOwrRCkhXnRXWeoqQbDumy94aA7b76VgYIjSqNZ8yDPtJGlr8oDjpSJrG5KVLg3wU94MdFl24wf4dEQNzRUvj0xrDF6T8G38yyIGBFpNbTao8Fyb/e/geE1Ew+L0ow0HFiRKqkGxJszpK1nC4Djez/IIDP7iAxLSaVxEXm5usLRdhq8HdXSy94vrkpv8oZmzmrm1k71jKMwLxEW7lBB8DJ6KYkL41dlfQt4lT8WEf0lq8srLw5s+15JSjhaUX2h+nmQXTwicfXYP4wr1M5VV4FEfjXpokNduvUJWGJXC3iv01EzUO71htBx1WycS4EeFXkaJKoFrKXOWSv9WME6XoLBfbNeSnZnDdt6YJEdDGWXdcCaO8k9BMiX2uzr6BUhasvyCMiLwvf2V8iFlwX16iqGgDkPkAXtO9nmWwfFtPXktK0P85QWo8J/ctKCLkH4Mt4dFGZUhxjMv+aiG1+dsNfszmKobVOC9dli/RoW+NXqMWIuGOej9iLVmCQtQIuu/uEijxRhBJn/zsf0yvh7S5ueukII0mkXUA4sWmHuL/yMYCQRejP00zVcAUdWsFdxxa8opJih0SdrgDFzTuh2ItTaj4Zs4HBRQQ0XLo9TgZRWw+ZfzI="
            ));
        } catch (Exception e) {
            // Failures are printed, not thrown, so disguise still goes on to the name tag step.
            e.printStackTrace();
        }
    }

    private void unfinalize(Field field) throws NoSuchFieldException, SecurityException, IllegalArgumentException, IllegalAccessException {
        Field modifiersField = Field.class.getDeclaredField("modifiers");
        modifiersField.setAccessible(true);
        // Clears only the FINAL bit, using the internal modifiers field of
        // java.lang.reflect.Field, and keeps the other flags.
        modifiersField.setInt(field, field.getModifiers() & ~Modifier.FINAL);
    }

}
