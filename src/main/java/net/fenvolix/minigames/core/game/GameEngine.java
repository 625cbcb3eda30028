/*
 * Drives one game round from the lobby countdown to server shutdown. A scheduler tick every second
 * moves GameState from IN_LOBBY to STARTING and calls start when the countdown runs out. Quits and
 * outside calls go through checkWin, which calls win when at most one team is alive. win calls
 * end, which hands out loot, sends everyone to the game type's lobby and shuts the server down.
 * State is shared through the static GameState, MinigameCore's team manager and the static
 * FORCE_START and FORCE_STOP flags.
 */
package net.fenvolix.minigames.core.game;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.panda.PandaServerInfo;
import net.fenvolix.minigames.api.panda.ServerStatus;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.countdowns.announce.CountdownType;
import net.fenvolix.minigames.core.game.event.GameEventManager;
import net.fenvolix.minigames.core.game.events.GameEndEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerQuitMidGameEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerReceiveRewardEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerSpectateEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerUseLeaveEvent;
import net.fenvolix.minigames.core.game.events.GamePlayersWinGameEvent;
import net.fenvolix.minigames.core.game.events.GameStartEvent;
import net.fenvolix.minigames.core.game.events.GameWinEvent;
import net.fenvolix.minigames.core.game.fight.FightHandler;
import net.fenvolix.minigames.core.game.reward.GameReward;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.game.team.TeamManager;
import net.fenvolix.minigames.core.game.world.BorderManager;
import net.fenvolix.minigames.core.game.world.MapVote;
import net.fenvolix.minigames.core.recap.RecapDefaultListener;
import net.fenvolix.minigames.core.recap.Recapable;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.config.Config;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Runs one game: lobby countdown, start, fights (FightHandler), win of the last team alive, end and refresh.
 * Config keys: countdown (lobby seconds, 30), end-delay (seconds before the refresh, 10), map-name;
 * the BorderManager reads center and bordersize.
 */
@Getter
public abstract class GameEngine implements Listener {

    /**
     * Lets the countdown run with a single player, below the team manager's minimum; start clears
     * it.
     */
    public static boolean FORCE_START = false;
    /**
     * Holds the game in IN_LOBBY and cancels a running countdown without the not-enough-players
     * message. Only start clears it, and tickLobby never calls start while it is set.
     */
    public static boolean FORCE_STOP = false;

    /**
     * onLeaveItem matches this bed with isSimilar, so its name and material must stay as built
     * here.
     */
    public static final ItemStack LEAVE_ITEM = new ItemBuilder(Material.BED)
            .setName("&c&lReturn to Lobby &7(Right Click)").toItemStack();

    private final String gamePrefix;
    private final MapVote mapVote = new MapVote();
    private final Recapable recapManager = new Recapable() {};
    private final BorderManager borderManager;
    private final FightHandler fightHandler;
    private final int lobbyCountdown;
    private final int endDelay;
    /**
     * Seconds left in the STARTING phase; reset to lobbyCountdown in the lobby and at start.
     */
    private int countdown;

    @Setter
    private GameEventManager gameEventManager;
    @Setter
    private PreSpectateListener preSpectateListener;
    @Setter
    private UUID gameRecapId;
    @Setter
    private Rarity forcedLootBox;
    @Setter
    private String mapName;

    public GameEngine(String gamePrefix) {
        this.gamePrefix = gamePrefix;
        Config config = MinigameCore.getConfig();
        // The config must already be in MinigameCore. Without it, the defaults 30 and 10 and no
        // map name apply, and no BorderManager is made, so getBorderManager returns null.
        this.lobbyCountdown = config != null && config.contains("countdown") ? config.getInt("countdown") : 30;
        this.endDelay = config != null && config.contains("end-delay") ? config.getInt("end-delay") : 10;
        this.mapName = config != null && config.contains("map-name") ? config.getString("map-name") : null;
        this.borderManager = config != null ? new BorderManager(config) : null;
        this.fightHandler = new FightHandler(this);
        this.countdown = lobbyCountdown;

        MinigameCore.getInstance().registerCommand(mapVote);
        // Whether map voting is enabled is asked off the main thread and set through the callback.
        Schedulers.runTaskAsynchronously(() -> mapVote.requestEnable(mapVote::setEnabled));
        MinigameCore.getInstance().registerListener(this);
        MinigameCore.getInstance().registerListener(fightHandler);
        MinigameCore.getInstance().registerListener(new RecapDefaultListener(recapManager));
        // The lobby tick runs every 20 ticks, about once a second, starting one second after
        // construction.
        Schedulers.runTaskTimer(this::tickLobby, 20, 20);
    }

    /** Game specific start (kits, items); players are already on their team spawns */
    protected void onGameStart() {
    }

    /** Game specific end, after GameEndEvent */
    protected void onGameEnd() {
    }

    /**
     * Panda's map name for this server is used when the API, its server info and the name are all
     * present; otherwise the configured or set name is used.
     */
    public String getMapName() {
        PandaServerInfo me = API.getPandaAPI() == null ? null : API.getPandaAPI().getMe();
        return me != null && me.getMapName() != null ? me.getMapName() : mapName;
    }

    public void broadcast(String message) {
        Bukkit.broadcastMessage(Utils.color(MinigameCore.getPrefix() + message));
    }

    private void tickLobby() {
        TeamManager<?, ?> teamManager = MinigameCore.getTeamManager();
        if (teamManager == null || !GameState.isPreGame()) return;

        int players = Users.getUserList(IngameUser.class).size();
        // With min-players 2, one player is not enough unless FORCE_START is set; zero players is
        // never enough.
        boolean enough = players > 0 && (FORCE_START || players >= teamManager.getMinPlayers());
        // In IN_LOBBY the countdown is reset every tick. With enough players the state switches to
        // STARTING, and the same tick goes on to announce the full count.
        if (GameState.getState() == GameState.IN_LOBBY) {
            countdown = lobbyCountdown;
            if (!enough || FORCE_STOP) return;
            GameState.setState(GameState.STARTING);
        }
        // If players drop below the minimum, or FORCE_STOP is set, during STARTING, the state goes
        // back to IN_LOBBY.
        if (FORCE_STOP || !enough) {
            GameState.setState(GameState.IN_LOBBY);
            if (!FORCE_STOP) broadcast("&cNot enough players, the countdown has been cancelled.");
            return;
        }
        if (countdown <= 0) {
            start();
            return;
        }
        // With 30 seconds, announcements fall on 30, 15, 10 and 5 down to 1, with a title for the
        // last five. After 1 is announced the countdown is 0, so start runs on the next tick, the
        // 31st of STARTING.
        if (countdown % 15 == 0 || countdown == 10 || countdown <= 5) {
            broadcast(String.format(CountdownType.STARTING.getMessage(), countdown + " second" + (countdown != 1 ? "s" : "")));
            for (IngameUser user : Users.getUserList(IngameUser.class)) {
                user.playSound(Sound.NOTE_PLING);
                if (countdown <= 5) user.sendTitle(0, 25, 0, "&e&l" + countdown, "");
            }
        }
        countdown--;
    }

    /**
     * Needs MinigameCore's team manager to be set; tickLobby checks this before calling.
     */
    public void start() {
        FORCE_START = false;
        FORCE_STOP = false;
        TeamManager<?, ?> teamManager = MinigameCore.getTeamManager();

        GameState.setState(GameState.IN_GAME);
        countdown = lobbyCountdown;
        // The Panda status update runs asynchronously, so the main thread does not wait on it.
        Schedulers.runTaskAsynchronously(() -> API.getPandaAPI().update(ServerStatus.IN_GAME));
        MinigameCore.setGameStart(System.currentTimeMillis());
        setGameRecapId(recapManager.getRecapData().getId());

        for (IngameUser user : Users.getUserList(IngameUser.class)) {
            // Spectators, including players who joined a running game, get no team, no loss and no
            // teleport.
            if (user.isSpectating() || user.isFromSpectateCommand()) continue;
            // the lobby's hot-bar items (the private game owner's, the team selector) are not for the running game
            user.getInventory().clear();
            teamManager.assignTeam(user);
            // the loss counts at once and is taken back by addWin
            user.setPreviousWinStreak(user.getTotalValue(Stats.WIN_STREAK, API.getMode()));
            user.setStat(Stats.WIN_STREAK, 0);
            user.addStat(Stats.LOSSES, 1);
            Team<?> team = user.getTeam();
            // Players whose team has no spawn stay where they are.
            if (team != null && team.getSpawn() != null) user.teleport(team.getSpawn());
        }

        // The subclass hook runs before GameStartEvent, so listeners see its setup already done.
        onGameStart();
        callEvent(new GameStartEvent());
        if (gameEventManager != null) gameEventManager.startNewEvent();
        broadcast("&aThe game has started!");

        // team colours on every board
        List<IngameUser> users = Users.getUserList(IngameUser.class);
        // Every viewer's board gets an entry for every user with a team, so n players give up to n
        // × n entries; users without a team are skipped.
        for (IngameUser viewer : users) {
            for (IngameUser user : users) {
                Team<?> team = user.getTeam();
                if (team != null) viewer.getOrMakeFenvolixBoard().addTeamColor(user.getName(), team.getColor());
            }
        }
    }

    /** Ends the game when one team (or none) is left alive */
    public void checkWin() {
        // Calls outside IN_GAME are ignored, so a check after the game has ended does nothing.
        if (GameState.getState() != GameState.IN_GAME) return;
        Collection<? extends Team<?>> alive = MinigameCore.getTeamManager().getTeamsAlive();
        // The one team left wins; if no team is alive, the game ends with no winner.
        if (alive.size() <= 1) win(alive.isEmpty() ? null : alive.iterator().next());
    }

    public void win(Team<?> team) {
        // Alive players are copied so the list stays fixed while win events and rewards run.
        List<IngameUser> winners = team == null ? new ArrayList<>() : new ArrayList<>(team.getPlayersAlive());
        for (IngameUser winner : winners) {
            // GameWinEvent is fired per winner (ContractListener counts it as GAMES_WIN), then
            // addWin, the optional win effect and both win rewards follow.
            callEvent(new GameWinEvent(winner));
            winner.addWin();
            if (GameSetting.USING_WIN_EFFECT.isEnabled()) winner.runSelectedWinEffect();
            giveReward(winner, GameReward.WIN);
            giveReward(winner, GameReward.WIN_EXPERIENCE);
        }
        callEvent(new GamePlayersWinGameEvent(winners));

        if (team == null) {
            broadcast("&7The game has ended, nobody won.");
        } else {
            // A lone survivor is named; otherwise the team's name is shown, in the team's chat
            // colour.
            broadcast(team.getColor().getChatColor() + (winners.size() == 1 ? winners.get(0).getName() : team.getName()) + " &7won the game!");
        }
        for (IngameUser user : Users.getUserList(IngameUser.class)) {
            if (winners.contains(user)) user.sendTitle(5, 60, 5, "&6&lVICTORY!", "&7You won the game!");
            else user.sendTitle(5, 60, 5, "&c&lGAME OVER!", "");
        }
        end();
    }

    public void end() {
        // END is set first so that checkWin ignores later calls and onJoin treats joiners as
        // spectators.
        GameState.setState(GameState.END);
        if (gameEventManager != null) gameEventManager.resetLines();
        callEvent(new GameEndEvent());
        onGameEnd();

        for (IngameUser user : Users.getUserList(IngameUser.class)) {
            user.giveEndOfTheGameTools();
            // Everyone gets the end tools, but players who joined as spectators get no multiplier
            // payout or loot box.
            if (user.isFromSpectateCommand()) continue;
            user.handleSmallCoinsAndExperienceMultipliers();
            if (forcedLootBox != null) user.addLootBoxToQueue(1, forcedLootBox);
            else user.giveRandomLootBoxAtEndOfTheGame();
        }
        forcedLootBox = null;

        // After end-delay seconds (10 s is 200 ticks), every online player is sent to the lobby
        // named after the game type in lower case. The server shuts down 40 ticks (two seconds)
        // later.
        Schedulers.runTaskLater(() -> {
            String lobby = MinigameCore.getGameType().getName().toLowerCase();
            for (Player p : Bukkit.getOnlinePlayers()) {
                API.getPandaAPI().sendPlayerToServer(p, lobby, ConnectionType.LOBBY);
            }
            Schedulers.runTaskLater(MinigameCore::shutdown, 40);
        }, endDelay * 20L);
    }

    public void giveReward(IngameUser user, GameReward reward) {
        // Only fires GamePlayerReceiveRewardEvent with the reward's amount; the user receives
        // anything only through handlers of that event.
        callEvent(new GamePlayerReceiveRewardEvent(user, reward, reward.getAmount()));
    }

    public void giveSpectatorTools(IngameUser user) {
        user.getInventory().clear();
        user.getInventory().setItem(8, LEAVE_ITEM);
    }

    public void giveEndOfTheGameTools(IngameUser user) {
        user.getInventory().clear();
        // Unlike giveSpectatorTools, this also clears armour.
        user.clearArmor();
        user.getInventory().setItem(8, LEAVE_ITEM);
    }

    /** Players joining a running game become spectators */
    @EventHandler(priority = EventPriority.MONITOR)
    public void onJoin(PlayerJoinEvent e) {
        // Joins during the lobby phases are left to the normal flow.
        if (GameState.isPreGame()) return;
        // Runs one tick after the join event has finished. Marking the user as from the spectate
        // command makes end skip their payout and loot box.
        Schedulers.runTaskLater(() -> {
            IngameUser user = Users.getUser(e.getPlayer(), IngameUser.class);
            if (user == null || user.isSpectating()) return;
            user.setSpectating(true);
            user.setFromSpectateCommand(true);
            if (MinigameCore.getTeamManager().getSpectatorSpawn() != null) {
                user.teleport(MinigameCore.getTeamManager().getSpectatorSpawn());
            }
            callEvent(new GamePlayerSpectateEvent(user));
        }, 1);
    }

    @EventHandler
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void onQuit(PlayerQuitEvent e) {
        IngameUser user = Users.getUser(e.getPlayer(), IngameUser.class);
        if (user == null) return;
        // The raw Team type lets removePlayer accept an IngameUser, which Team<?> would refuse.
        Team team = user.getTeam();
        // Before the game, a leaver just frees their team slot. A playing leaver in a running game
        // fires the quit event and triggers a win check.
        if (GameState.isPreGame() && team != null) {
            team.removePlayer(user);
        } else if (GameState.getState() == GameState.IN_GAME && !user.isSpectating()) {
            callEvent(new GamePlayerQuitMidGameEvent(user));
            user.setQuittingServer(true);
            // Deferred one tick so the check runs after the quit has finished.
            Schedulers.runTaskLater(this::checkWin, 1);
        }
    }

    @EventHandler
    public void onLeaveItem(PlayerInteractEvent e) {
        // Only right-clicks (RIGHT_CLICK_AIR or RIGHT_CLICK_BLOCK) with the leave bed count.
        if (e.getItem() == null || !e.getItem().isSimilar(LEAVE_ITEM) || !e.getAction().name().contains("RIGHT")) return;
        IngameUser user = Users.getUser(e.getPlayer(), IngameUser.class);
        if (user == null) return;
        // Cancelled so the bed is not used or placed.
        e.setCancelled(true);
        callEvent(new GamePlayerUseLeaveEvent(user));
        user.sendToServer(MinigameCore.getGameType().getName().toLowerCase(), ConnectionType.LOBBY);
    }

    private static void callEvent(Event event) {
        // Bukkit delivers the event synchronously to every registered listener before this
        // returns.
        Bukkit.getPluginManager().callEvent(event);
    }

    /** Lets a player without the spectate rank join a running game (e.g. a rejoining player) */
    @FunctionalInterface
    public interface PreSpectateListener {
        boolean onJoinCheck(UUID uuid);
    }
}
