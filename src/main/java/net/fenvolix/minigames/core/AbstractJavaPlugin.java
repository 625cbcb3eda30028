/*
 * Base Bukkit plugin for a minigame server that wires up the shared core in a fixed order during
 * enable and tears part of it down on disable. The static holders in MinigameCore and API are
 * filled first, then come the config, database handler, network backend, queue and item APIs,
 * boosters, tab list and modules, with the subclass hooks preServerEnable, onServerEnable and
 * afterServerEnabled placed between these steps. Missions, then contracts, load after the hooks,
 * and the network is told the instance started only at the very end.
 */
package net.fenvolix.minigames.core;

import io.sentry.Sentry;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.commands.ClearChatCommand;
import net.fenvolix.minigames.core.commands.CraftiAntiCheatCommand;
import net.fenvolix.minigames.core.commands.IgnoreCommand;
import net.fenvolix.minigames.core.commands.MapCommand;
import net.fenvolix.minigames.core.commands.VoteCommand;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.commands.core.CommandHandler;
import net.fenvolix.minigames.core.commands.gamesadmin.GamesAdminCommand;
import net.fenvolix.minigames.core.contracts.ContractHandler;
import net.fenvolix.minigames.core.contracts.ContractUser;
import net.fenvolix.minigames.core.database.MysqlDatabaseHandler;
import net.fenvolix.minigames.core.game.boosters.api.BoosterAPI;
import net.fenvolix.minigames.core.items.box.CoreBoxAPI;
import net.fenvolix.minigames.core.items.CoreCosmeticAPI;
import net.fenvolix.minigames.core.items.kit.CoreKitAPI;
import net.fenvolix.minigames.core.items.reward.CoreRewardAPI;
import net.fenvolix.minigames.core.items.talent.CoreTalentAPI;
import net.fenvolix.minigames.core.missions.MissionHandler;
import net.fenvolix.minigames.core.missions.MissionUser;
import net.fenvolix.minigames.core.module.Modules;
import net.fenvolix.minigames.core.nickname.NickModule;
import net.fenvolix.minigames.core.panda.PandaNullImpl;
import net.fenvolix.minigames.core.panda.agones.AgonesHandler;
import net.fenvolix.minigames.core.panda.agones.PandaAgonesImpl;
import net.fenvolix.minigames.core.panda.polar.PandaPolarImpl;
import net.fenvolix.minigames.core.permission.GamePermissionHandler;
import net.fenvolix.minigames.core.privategame.CorePrivateGameAPI;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.QueueServiceIncomingListener;
import net.fenvolix.minigames.core.tab.PolarPlaceholders;
import net.fenvolix.minigames.core.tab.TabList;
import net.fenvolix.minigames.core.tasks.ForceShutdownTask;
import net.fenvolix.minigames.core.users.UserChatListener;
import net.fenvolix.minigames.core.users.emotes.ChatEmoteCommand;
import net.fenvolix.minigames.core.violation.CoreViolationAPI;
import net.fenvolix.minigames.core.vote.VoteStreakCommand;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class AbstractJavaPlugin extends JavaPlugin implements GameCore, ServerLoad {

    @Override
    public void onEnable() {
        // These static holders come first because every later step reads the plugin, core and API
        // through them.
        MinigameCore.setPlugin(this);
        MinigameCore.setInstance(this);
        MinigameCore.setServerLoad(this);
        API.setJavaPlugin(this);
        API.setCoreAPI(new MinigameCore());

        saveDefaultConfig();
        // Sentry starts only when sentry-dsn is set to a non-empty string.
        if (getConfig().getString("sentry-dsn", "").length() > 0)
            Sentry.init(getConfig().getString("sentry-dsn"));
        // valueOf throws IllegalArgumentException for a server-type that isn't a ServerType
        // constant, which aborts onEnable.
        MinigameCore.setServerType(ServerType.valueOf(getConfig().getString("server-type", "FENVOLIX")));
        MinigameCore.getServerType().getType().onLoad();

        // Runs before the database handler, network and item APIs are set, so the hook can't rely
        // on them.
        preServerEnable();

        API.setDatabaseHandler(new MysqlDatabaseHandler(getConfig()));
        MinigameCore.setCommandHandler(new CommandHandler());

        AgonesHandler agonesHandler = new AgonesHandler();
        MinigameCore.setAgonesHandler(agonesHandler);
        // Backend choice: Agones when its handler is enabled, else Polar when MinigameCore reports
        // it enabled, else the shared null implementation.
        API.setPandaAPI(agonesHandler.isEnabled() ? new PandaAgonesImpl(agonesHandler)
                : MinigameCore.isPolarEnabled() ? new PandaPolarImpl() : PandaNullImpl.INSTANCE);

        QueueService queueService = new QueueService();
        API.setQueueAPI(queueService);
        MinigameCore.setQueueService(queueService);
        // Must follow setPandaAPI, since it registers on the backend just chosen.
        API.getPandaAPI().registerForceQueueMessage(QueueServiceIncomingListener::onReceive);

        API.setBoxAPI(new CoreBoxAPI());
        API.setKitAPI(new CoreKitAPI());
        API.setCosmeticAPI(new CoreCosmeticAPI());
        API.setRewardAPI(new CoreRewardAPI());
        API.setTalentAPI(new CoreTalentAPI());
        API.setPrivateGameAPI(new CorePrivateGameAPI());
        CoreViolationAPI violationAPI = new CoreViolationAPI();
        API.setViolationAPI(violationAPI);
        // load runs only after the violation API is registered with API.
        violationAPI.load();

        MinigameCore.setBoosterAPI(new BoosterAPI());
        // Stopped again in onDisable.
        MinigameCore.getBoosterAPI().startRequesting();

        MinigameCore.setRedis(new PolarPlaceholders());
        // Started here and stopped in onDisable.
        MinigameCore.getRedis().start();
        MinigameCore.setTabList(new TabList());
        MinigameCore.getTabList().start(5);

        // A failed NickModule registration is passed to MinigameCore.quickCapture, and the
        // remaining modules are still enabled.
        try {
            Modules.getInstance().registerModule(NickModule.class);
        } catch (ReflectiveOperationException e) {
            MinigameCore.quickCapture(e);
        }
        Modules.getInstance().enable();
        GamePermissionHandler.initialise(null);

        // Subclass hook; runs after the APIs and modules are ready but before missions and
        // contracts exist.
        onServerEnable();

        MinigameCore.setMissionHandler(new MissionHandler());
        MinigameCore.getMissionHandler().loadMissions();

        // Overridable hook, empty by default; by this point missions are loaded but contracts are
        // not.
        afterServerEnabled();

        MinigameCore.setContractHandler(new ContractHandler());
        MinigameCore.getContractHandler().loadContracts();
        // Contracts must be loaded before the reset check runs.
        MinigameCore.getContractHandler().checkContractsReset();
        registerListener(new Listener() {
            @EventHandler
            public void onJoin(PlayerJoinEvent e) {
                // Null results are skipped, so users without mission support are left alone.
                MissionUser missionUser = Users.getUser(e.getPlayer(), MissionUser.class);
                if (missionUser != null) {
                    missionUser.handleMissionJoin();
                    missionUser.checkMissionReset();
                }
                ContractUser contractUser = Users.getUser(e.getPlayer(), ContractUser.class);
                // Contract handling on join also needs a team manager to be set.
                if (contractUser != null && MinigameCore.getTeamManager() != null) {
                    contractUser.handleContractsJoin();
                    contractUser.checkContractsReset();
                }
            }
        });

        registerListener(new UserChatListener(true, false, true));
        registerCommand(new ClearChatCommand(), new IgnoreCommand(), new MapCommand(), new VoteCommand(),
                new CraftiAntiCheatCommand(), new GamesAdminCommand(), new SessionStatsCommand(),
                new ChatEmoteCommand(), new VoteStreakCommand());
        // With Bukkit's 20 ticks per second, 20 * 30 = 600 ticks is 30 seconds, used here for both
        // the delay and the period.
        Schedulers.runTaskTimerAsynchronously(new ForceShutdownTask(), 20 * 30, 20 * 30);
        // Reported last, once every system above is running.
        API.getPandaAPI().serverInstanceStartup();
    }

    public void afterServerEnabled() {
    }

    @Override
    public void onDisable() {
        // Users are unloaded synchronously first, while the database and network links still
        // exist.
        API.getUserHandler().unloadAllUsersSync();
        MinigameCore.getBoosterAPI().stopRequesting();
        MinigameCore.getRedis().stop();
        Modules.getInstance().disable();
        API.getPandaAPI().serverInstanceShutdown();
        // onServerDisable's later shutdown can't be scheduled any more: the network was told just above
        for (Player p : Bukkit.getOnlinePlayers())
            API.getPandaAPI().sendPlayerToServer(p, MinigameCore.getGameType().getName().toLowerCase(), ConnectionType.LOBBY);
    }

    @Override
    public String getPrefix() {
        // No prefix; subclasses may override.
        return null;
    }

    @Override
    public boolean isMapTest() {
        // map-test defaults to false when absent from the config.
        return getConfig().getBoolean("map-test", false);
    }

    @Override
    public String getBungeeName() {
        // Comes from the network backend's server info, so it needs the Panda API to be set.
        return API.getPandaAPI().getMe().getBungeeCordName();
    }

    @Override
    public void registerListener(Listener listener) {
        // Listeners are bound to this plugin, so Bukkit drops them when the plugin is disabled.
        getServer().getPluginManager().registerEvents(listener, this);
    }

    @Override
    public void registerCommand(Command... commands) {
        // Every command goes through the shared CommandHandler, which must already be set, as
        // onEnable does before any registration.
        for (Command command : commands)
            MinigameCore.getCommandHandler().registerCommand(command);
    }
}
