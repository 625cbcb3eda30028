/*
 * Stand-in for the Minecraft server's entry point (CraftBukkit's Main): starts the stand-in server and
 * reads its console from standard input. Not the real server; see README.md.
 *
 * Console lines (each runs on the main thread between ticks; the server's time runs on between lines):
 * a console command (op <name>, deop <name>, stop, plug-in commands), join <name>, quit <name>,
 * chat <name> <text> (text starting with / is a command), damage <victim> <attacker|cause> <amount>,
 * click <name> <raw slot> [click type], use <name> [hotbar slot] [action], tick <n>.
 */
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Level;

import org.bukkit.Material;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandException;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import stubs.NetworkConsole;
import stubs.PasteServer;

public final class Main {

    /** Everything the server prints (console log and what players receive), in order, for tests to read. */
    public static final List<String> TRANSCRIPT = new CopyOnWriteArrayList<>();
    private static volatile CraftServer server;
    private static boolean pasteStarted;

    private Main() {
    }

    /** Prints one line on the console and records it in the transcript. */
    public static void print(String line) {
        TRANSCRIPT.add(line);
        System.out.println(line);
    }

    /** The text without its colour codes (§x). */
    public static String stripColor(String text) {
        return text == null ? null : text.replaceAll("(?i)§[0-9A-FK-OR]", "");
    }

    /**
     * Starts a server working in directory: loads directory/plugins/*.jar and the given plug-in jars or class
     * directories holding a plugin.yml (e.g. target/classes), enables them and returns once it is ready.
     */
    public static synchronized CraftServer start(File directory, File... plugins) {
        if (server != null && server.isRunning())
            throw new IllegalStateException("A server is already running");
        if (!pasteStarted) {
            pasteStarted = true;
            PasteServer.start(Integer.getInteger("paste.port", 7777));
        }
        CraftServer started = new CraftServer(directory);
        server = started;
        started.start(Arrays.asList(plugins));
        return started;
    }

    public static CraftServer getServer() {
        return server;
    }

    /** Executes one console line as the console does and returns when it is done. */
    public static void run(String line) {
        CraftServer s = server;
        if (s == null || !s.isRunning()) {
            print("The server is not running");
            return;
        }
        try {
            if (s.callSync(() -> NetworkConsole.handle(line)))
                return;
            String[] args = line.trim().split(" +");
            switch (args[0].toLowerCase()) {
                case "join" -> s.join(args[1]);
                case "quit" -> s.disconnect(player(args[1]), "Disconnected");
                case "chat" -> s.chat(player(args[1]), line.trim().split(" +", 3)[2]);
                case "tick" -> s.callSync(() -> {
                    for (int i = Integer.parseInt(args[1]); i > 0; i--)
                        s.tick();
                    return null;
                });
                case "damage" -> s.callSync(() -> damage(player(args[1]), args[2], Double.parseDouble(args[3])));
                case "click" -> s.callSync(() -> click(player(args[1]), Integer.parseInt(args[2]),
                        args.length > 3 ? ClickType.valueOf(args[3].toUpperCase()) : ClickType.LEFT));
                case "use" -> s.callSync(() -> use(player(args[1]), args.length > 2 ? Integer.parseInt(args[2]) : -1,
                        args.length > 3 ? Action.valueOf(args[3].toUpperCase()) : Action.RIGHT_CLICK_AIR));
                default -> s.callSync(() -> {
                    try {
                        s.dispatchCommand(s.getConsoleSender(), line.trim().startsWith("/") ? line.trim().substring(1) : line.trim());
                    } catch (CommandException ex) {
                        s.getLogger().log(Level.SEVERE, null, ex);
                    }
                    return null;
                });
            }
        } catch (RuntimeException ex) {
            print("Console line failed: " + line + ": " + ex);
            ex.printStackTrace();
        }
    }

    private static Player player(String name) {
        for (Player player : server.getOnlinePlayers())
            if (player.getName().equalsIgnoreCase(name))
                return player;
        throw new IllegalArgumentException("No player named " + name + " is online");
    }

    /** Damage by an online player (EntityDamageByEntityEvent) or by a DamageCause; health drops unless cancelled. */
    private static Void damage(Player victim, String source, double amount) {
        Player attacker = null;
        for (Player player : server.getOnlinePlayers())
            if (player.getName().equalsIgnoreCase(source))
                attacker = player;
        EntityDamageEvent event = attacker != null
                ? new EntityDamageByEntityEvent(attacker, victim, EntityDamageEvent.DamageCause.ENTITY_ATTACK, amount)
                : new EntityDamageEvent(victim, EntityDamageEvent.DamageCause.valueOf(source.toUpperCase()), amount);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled())
            return null;
        double health = Math.max(0, victim.getHealth() - event.getFinalDamage());
        victim.setHealth(health);
        // A death only prints this line; unlike the real server, no PlayerDeathEvent is fired.
        if (health == 0)
            print(victim.getName() + " died");
        return null;
    }

    /** A click on a raw slot of the player's open inventory view (top inventory first, then the player's 36 slots). */
    private static Void click(Player player, int rawSlot, ClickType click) {
        InventoryView view = player.getOpenInventory();
        int top = view.getTopInventory().getSize();
        SlotType type = rawSlot < 0 ? SlotType.OUTSIDE : rawSlot >= top + 27 ? SlotType.QUICKBAR : SlotType.CONTAINER;
        ItemStack current = new InventoryClickEvent(view, type, rawSlot, click, InventoryAction.NOTHING).getCurrentItem();
        // The cursor is ignored, so PLACE and SWAP actions never occur, unlike the real server,
        // which gives them when the cursor holds an item.
        InventoryAction action = current == null || current.getType() == Material.AIR ? InventoryAction.NOTHING
                : click.isShiftClick() ? InventoryAction.MOVE_TO_OTHER_INVENTORY
                : click.isRightClick() ? InventoryAction.PICKUP_HALF : InventoryAction.PICKUP_ALL;
        server.getPluginManager().callEvent(new InventoryClickEvent(view, type, rawSlot, click, action));
        return null;
    }

    /** A right click in the air with the held item (after selecting the hotbar slot, when given). */
    private static Void use(Player player, int slot, Action action) {
        if (slot >= 0)
            player.getInventory().setHeldItemSlot(slot);
        ItemStack item = player.getItemInHand();
        if (item != null && item.getType() == Material.AIR)
            item = null;
        // The clicked block is always null, even for block actions, unlike the real server.
        server.getPluginManager().callEvent(new PlayerInteractEvent(player, action, item, null, BlockFace.SELF));
        return null;
    }

    /** Runs the server in the working directory (extra arguments: plug-in jars or class directories) on standard input. */
    public static void main(String[] args) throws IOException {
        // Arguments here are plug-in paths, unlike CraftBukkit, whose Main reads them as server
        // options.
        CraftServer s = start(new File(System.getProperty("user.dir")), Arrays.stream(args).map(File::new).toArray(File[]::new));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; s.isRunning() && (line = in.readLine()) != null; )
            if (!line.isBlank())
                run(line);
        if (s.isRunning())
            run("stop");
        System.exit(0);
    }
}
