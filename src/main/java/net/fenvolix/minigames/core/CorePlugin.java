/*
 * Sets up a game server for the configured game type. onServerEnable installs the user handler,
 * the reboot handler, the cosmetics and the type's kits, boxes and talents, and loadEngine builds
 * the team manager and game engine from config.yml. For a game server, afterServerEnabled hands
 * control to the superclass; for a lobby it only records startup counters, enables game settings
 * and registers itself as the game cleaner. MinigameCore is the shared static registry that every
 * step writes into, so later code reads the objects placed here.
 */
package net.fenvolix.minigames.core;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.panda.ServerStatus;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.game.common.listeners.AbstractGameUserListener;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.game.team.TeamColor;
import net.fenvolix.minigames.core.game.team.TeamManager;
import net.fenvolix.minigames.core.game.world.BorderCommand;
import net.fenvolix.minigames.core.game.world.WorldWeather;
import net.fenvolix.minigames.core.items.box.skywars.SkyWarsBoxes;
import net.fenvolix.minigames.core.items.kit.skywars.SkyWarsKits;
import net.fenvolix.minigames.core.items.kit.thebridge.TheBridgeKits;
import net.fenvolix.minigames.core.items.talent.bedwars.BedWarsTalents;
import net.fenvolix.minigames.core.items.talent.skywars.FenvolixAbilitiesListener;
import net.fenvolix.minigames.core.items.talent.skywars.FenvolixSkyWarsTalents;
import net.fenvolix.minigames.core.items.talent.skywars.PikaAbilitiesListener;
import net.fenvolix.minigames.core.items.talent.skywars.PikaSkyWarsTalents;
import net.fenvolix.minigames.core.listeners.ServerReboot;
import net.fenvolix.minigames.core.users.AbstractUserHandler;
import net.fenvolix.minigames.core.users.game.impl.CoreUser;
import net.fenvolix.minigames.core.utils.config.Config;
import net.fenvolix.minigames.ingamecosmetics.IngameCosmeticsManager;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults.DefaultDestroyEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults.DefaultKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults.DefaultWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults.VanillaFireballTrail;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults.VanillaKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults.VanillaProjectileTrail;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomDestroyEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomFireballTrail;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomKillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomProjectileTrail;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomShopKeeperSkin;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random.RandomWoodType;

/**
 * The core's own plug-in, named in plugin.yml: runs the game type set in config.yml with the core's users,
 * engine and teams. Game and lobby plug-ins built on the core extend AbstractGamePlugin the same way.
 */
public final class CorePlugin extends AbstractGamePlugin {

    @Override
    public GameType getGameType() {
        // The game type is looked up by name from the game-type key; onServerEnable and getPrefix
        // both depend on it.
        return GameType.fromName(getConfig().getString("game-type"));
    }

    @Override
    public void onServerEnable() {
        // New users are created as CoreUser through this handler.
        API.setUserHandler(new AbstractUserHandler<>(CoreUser::new));
        MinigameCore.setReboot(new ServerReboot());

        MinigameCore.setIngameCosmeticsManager(new IngameCosmeticsManager() {
            @Override
            public void startup() {
                registerIngameCosmetic(new DefaultDestroyEffect(), new DefaultKillMessage(), new DefaultWinEffect(),
                        new VanillaFireballTrail(), new VanillaKillEffect(), new VanillaProjectileTrail(),
                        new RandomDestroyEffect(), new RandomFireballTrail(), new RandomKillEffect(), new RandomKillMessage(),
                        new RandomProjectileTrail(), new RandomShopKeeperSkin(), new RandomWinEffect(), new RandomWoodType());
            }
        });
        // startup is called right after the manager is installed, so all fourteen cosmetics are
        // registered during enable.
        MinigameCore.getIngameCosmeticsManager().startup();

        // The server type picks between the PIKA and the Fenvolix SkyWars talent sets and ability
        // listeners; other game types ignore it.
        boolean pika = MinigameCore.getServerType() == ServerType.PIKA;
        switch (getGameType()) {
            case SKYWARS -> {
                // Every cached kit and box registers itself, then the talents and the matching
                // ability listener follow.
                for (SkyWarsKits kit : SkyWarsKits.CACHE) kit.register();
                for (SkyWarsBoxes box : SkyWarsBoxes.CACHE) box.register();
                if (pika) PikaSkyWarsTalents.registerAll();
                else FenvolixSkyWarsTalents.registerAll();
                registerListener(pika ? new PikaAbilitiesListener() : new FenvolixAbilitiesListener());
            }
            case THEBRIDGE -> {
                for (TheBridgeKits kit : TheBridgeKits.CACHE) kit.register();
            }
            case BEDWARS -> BedWarsTalents.registerAll();
            // Other game types get no items here.
            default -> {
            }
        }
    }

    /**
     * A lobby (lobby: true in config.yml) keeps its game type but has no teams, engine or countdown: of the game
     * server's steps after the start it takes those that need neither.
     */
    @Override
    public void afterServerEnabled() {
        if (!getConfig().getBoolean("lobby", false)) {
            super.afterServerEnabled();
            return;
        }
        // Starting the counters here lets Cleanable.increaseGamesPlayed work on a lobby. With
        // gamesPlayed at 1 and the default limit of 20, it returns false once the count passes 20
        // or twelve hours have passed since this time.
        setFirstStartupTime(System.currentTimeMillis());
        setGamesPlayed(1);
        getGameSettings();
        MinigameCore.setGameCleaner(this);
        // The lobby reports IDLE to Panda and sets the default reboot flag to false.
        API.getPandaAPI().update(ServerStatus.IDLE);
        MinigameCore.setDefaultReboot(false);
    }

    @Override
    public void getGameSettings() {
        // Each listed name must match a GameSetting constant exactly, since valueOf throws
        // IllegalArgumentException otherwise. Listed settings are switched on; none are switched
        // off here.
        for (String setting : getConfig().getStringList("game-settings"))
            GameSetting.valueOf(setting).setEnabled(true);
    }

    @Override
    public void loadEngine() {
        // The core Config must be set first. The GameEngine constructor below reads countdown,
        // end-delay, map-name and the border keys from MinigameCore.getConfig(), and falls back to
        // defaults when none is set.
        MinigameCore.setConfig(new Config(this, "config"));
        registerListener(new WorldWeather());

        // Team size picks the GType and is also passed on. The defaults are 8 teams of 1 player
        // with a 2-player minimum; for example, teams: 4 and team-size: 2 give four teams of two.
        TeamManager<CoreUser, Team<CoreUser>> teamManager = new TeamManager<>(GType.getById(getConfig().getInt("team-size", 1)),
                getConfig().getInt("teams", 8), getConfig().getInt("team-size", 1), getConfig().getInt("min-players", 2)) {
            @Override
            protected Team<CoreUser> createTeam(TeamColor color) {
                return new Team<>(color);
            }
        };
        // Teams are built and the spectator spawn is loaded before the manager is published, since
        // the engine's lobby tick reads it once it is set.
        teamManager.reloadTeams();
        teamManager.loadSpectatorSpawn();
        MinigameCore.setTeamManager(teamManager);

        // GameEngine is abstract, so an empty anonymous subclass runs the default game flow with
        // no onGameStart or onGameEnd additions.
        MinigameCore.setGameEngine(new GameEngine(getPrefix()) {
        });
        registerListener(new AbstractGameUserListener() {
        });
        registerCommand(new BorderCommand());
    }

    @Override
    public String getPrefix() {
        // The prefix is the server type's main colour, then the game name, then a dark-gray » and
        // gray text for the message itself.
        return MinigameCore.getServerType().getMainColor() + getGameType().getName() + " &8» &7";
    }

    /**
     * Empty, so when MinigameCore uses this plug-in as the game cleaner, neither cleanup nor
     * startup changes anything.
     */
    @Override
    public void onCleanup() {
    }

    @Override
    public void onStartup() {
    }
}
