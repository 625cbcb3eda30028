/*
 * Base plugin for a minigame server. On enable it resets its startup counters, removes entities
 * from unloading chunks, runs the subclass hooks for settings and engine, registers itself as the
 * game cleaner, and wires the messaging listeners before reporting the server idle with its max
 * player count. On disable it moves every online player to a lobby and schedules a shutdown.
 * Subclasses fill in getGameSettings and loadEngine, which afterServerEnabled calls in that order.
 * Startup and clean times, plus the games-played count, are held here for the Cleanable contract.
 */
package net.fenvolix.minigames.core;

import net.raldenix.polar.api.PolarAPI;
import net.raldenix.polar.client.listener.IncomingListener;
import net.raldenix.polar.common.messages.collection.clans.MessageClanTeamRequestResponse;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.panda.ServerStatus;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.privategame.PrivateGameManageCmd;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Bukkit;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.world.ChunkUnloadEvent;

public abstract class AbstractGamePlugin extends AbstractJavaPlugin implements Cleanable {

    /**
     * These boxed Longs stay null until set; this class itself only sets firstStartupTime.
     */
    private Long firstStartupTime;
    private Long lastCleanTime;
    private Long lastStartupTime;
    private int gamesPlayed;

    @Override
    public void preServerEnable() {
        if (getDataFolder().mkdir()) System.out.println("Created plugin directory");
    }

    @Override
    public void afterServerEnabled() {
        setFirstStartupTime(System.currentTimeMillis());
        // The count starts at 1 on each enable, not 0.
        setGamesPlayed(1);

        // Every entity in a chunk is removed as the chunk unloads, so entities are not kept once
        // their chunk goes away.
        registerListener(new Listener() {
            @EventHandler
            public void onChunkCleanup(ChunkUnloadEvent event) {
                for (Entity entity : event.getChunk().getEntities()) {
                    entity.remove();
                }
            }
        });

        // This settings hook runs before loadEngine and before the USING_POLARGAME check below, so
        // a subclass can prepare settings that those steps read.
        getGameSettings();

        loadEngine();

        MinigameCore.setGameCleaner(this);

        // This runs after loadEngine so the engine is in place; the recap manager can be null, so
        // it is cleaned only when present.
        if (MinigameCore.getGameEngine().getRecapManager() != null)
            MinigameCore.getGameEngine().getRecapManager().cleanup();

        if (GameSetting.USING_POLARGAME.isEnabled()) {
            PolarMinigame.startup();
            PolarMinigame.registerEvents(this);

            registerCommand(new PrivateGameManageCmd());
        }

        PolarAPI.getInstance().registerRedisChannels(
                "polar:count"
        );

        PolarAPI.getInstance().addIncomingListener(MessageClanTeamRequestResponse.class, new IncomingListener<MessageClanTeamRequestResponse>() {
            @Override
            protected IncomingListenerResult onReceive(MessageClanTeamRequestResponse message) {
                // Ids with no matching GameUser on this server are skipped; each user that is
                // found gets an error message and has ranked play turned off.
                for (Integer userId : message.getDisallowedUsers()) {
                    GameUser user = Users.getUserById(userId, GameUser.class);

                    if (user == null)
                        continue;

                    user.msg(MinigameCore.getErrorPrefix() + "You can not play this game for clan trophies as you have clan members playing in a different team.");
                    user.setPlayingRanked(false);
                }

                return IncomingListenerResult.RETURN;
            }
        });

        // Reports IDLE status with the team manager's max player count once setup is done.
        API.getPandaAPI().update(MinigameCore.getTeamManager().getMaxPlayers(), ServerStatus.IDLE);

        MinigameCore.setDefaultReboot(false);
    }

    public void getGameSettings() {

    }

    public void loadEngine() {

    }

    @Override
    public void onServerDisable() {
        for (Player p : Bukkit.getOnlinePlayers()) {
            // The target name is the game type name in lower case, so a type named "SkyWars" sends
            // players to "skywars" as a LOBBY connection.
            API.getPandaAPI().sendPlayerToServer(p, MinigameCore.getGameType().getName().toLowerCase(), ConnectionType.LOBBY);
        }

        // Shutdown waits 20 ticks, one second at the standard tick rate, so the transfer requests
        // above are sent before the server stops.
        Schedulers.runTaskLater(() -> API.getPandaAPI().shutdownServer("onServerDisable"), 20L);
    }

    @Override
    public Long getFirstStartupTime() {
        return this.firstStartupTime;
    }

    /**
     * Returns null until setLastCleanTime is called; nothing in this class calls it.
     */
    @Override
    public Long getLastCleanTime() {
        return this.lastCleanTime;
    }

    @Override
    public Long getLastStartupTime() {
        return this.lastStartupTime;
    }

    @Override
    public int getGamesPlayed() {
        return this.gamesPlayed;
    }

    @Override
    public void setFirstStartupTime(Long firstStartupTime) {
        this.firstStartupTime = firstStartupTime;
    }

    @Override
    public void setLastCleanTime(Long lastCleanTime) {
        this.lastCleanTime = lastCleanTime;
    }

    @Override
    public void setLastStartupTime(Long lastStartupTime) {
        this.lastStartupTime = lastStartupTime;
    }

    @Override
    public void setGamesPlayed(int gamesPlayed) {
        this.gamesPlayed = gamesPlayed;
    }
}
