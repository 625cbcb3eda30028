/*
 * Implements the plugin's User on top of a Bukkit player. It adds per-user millisecond timers
 * keyed by string, a map of arbitrary objects, a spawn location, and action bar and title messages
 * sent as raw v1_8_R3 packets through the CraftPlayer handle's connection. A user built from a
 * name has no player until completeSetup or completePlayer supplies one. Packet, ping and item
 * methods cast or use that player. cleanup drops both maps, so timer and object calls need to come
 * before it; only removeObject checks for the dropped map.
 */
package net.fenvolix.minigames.core.users.core.impl;

import com.cryptomorin.xseries.XSound;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.menu.Menu;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.users.core.bukkit.BukkitPlayer;
import net.fenvolix.minigames.core.utils.time.DurationFormatter;
import net.fenvolix.minigames.util.LazyLocation;
import net.fenvolix.minigames.util.Utils;
import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.Packet;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;
import net.minecraft.server.v1_8_R3.PacketPlayOutTitle;
import net.minecraft.server.v1_8_R3.PlayerConnection;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class UserImpl extends BukkitPlayer implements User {

    // --- Private Fields

    private Map<String, Long> tickedMap = Maps.newHashMap();
    /**
     * Holds values stored by identifier. The typed getObject filters them by class.
     */
    private Map<String, Object> objectMap = Maps.newHashMap();
    private LazyLocation spawnLocation;

    /**
     * Kept alongside the superclass copy for the packet and item methods. It is null for a
     * name-only user until setup completes.
     */
    private Player player;

    // --- Constructors

    public UserImpl(Player player) {
        super(player);
        this.player = player;
    }

    public UserImpl(String name) {
        super(name);
    }

    // --- Public Methods

    @Override
    public void completeSetup(Player player) {
        super.completeSetup(player);
        this.player = player;
    }

    @Override
    public void completePlayer(Player player) {
        super.completePlayer(player);
        this.player = player;
    }


    @Override
    public void openInventory(Menu menu) {
        menu.openMenu(getPlayer());
    }

    @Override
    public boolean giveItem(ItemStack item) {
        return Utils.giveItemStack(player, item);
    }

    @Override
    public String formatLastTicked(long time) {
        // Integer division turns milliseconds into whole seconds, so 1999 becomes 1. When the
        // formatter answers "now", the text "1" is returned instead.
        String format = DurationFormatter.CONCISE.format(time / 1000);
        return format.equalsIgnoreCase("now") ? String.valueOf(1) : format;
    }

    @Override
    public String formatLastTicked(long time, int round) {
        // Divides by 1000D so the fraction is kept: 1500 ms gives 1.5 before Utils.round is
        // applied with 1.
        return String.valueOf(Utils.round(time / 1000D, 1));
    }

    @Override
    public long getLastTicked(String identifier) {
        Long timeLeft = tickedMap.get(identifier);
        // The stored value is read as an absolute millisecond time. The result is that time minus
        // now: 5000 for a time five seconds ahead, and negative once it has passed. An unknown
        // identifier gives 0.
        if (timeLeft != null) {
            return timeLeft - System.currentTimeMillis();
        }
        return 0;
    }

    @Override
    public long getLastTickedRaw(String identifier) {
        Long timeLeft = tickedMap.get(identifier);
        // Returns the stored timestamp unchanged, or 0 when the identifier has none.
        if (timeLeft != null) {
            return timeLeft;
        }
        return 0;
    }

    @Override
    public void removeLastTicked(String identifier) {
        tickedMap.remove(identifier);
    }

    @Override
    public void setLastTicked(String identifier, long time) {
        // Stores the value as given. getLastTicked subtracts the current time from it, so
        // System.currentTimeMillis() + 3000 reads back as about 3000.
        tickedMap.put(identifier, time);
    }

    @Override
    public void teleport(LazyLocation location) {
        Location loc = location.getLocation();

        // A LazyLocation can resolve to null. The player then gets an error message and stays
        // where they are.
        if (loc == null) {
            msg(MinigameCore.getErrorPrefix() + "Something went wrong.");
            return;
        }

        teleport(loc);
    }

    @Override
    public void cleanup() {
        // Releases both maps. Any timer or object call after this finds a null map.
        tickedMap = null;

        if (objectMap != null) {
            objectMap.clear();
            objectMap = null;
        }
    }

    @Override
    public void sendActionbar(String msg) {
        // The colored text is escaped and wrapped as a JSON text component. Chat position 2 shows
        // it above the hotbar rather than in the chat window.
        IChatBaseComponent ABchat = IChatBaseComponent.ChatSerializer.a("{\"text\": \"" + escapeJson(Utils.color(msg)) + "\"}");
        PacketPlayOutChat ABpacket = new PacketPlayOutChat(ABchat, (byte) 2);
        sendPacket(ABpacket);
    }

    @Override
    public void sendTitle(int fadeIn, int stay, int fadeOut, String title, String subtitle) {
        // Title and subtitle are each optional and are skipped when null. The timings packet is
        // always sent, last, with values in ticks.
        if (title != null) {
            PacketPlayOutTitle titlePacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.TITLE,
                IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + escapeJson(Utils.color(title)) + "\"}"));
            sendPacket(titlePacket);
        }

        if (subtitle != null) {
            PacketPlayOutTitle titlePacket = new PacketPlayOutTitle(PacketPlayOutTitle.EnumTitleAction.SUBTITLE,
                IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + escapeJson(Utils.color(subtitle)) + "\"}"));
            sendPacket(titlePacket);
        }

        PacketPlayOutTitle packetTimings = new PacketPlayOutTitle(fadeIn, stay, fadeOut);
        sendPacket(packetTimings);
    }

    // Escapes backslashes and quotes so the text stays a valid JSON string value
    private static String escapeJson(String s) {
        if (s == null) {
            return null;
        }
        // Backslashes are doubled first, so the backslashes added before quotes are not doubled
        // again: a"b becomes a\"b.
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public void sendCenteredMessage(String message) {
        Utils.sendCenteredMessage(this, message);
    }

    @Override
    public int getPing() {
        // Reads the latency that the server handle keeps for this player.
        return getCraftPlayer().getHandle().ping;
    }

    @Override
    public void sendPacket(Packet packet) {
        // Null packets are ignored. Otherwise the packet is written straight to this player's
        // connection.
        if (packet != null) {
            PlayerConnection connection = getCraftPlayer().getHandle().playerConnection;
            connection.sendPacket(packet);
        }
    }

    @Override
    public CraftPlayer getCraftPlayer() {
        // Casts the stored player. This needs a CraftBukkit player, and it returns null for a
        // name-only user before setup.
        return (CraftPlayer) player;
    }

    @Override
    public List<User> getNearbyUser(double x, double y, double z) {
        // Accepts every kind of user by asking for the base User type.
        return getNearbyUser(x, y, z, User.class);
    }

    @Override
    public <T extends User> List<T> getNearbyUser(double x, double y, double z, Class<T> clazz) {
        List<T> nearbyUsers = Lists.newArrayList();

        for (Entity entity : getNearbyEntities(x, y, z)) {
            // Searches a box of x, y, z around the player. Entities that Users.getUser cannot map
            // to the requested type give null and are left out.
            T user = Users.getUser(entity, clazz);

            if (user != null) {
                nearbyUsers.add(user);
            }
        }

        return nearbyUsers;
    }

    @Deprecated
    @Override
    public void playSound(Sound sound, float volume, float pitch) {
        // Plays the sound at the player's own location.
        playSound(getLocation(), sound, volume, pitch);
    }

    @Override
    public void playSound(XSound sound, float volume, float pitch) {
        // Sounds that XSound reports as unsupported on this server are skipped silently.
        if (sound.isSupported()) {
            playSound(getLocation(), sound.parseSound(), volume, pitch);
        }
    }

    @Override
    public void kick(String msg) {
        // Colors the kick message before it is shown.
        kickPlayer(Utils.color(msg));
    }

    @Override
    public ItemStack getHelmet() {
        // Armor accessors delegate to the player's inventory slots.
        return getInventory().getHelmet();
    }

    @Override
    public void setHelmet(ItemStack item) {
        getInventory().setHelmet(item);
    }

    @Override
    public ItemStack getChestplate() {
        return getInventory().getChestplate();
    }

    @Override
    public void setChestplate(ItemStack item) {
        getInventory().setChestplate(item);
    }

    @Override
    public ItemStack getLeggings() {
        return getInventory().getLeggings();
    }

    @Override
    public void setLeggings(ItemStack item) {
        getInventory().setLeggings(item);
    }

    @Override
    public ItemStack getBoots() {
        return getInventory().getBoots();
    }

    @Override
    public void setBoots(ItemStack item) {
        getInventory().setBoots(item);
    }

    @Override
    public void sendMessage(BaseComponent baseComponent) {
        // Component messages go through the Spigot sender, not the plain-text msg path.
        spigot().sendMessage(baseComponent);
    }

    @Override
    public void sendMessage(BaseComponent... baseComponents) {
        spigot().sendMessage(baseComponents);
    }

    @Override
    public void sendToServer(String server, ConnectionType connectionType) {
        // Hands the transfer to the PandaAPI with the chosen connection type. The overload below
        // leaves the type out.
        API.getPandaAPI().sendPlayerToServer(getPlayer(), server, connectionType);
    }

    @Override
    public void sendToServer(String server) {
        API.getPandaAPI().sendPlayerToServer(getPlayer(), server);
    }

    @Override
    public boolean hasObject(String identifier) {
        return objectMap.containsKey(identifier);
    }

    @Override
    public void setObject(String identifier, Object object) {
        objectMap.put(identifier, object);
    }

    @Override
    public Object getObject(String identifier) {
        return objectMap.get(identifier);
    }

    @Override
    public void removeObject(String identifier) {
        if (objectMap != null) {
            objectMap.remove(identifier);
        }
    }

    @Override
    public <T> T getObject(String identifier, Class<T> clazz) {
        Object o = objectMap.get(identifier);
        // isInstance is false for both null and a value of another type, so either case returns
        // null.
        if (clazz.isInstance(o)) {
            return clazz.cast(o);
        }
        return null;
    }

    @Override
    public LazyLocation getSpawnLocation() {
        return spawnLocation;
    }

    @Override
    public void setSpawnLocation(LazyLocation spawnLocation) {
        this.spawnLocation = spawnLocation;
    }
}
