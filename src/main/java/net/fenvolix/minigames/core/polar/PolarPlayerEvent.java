/*
 * Bukkit listener that gives private-game hotbar items to players who join during the lobby and
 * acts on right-clicks of those items before the game starts. The item materials and names depend
 * on whether the server type is FENVOLIX. The game owner can shut the server down, toggle the
 * start timer or open the settings; any player can do this when the owner is
 * FakePrivateGame.FAKE_ID. Any player can use the team selector, which fires a
 * PolarTeamSelectorUseEvent. PolarMinigame.registerEvents registers this listener.
 */
package net.fenvolix.minigames.core.polar;

import java.util.UUID;

import net.raldenix.polar.api.PolarAPI;
import net.raldenix.polar.common.messages.collection.minigames.privategame.MessageShutdownPrivateGame;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.FakePrivateGame;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;

public class PolarPlayerEvent implements Listener {

    /**
     * These items are built once, when the class loads, from the server type reported at that
     * moment; clicks are matched against them with isSimilar.
     */
    public static final ItemStack SHUTDOWN_SERVER = new ItemBuilder(MinigameCore.getServerType() == ServerType.FENVOLIX ? Material.BARRIER : Material.REDSTONE).setName(
            MinigameCore.getServerType() != ServerType.FENVOLIX ? "&c&lShutdown Server &7► &fRight Click" : "&c&lShutdown Server&7 (Right Click)"
    ).toItemStack();

    public static final ItemStack SKIP_TIMER = new ItemBuilder(Material.EMPTY_MAP).setName(
            MinigameCore.getServerType() != ServerType.FENVOLIX ? "&b&lToggle Timer &7► &fRight Click" : "&b&lToggle Timer&7 (Right Click)"
    ).toItemStack();

    public static final ItemStack TEAM_SELECTOR = new ItemBuilder(Material.COMPASS).setName(
            MinigameCore.getServerType() != ServerType.FENVOLIX ? "&e&lSelect Team &7► &fRight Click" : "&e&lTeams&7 (Right Click)"
    ).toItemStack();

    public static final ItemStack GAME_SETTINGS = new ItemBuilder(MinigameCore.getServerType() == ServerType.FENVOLIX ? Material.REDSTONE_COMPARATOR : Material.COMMAND).setName(
            MinigameCore.getServerType() != ServerType.FENVOLIX ? "&6&lGame Settings &7► &fRight Click" : "&6&lGame Settings&7 (Right Click)"
    ).toItemStack();

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        // Items are only handed out while the lobby is open, so players who join later get none.
        if (GameState.getState() != GameState.IN_LOBBY) {
            return;
        }

        // Every joiner gets the team selector except in THEBRIDGE; addItem puts it in the first
        // free slot.
        if (PolarMinigame.getPrivateGame() != null && MinigameCore.getGameType() != GameType.THEBRIDGE) {
            event.getPlayer().getInventory().addItem(TEAM_SELECTOR);
        }

        // The owner's controls go into fixed slots 4 to 6 and replace whatever was in them.
        if (PolarMinigame.getPrivateGame() != null && PolarMinigame.getPrivateGame().getOwner().equals(event.getPlayer().getUniqueId())) {
            event.getPlayer().getInventory().setItem(6, SHUTDOWN_SERVER);
            event.getPlayer().getInventory().setItem(5, SKIP_TIMER);
            event.getPlayer().getInventory().setItem(4, GAME_SETTINGS);
        }
    }

    @EventHandler
    public void onJoin(PlayerInteractEvent event) {
        // Only players registered as a GameUser can use these items.
        GameUser user = Users.getUser((Entity) event.getPlayer(), GameUser.class);
        if (user == null) {
            return;
        }

        // Matching on "RIGHT" accepts right-clicks on air and on blocks alike.
        if (!GameState.isPreGame() || !event.getAction().name().contains("RIGHT") || event.getItem() == null) {
            return;
        }

        if (PolarMinigame.getPrivateGame() != null) {
            UUID owner = PolarMinigame.getPrivateGame().getOwner();
            // A game whose owner is FAKE_ID lets any player use the owner controls.
            if (owner.equals(user.getUniqueId()) || owner.equals(FakePrivateGame.FAKE_ID)) {
                if (event.getItem().isSimilar(SHUTDOWN_SERVER)) {
                    // Polar is told about the shutdown, with the owner's id, before this server
                    // disables itself.
                    MessageShutdownPrivateGame message = new MessageShutdownPrivateGame(owner);
                    PolarAPI.getInstance().sendMessage(message);
                    MinigameCore.getServerLoad().onServerDisable();
                    // The click is cancelled and the inventory refreshed so that the item is not
                    // used as normal and the client shows the item correctly.
                    event.setCancelled(true);
                    user.updateInventory();
                }else if(event.getItem().isSimilar(SKIP_TIMER)) {
                    skipTimer(Users.getUser(user));
                    event.setCancelled(true);
                    user.updateInventory();
                }else if (event.getItem().isSimilar(GAME_SETTINGS)) {
                    user.chat("/pg settings");
                    event.setCancelled(true);
                    user.updateInventory();
                }
            }
        }

        // Checked after the owner branch and open to every player, so an owner can also use the
        // team selector.
        if (PolarMinigame.getPrivateGame() != null && event.getItem().isSimilar(TEAM_SELECTOR)) {
            Bukkit.getServer().getPluginManager().callEvent(new PolarTeamSelectorUseEvent(Users.getUser(user)));
            event.setCancelled(true);
            user.updateInventory();
        }
    }

    /**
     * Toggles between starting and pausing. If the game is not being forced to start and is not
     * STARTING, it forces a start and shows a title to every user. Otherwise it forces a stop,
     * goes back to IN_LOBBY and sends the message only to the player who clicked. For example, a
     * first click starts the countdown and a second click pauses it.
     */
    private void skipTimer(User user) {
        if (!GameEngine.FORCE_START && GameState.getState() != GameState.STARTING) {
            GameEngine.FORCE_STOP = false;
            GameEngine.FORCE_START = true;
            GameState.setState(GameState.STARTING);
            for (User users : Users.getUserList(User.class)) {
                users.sendTitle(2, 40, 2, "", (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&6&l" : "&c&l") + user.getDisplayName() + "&r&e has skipped the timer!");
            }
            return;
        }
        GameEngine.FORCE_START = false;
        GameEngine.FORCE_STOP = true;
        GameState.setState(GameState.IN_LOBBY);
        user.msg(Utils.color(MinigameCore.getErrorPrefix() + "&7Timer has been paused."));
    }
}
