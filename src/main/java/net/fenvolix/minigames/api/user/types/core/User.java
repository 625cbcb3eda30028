package net.fenvolix.minigames.api.user.types.core;

import com.cryptomorin.xseries.XSound;

import java.util.List;

import net.fenvolix.minigames.api.menu.Menu;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.LazyLocation;
import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.TextComponent;
import net.minecraft.server.v1_8_R3.Packet;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Class representing a core user
 */
public interface User extends Sender, Player {

    /**
     * Open a menu for this user
     *
     * @param menu is the menu
     */
    void openInventory(Menu menu);

    /**
     * Give an item to the player, if the inventory is full, the item will be dropped below the player.
     * @param item new item
     * @return if item was added to inventory
     */
    boolean giveItem(ItemStack item);

    /**
     * Send an actionbar message
     *
     * @param message is message
     */
    void sendActionbar(String message);

    /**
     * Send a title to the player
     *
     * @param fadeIn   fade in ticks
     * @param stay     stay ticks
     * @param fadeOut  fade out ticks
     * @param title    is the title
     * @param subtitle is the subtitle
     */
    void sendTitle(int fadeIn, int stay, int fadeOut, String title, String subtitle);

    /**
     * Send a message centered in the chat
     *
     * @param string message
     */
    void sendCenteredMessage(String string);

    /**
     * Send a message centered in the chat
     *
     * @param component message
     */
    default void sendCenteredMessage(TextComponent component) {
        // Only this component's own text is sent, so formatting, click or hover events and any
        // extra child components are dropped.
        sendCenteredMessage(component.getText());
    }

    /**
     * Get a player's ping
     *
     * @return player ping
     */
    int getPing();

    /**
     * Send a packet to this player
     *
     * @param packet is the packet
     */
    void sendPacket(Packet packet);

    /**
     * Get the craft-player of a player.
     * Only use for nms purposes
     *
     * @return player
     */
    CraftPlayer getCraftPlayer();

    /**
     * Get a list of user near this user
     *
     * @param x radius x
     * @param y radius y
     * @param z radius z
     * @return list of users
     */
    List<User> getNearbyUser(double x, double y, double z);

    /**
     * Get a list of user near this user
     *
     * @param x     radius x
     * @param y     radius y
     * @param z     radius z
     * @param clazz custom user type
     * @param <T>   class type
     * @return list of users
     */
    <T extends User> List<T> getNearbyUser(double x, double y, double z, Class<T> clazz);

    /**
     * Play a sound to this player without using XSound, which is
     * highly recommended as to support the latest version
     *
     * @param sound is sound
     */
    @Deprecated
    default void playSound(Sound sound) {
        // Defaults to volume and pitch 1.0, which play the sound at its normal loudness and pitch.
        playSound(sound, 1.0f, 1.0f);
    }

    /**
     * Play a sound to this player without using XSound, which is
     * highly recommended as to support the latest version
     *
     * @param sound   is sound
     * @param volume  volume
     * @param pitch   pitch
     */
    @Deprecated
    void playSound(Sound sound, float volume, float pitch);

    /**
     * Play a sound to this player
     *
     * @param sound     is sound
     */
    default void playSound(XSound sound) {
        // Same defaults as the deprecated Sound overload: volume 1.0 and pitch 1.0.
        playSound(sound, 1.0f, 1.0f);
    }

    /**
     * Play a sound to this player
     *
     * @param sound   is sound
     * @param volume  volume
     * @param pitch   pitch
     */
    void playSound(XSound sound, float volume, float pitch);

    /**
     * Kick a player with a specific reason
     *
     * @param reason is reason
     */
    void kick(String reason);

    /**
     * Get the player's helmet
     *
     * @return item stack
     */
    ItemStack getHelmet();

    /**
     * Set this user's helmet
     *
     * @param helmet is the new helmet
     */
    void setHelmet(ItemStack helmet);

    /**
     * Set this user's helmet
     *
     * @param builder is the new helmet
     */
    default void setHelmet(ItemBuilder builder) {
        // The builder is turned into an ItemStack once, here; later changes to the builder do not
        // reach the worn helmet.
        setHelmet(builder.toItemStack());
    }

    /**
     * Get the player's chestplate
     *
     * @return item stack
     */
    ItemStack getChestplate();

    /**
     * Set a user's chestplate
     *
     * @param chestplate is the chestplate
     */
    void setChestplate(ItemStack chestplate);

    /**
     * Set this user's chestplate
     *
     * @param builder is the new chestplate
     */
    default void setChestplate(ItemBuilder builder) {
        // Converted once at call time; later edits to the builder do not change the equipped
        // chestplate.
        setChestplate(builder.toItemStack());
    }

    /**
     * Get the player's leggings
     *
     * @return item stack
     */
    ItemStack getLeggings();

    /**
     * Set this user's leggings
     *
     * @param leggings is the new leggings
     */
    void setLeggings(ItemStack leggings);

    /**
     * Set this user's leggings
     *
     * @param builder is the new leggings
     */
    default void setLeggings(ItemBuilder builder) {
        // Converted once at call time; later edits to the builder do not change the equipped
        // leggings.
        setLeggings(builder.toItemStack());
    }

    /**
     * Get the player's boots
     *
     * @return item stack
     */
    ItemStack getBoots();

    /**
     * Set this user's boots
     *
     * @param boots is the new boots
     */
    void setBoots(ItemStack boots);

    /**
     * Set this user's boots
     *
     * @param builder is the new boots
     */
    default void setBoots(ItemBuilder builder) {
        // Converted once at call time; later edits to the builder do not change the equipped
        // boots.
        setBoots(builder.toItemStack());
    }

    /**
     * Clear a player's armor
     */
    default void clearArmor() {
        // Each slot gets its own AIR stack rather than one shared instance, and every slot is set
        // to AIR so it shows empty. The order of the four calls does not matter.
        setHelmet(new ItemStack(Material.AIR));
        setChestplate(new ItemStack(Material.AIR));
        setLeggings(new ItemStack(Material.AIR));
        setBoots(new ItemStack(Material.AIR));
    }

    /**
     * Get the last ticked value of an object
     *
     * @param key is the unique object name
     * @return last tick
     */
    long getLastTicked(String key);

    /**
     * Get the raw last ticked value
     *
     * @param key is the unique object name
     * @return tick
     */
    long getLastTickedRaw(String key);

    /**
     * Remove last tick
     * @param key is object name
     */
    void removeLastTicked(String key);

    /**
     * Format last ticked into a friendly format
     *
     * @param tick is tick value
     * @return string
     */
    String formatLastTicked(long tick);

    /**
     * Format last ticked into a friendly format
     *
     * @param tick      is tick value
     * @param precision is decimal precision
     * @return string
     */
    String formatLastTicked(long tick, int precision);

    /**
     * Set a player's last tick value on an item
     *
     * @param object item name
     * @param tick   last tick amount
     */
    void setLastTicked(String object, long tick);

    /**
     * Send this user to a new location
     *
     * @param location is new location
     */
    void teleport(LazyLocation location);

    /**
     * Cleanup player
     */
    void cleanup();

    /**
     * Send a message using basecomponent chat
     * @param component base text component
     */
    @Override
    void sendMessage(BaseComponent component);

    /**
     * Send a message using basecomponent chat
     * @param component base text component
     */
    @Override
    void sendMessage(BaseComponent[] component);

    /**
     * Send a user to a new server
     * @param server server
     * @param type connection type
     */
    void sendToServer(String server, ConnectionType type);

    /**
     * Send a user to a new server
     * @param server server
     */
    void sendToServer(String server);

    /**
     * Check if the user has an object
     * @param key key
     * @return has object
     */
    boolean hasObject(String key);

    /**
     * Set an object to the user
     * @param key key
     * @param object object
     */
    void setObject(String key, Object object);

    /**
     * Get an object from a user
     * @param key key
     * @return object
     */
    Object getObject(String key);

    /**
     * Remove an object from a user
     * @param key key
     */
    void removeObject(String key);

    /**
     * Get an object from a user
     * @param key key
     * @param clazz object class
     * @param <T> object type
     * @return object
     */
    <T> T getObject(String key, Class<T> clazz);

    /**
     * Get the last spawn location
     * @return location or null
     */
    LazyLocation getSpawnLocation();

    /**
     * Set the spawn location
     * @param lazyLocation spawn location
     */
    void setSpawnLocation(LazyLocation lazyLocation);

    /**
     * Check if the player has moved from their spawn location
     * @return has moved
     */
    default boolean hasMoved() {
        // With no recorded spawn location, the user always counts as not having moved.
        if (getSpawnLocation() == null) {
            return false;
        }

        // Comparing the squared distance to 1 means a move of at least one block, with no square
        // root needed. For example, 0.8 on x plus 0.6 on z gives 0.64 + 0.36 = 1.0, which counts
        // as moved. Bukkit's distanceSquared throws if the two locations are in different worlds.
        return getSpawnLocation().getLocation().distanceSquared(getLocation()) >= 1;
    }
}
