/*
 * Stand-in for CraftBukkit 1.8.8's CraftServer: the running server. One main thread ticks 20 times a second
 * (scheduler heartbeat) and runs queued jobs (console lines) between ticks; plug-ins, players, commands,
 * scoreboards and the log live here. Not the real server.
 */
package org.bukkit.craftbukkit.v1_8_R3;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;

import com.mojang.authlib.GameProfile;
import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandException;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.command.SimpleCommandMap;
import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_8_R3.command.CraftConsoleCommandSender;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboardManager;
import org.bukkit.entity.Player;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.AsyncPlayerPreLoginEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.SimplePluginManager;
import org.bukkit.scoreboard.ScoreboardManager;
import stubs.NetworkConsole;

public final class CraftServer implements Server {
    /** Read by reflection by the plug-in (CommandHandler.getCommandMap): must stay declared here, under this name. */
    private final SimpleCommandMap commandMap = new SimpleCommandMap(this);
    private final SimplePluginManager pluginManager = new SimplePluginManager(this, commandMap);
    private final CraftScheduler scheduler = new CraftScheduler();
    private final CraftScoreboardManager scoreboardManager = new CraftScoreboardManager();
    private final ConsoleCommandSender console = new CraftConsoleCommandSender(this);
    private final List<CraftPlayer> players = new CopyOnWriteArrayList<>();
    private final List<World> worlds = new CopyOnWriteArrayList<>();
    private final Set<String> operators = Collections.synchronizedSet(new LinkedHashSet<>());
    private final BlockingQueue<Runnable> jobs = new LinkedBlockingQueue<>();
    private final Logger logger = Logger.getAnonymousLogger();
    private final Properties properties = new Properties();
    private final File directory;
    private volatile Thread mainThread;
    private volatile boolean running;
    private long currentTick;
    private long lastTickTime;
    private volatile double tps = 20;
    private final Spigot spigot = new Spigot() {
        @Override
        public double[] getTPS() {
            // Unlike Spigot, whose three entries are separate 1-, 5- and 15-minute averages, all
            // three entries are copies of one smoothed value.
            return new double[]{tps, tps, tps};
        }
    };

    /** A server working in directory (plugins/ and server.properties there); it becomes Bukkit.getServer(). */
    public CraftServer(File directory) {
        this.directory = directory;
        logger.setUseParentHandlers(false);
        logger.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                Main.print((record.getLevel() == Level.INFO ? "" : "[" + record.getLevel() + "] ")
                        + Main.stripColor(new SimpleFormatter().formatMessage(record)));
                for (Throwable thrown = record.getThrown(); thrown != null; thrown = thrown.getCause())
                    Main.print((thrown == record.getThrown() ? "" : "Caused by: ") + thrown);
                if (record.getThrown() != null)
                    record.getThrown().printStackTrace();
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        File file = new File(directory, "server.properties");
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException ex) {
                logger.warning("Could not read " + file + ": " + ex);
            }
        }
        Bukkit.setServer(this);
        worlds.add(new CraftWorld(properties.getProperty("level-name", "world")));
        commandMap.register("minecraft", new Command("op") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                return setOperator(sender, args, true);
            }
        });
        commandMap.register("minecraft", new Command("deop") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                return setOperator(sender, args, false);
            }
        });
        commandMap.register("minecraft", new Command("stop") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                if (testPermission(sender))
                    shutdown();
                return true;
            }
        });
        commandMap.register("minecraft", new Command("kick") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                Player target = args.length == 0 ? null : getPlayer(args[0]);
                if (!testPermission(sender) || target == null) {
                    if (target == null) sender.sendMessage("§cUsage: /kick <player> [reason ...]");
                    return true;
                }
                String reason = args.length > 1 ? String.join(" ", Arrays.copyOfRange(args, 1, args.length)) : "Kicked by an operator.";
                target.kickPlayer(reason);
                sender.sendMessage("Kicked " + target.getName() + ": " + reason);
                return true;
            }
        });
        commandMap.register("minecraft", new Command("help") {
            @Override
            public boolean execute(CommandSender sender, String label, String[] args) {
                // Only a sorted list of command names is sent, with no pages or help topics,
                // unlike the real server's /help, which draws on its HelpMap.
                sender.sendMessage("Commands: " + commandMap.getCommands().stream().map(Command::getName).sorted().distinct().collect(java.util.stream.Collectors.joining(", ")));
                return true;
            }
        });
        for (Command command : List.of(commandMap.getCommand("op"), commandMap.getCommand("deop"), commandMap.getCommand("stop"), commandMap.getCommand("kick")))
            command.setPermission("minecraft.command." + command.getName());
    }

    private boolean setOperator(CommandSender sender, String[] args, boolean op) {
        if (!commandMap.getCommand(op ? "op" : "deop").testPermission(sender))
            return true;
        if (args.length != 1) {
            sender.sendMessage("§cUsage: /" + (op ? "op" : "deop") + " <player>");
            return false;
        }
        String name = args[0];
        // Operators are kept as a lowercase name set in memory and are lost when the process ends,
        // unlike the real server, which stores them in ops.json.
        if (op)
            operators.add(name.toLowerCase());
        else
            operators.remove(name.toLowerCase());
        for (CraftPlayer player : players)
            if (player.getName().equalsIgnoreCase(name))
                player.setOp(op);
        sender.sendMessage((op ? "Opped " : "De-opped ") + name);
        return true;
    }

    /**
     * Registers the network's stand-in plug-ins (NetworkConsole), loads plugins/*.jar and the extra plug-in jars or
     * class directories (each with a plugin.yml), calls their onLoad, starts the main thread and enables them there; returns when the server is ready.
     */
    public void start(List<File> extraPlugins) {
        long started = System.nanoTime();
        File pluginFolder = new File(directory, "plugins");
        pluginFolder.mkdirs();
        File[] jars = pluginFolder.listFiles((dir, name) -> name.endsWith(".jar"));
        List<File> files = new ArrayList<>(jars == null ? List.of() : List.of(jars));
        files.addAll(extraPlugins);
        NetworkConsole.registerPlugins(pluginManager);
        Plugin[] plugins = pluginManager.loadPlugins(pluginFolder, files);
        for (Plugin plugin : plugins) {
            logger.info("[" + plugin.getName() + "] Loading " + plugin.getDescription().getFullName());
            try {
                plugin.onLoad();
            } catch (Throwable ex) {
                logger.log(Level.SEVERE, ex.getMessage() + " initializing " + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
            }
        }
        running = true;
        lastTickTime = System.nanoTime();
        mainThread = new Thread(this::loop, "Server thread");
        mainThread.start();
        callSync(() -> {
            for (Plugin plugin : plugins)
                pluginManager.enablePlugin(plugin);
            return null;
        });
        logger.info(String.format("Done (%.3fs)! For help, type \"help\" or \"?\"", (System.nanoTime() - started) / 1e9));
    }

    private void loop() {
        long next = System.nanoTime();
        while (running) {
            tick();
            next += TimeUnit.MILLISECONDS.toNanos(50);
            if (System.nanoTime() - next > TimeUnit.SECONDS.toNanos(2))
                next = System.nanoTime(); // far behind: do not try to catch up
            try {
                for (long wait; running && (wait = next - System.nanoTime()) > 0; ) {
                    Runnable job = jobs.poll(wait, TimeUnit.NANOSECONDS);
                    if (job != null)
                        job.run();
                }
            } catch (InterruptedException ex) {
                running = false;
            }
        }
        for (Runnable job; (job = jobs.poll()) != null; )
            ((FutureTask<?>) job).cancel(false);
    }

    /** One server tick: the scheduler's due tasks. Main thread only. */
    public void tick() {
        currentTick++;
        scheduler.mainThreadHeartbeat(currentTick);
        long now = System.nanoTime();
        tps = tps * 0.95 + 0.05 * Math.min(20, 1e9 / Math.max(1, now - lastTickTime));
        lastTickTime = now;
    }

    /** Runs job on the main thread between ticks (directly when already there) and returns its result. */
    public <T> T callSync(Callable<T> job) {
        try {
            if (isPrimaryThread())
                return job.call();
            if (!running)
                throw new IllegalStateException("The server is not running");
            FutureTask<T> task = new FutureTask<>(job);
            jobs.add(task);
            return task.get();
        } catch (ExecutionException ex) {
            throw ex.getCause() instanceof RuntimeException ? (RuntimeException) ex.getCause() : new RuntimeException(ex.getCause());
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public boolean isRunning() {
        return running;
    }

    public File getDirectory() {
        return directory;
    }

    /**
     * A player logs in: AsyncPlayerPreLoginEvent off the main thread, then on it PlayerLoginEvent and, once
     * added, PlayerJoinEvent with its join message. Returns the player, or null when refused (the reason is printed).
     */
    public CraftPlayer join(String name) {
        UUID uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
        AsyncPlayerPreLoginEvent preLogin = new AsyncPlayerPreLoginEvent(name, InetAddress.getLoopbackAddress(), uuid);
        if (isPrimaryThread())
            throw new IllegalStateException("A player cannot join from the main thread");
        Thread authenticator = new Thread(() -> pluginManager.callEvent(preLogin), "User Authenticator - " + name);
        authenticator.start();
        try {
            authenticator.join();
        } catch (InterruptedException ex) {
            Thread.currentThread().interrupt();
            return null;
        }
        if (preLogin.getLoginResult() != AsyncPlayerPreLoginEvent.Result.ALLOWED) {
            Main.print(name + " lost connection: " + Main.stripColor(preLogin.getKickMessage()));
            return null;
        }
        return callSync(() -> {
            if (getPlayer(uuid) != null)
                disconnect(getPlayer(uuid), "You logged in from another location");
            CraftPlayer player = new CraftPlayer(this, new GameProfile(uuid, name), worlds.get(0).getSpawnLocation());
            if (operators.contains(name.toLowerCase()))
                player.setOp(true);
            PlayerLoginEvent login = new PlayerLoginEvent(player, "localhost", InetAddress.getLoopbackAddress());
            pluginManager.callEvent(login);
            if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
                Main.print(name + " lost connection: " + Main.stripColor(login.getKickMessage()));
                return null;
            }
            addPlayer(player);
            logger.info(name + " logged in with UUID " + uuid);
            PlayerJoinEvent join = new PlayerJoinEvent(player, "§e" + name + " joined the game.");
            pluginManager.callEvent(join);
            if (players.contains(player) && join.getJoinMessage() != null && !join.getJoinMessage().isEmpty())
                broadcastMessage(join.getJoinMessage());
            return players.contains(player) ? player : null;
        });
    }

    /** A player leaves (quit, or kicked with reason): PlayerQuitEvent, its quit message, then off the list. */
    public void disconnect(Player player, String reason) {
        callSync(() -> {
            if (!players.contains(player))
                return null;
            Main.print(player.getName() + " lost connection: " + Main.stripColor(reason));
            PlayerQuitEvent quit = new PlayerQuitEvent(player, "§e" + player.getName() + " left the game.");
            pluginManager.callEvent(quit);
            removePlayer((CraftPlayer) player);
            if (quit.getQuitMessage() != null && !quit.getQuitMessage().isEmpty())
                broadcastMessage(quit.getQuitMessage());
            return null;
        });
    }

    /**
     * What a player types: "/..." runs that command as the player on the main thread; other text fires
     * AsyncPlayerChatEvent (asynchronous when not called on the main thread) and, unless cancelled, sends the
     * formatted line to its recipients and logs it.
     */
    public void chat(Player player, String message) {
        if (message.startsWith("/")) {
            callSync(() -> {
                logger.info(player.getName() + " issued server command: " + message);
                try {
                    dispatchCommand(player, message.substring(1));
                } catch (CommandException ex) {
                    player.sendMessage("§cAn internal error occurred while attempting to perform this command");
                    logger.log(Level.SEVERE, null, ex);
                }
                return null;
            });
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(!isPrimaryThread(), player, message, new LinkedHashSet<>(players));
        pluginManager.callEvent(event);
        if (event.isCancelled())
            return;
        String line = String.format(event.getFormat(), player.getDisplayName(), event.getMessage());
        logger.info(line);
        for (Player recipient : event.getRecipients())
            recipient.sendMessage(line);
    }

    public void addPlayer(CraftPlayer player) {
        players.add(player);
    }

    public void removePlayer(CraftPlayer player) {
        players.remove(player);
    }

    @Override
    public Collection<? extends Player> getOnlinePlayers() {
        return Collections.unmodifiableList(players);
    }

    @Override
    public int getPort() {
        return Integer.parseInt(properties.getProperty("server-port", "25565"));
    }

    @Override
    public String getIp() {
        return properties.getProperty("server-ip", "");
    }

    @Override
    public int broadcastMessage(String message) {
        // Unlike the real broadcastMessage, which checks the bukkit.broadcast.user permission, the
        // message goes to every online player and the console with no check, and all of them are
        // counted.
        for (Player player : players)
            player.sendMessage(message);
        console.sendMessage(message);
        return players.size() + 1;
    }

    /** The online player of that name, else the one whose name starts with it (closest length). */
    @Override
    public Player getPlayer(String name) {
        Player found = null;
        int delta = Integer.MAX_VALUE;
        for (Player player : players) {
            if (player.getName().equalsIgnoreCase(name))
                return player;
            if (player.getName().toLowerCase().startsWith(name.toLowerCase()) && player.getName().length() - name.length() < delta) {
                found = player;
                delta = player.getName().length() - name.length();
            }
        }
        return found;
    }

    @Override
    public Player getPlayer(UUID id) {
        for (Player player : players)
            if (player.getUniqueId().equals(id))
                return player;
        return null;
    }

    @Override
    public SimplePluginManager getPluginManager() {
        return pluginManager;
    }

    @Override
    public CraftScheduler getScheduler() {
        return scheduler;
    }

    @Override
    public List<World> getWorlds() {
        // Unlike CraftBukkit, which returns a new ArrayList copy, this returns a live read-only
        // view of the list.
        return Collections.unmodifiableList(worlds);
    }

    @Override
    public World getWorld(String name) {
        for (World world : worlds)
            if (world.getName().equalsIgnoreCase(name))
                return world;
        return null;
    }

    @Override
    public PluginCommand getPluginCommand(String name) {
        Command command = commandMap.getCommand(name);
        return command instanceof PluginCommand ? (PluginCommand) command : null;
    }

    @Override
    public boolean dispatchCommand(CommandSender sender, String commandLine) throws CommandException {
        if (commandMap.dispatch(sender, commandLine))
            return true;
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
        return false;
    }

    /** Stops the server: disables the plug-ins (onDisable), disconnects the players, ends the main thread. */
    @Override
    public void shutdown() {
        if (!running)
            return;
        callSync(() -> {
            if (!running)
                return null;
            logger.info("Stopping server");
            pluginManager.disablePlugins();
            for (CraftPlayer player : players) {
                Main.print(player.getName() + " lost connection: Server closed");
                removePlayer(player);
            }
            scheduler.shutdown();
            running = false;
            return null;
        });
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public ConsoleCommandSender getConsoleSender() {
        return console;
    }

    @Override
    public ScoreboardManager getScoreboardManager() {
        return scoreboardManager;
    }

    @Override
    public boolean isPrimaryThread() {
        return Thread.currentThread() == mainThread;
    }

    @Override
    public Inventory createInventory(InventoryHolder owner, int size, String title) {
        if (size % 9 != 0)
            throw new IllegalArgumentException("Chests must have a size that is a multiple of 9!");
        return new CraftInventory(owner, size, title);
    }

    @Override
    public Spigot spigot() {
        return spigot;
    }
}
