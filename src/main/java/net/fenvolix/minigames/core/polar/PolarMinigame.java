/*
 * Connects this minigame server to Polar messaging. It registers listeners that store an incoming
 * private-game assignment, disable the server on a shutdown message, and re-send the game
 * registration when Polar restarts. A watchdog disables the server once a private game has gone
 * five minutes without any users. Static fields hold the current game, the idle deadline and the
 * flags that make startup and registerEvents do their work only once. setClanData and setGuildData
 * each send a request tagged with a random id, and a listener fills the user from the reply that
 * carries that id.
 */
package net.fenvolix.minigames.core.polar;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import net.raldenix.polar.api.PolarAPI;
import net.raldenix.polar.client.listener.IncomingListener;
import net.raldenix.polar.common.clans.ClanPlayerInfo;
import net.raldenix.polar.common.guilds.GuildPlayerInfo;
import net.raldenix.polar.common.messages.collection.clans.MessageRequestClanData;
import net.raldenix.polar.common.messages.collection.clans.MessageRequestClanDataResponse;
import net.raldenix.polar.common.messages.collection.guild.MessageRequestGuildData;
import net.raldenix.polar.common.messages.collection.guild.MessageRequestGuildDataResponse;
import net.raldenix.polar.common.messages.collection.minigames.privategame.MessageBukkitRegisterGameInfo;
import net.raldenix.polar.common.messages.collection.minigames.privategame.MessagePrivateGameInfo;
import net.raldenix.polar.common.messages.collection.minigames.privategame.MessageShutdownPrivateGame;
import net.raldenix.polar.common.messages.collection.system.MessageSystemStartup;
import net.raldenix.polar.common.privategame.PrivateGame;
import net.raldenix.polar.server.logging.Logger;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.ClanUser;
import net.fenvolix.minigames.api.user.types.GuildUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.CraftiRunnable;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * Polar stuff
 */
public class PolarMinigame {

    /**
     * Holds the current private game, or null when none is assigned; the watchdog and
     * PolarPlayerEvent skip their private-game behaviour while it is null.
     */
    private static PrivateGame privateGame;

    /**
     * Set on the first call so the listeners and timers below are created only once, however often
     * startup is called.
     */
    private static boolean subbed = false;
    private static boolean registered = false;

    /**
     * Epoch milliseconds after which an assigned private game with no users is shut down; moved
     * five minutes ahead on each game info message and each watchdog pass that finds users.
     */
    private static long shutdown;

    /**
     * Subscribes listeners for the Polar stuff and manages the privategame.
     */
    public static void startup() {
        if (!subbed) {
            subbed = true;
            // Starts the deadline now, though it is only checked once a private game has been
            // assigned.
            shutdown = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5);
            // Runs every 20 ticks until all three listeners are added without an exception, then
            // cancels itself; a failure is printed and the next run tries again.
            new CraftiRunnable() {
                @Override
                public void run() {
                    try {
                        PolarAPI.getInstance().addIncomingListener(MessagePrivateGameInfo.class, new IncomingListener<MessagePrivateGameInfo>() {
                            @Override
                            protected IncomingListenerResult onReceive(MessagePrivateGameInfo packet) {
                                privateGame = packet.getGame();
                                // A new assignment restarts the idle countdown, so a freshly
                                // assigned game always gets a full five minutes before the
                                // watchdog can close it.
                                shutdown = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5);
                                API.getPandaAPI().setPrivateGame(true);
                                // Every listener in startup returns RETURN, whereas the listeners
                                // in setClanData and setGuildData return REMOVE once their reply
                                // has arrived.
                                return IncomingListenerResult.RETURN;
                            }
                        });

                        PolarAPI.getInstance().addIncomingListener(MessageShutdownPrivateGame.class, new IncomingListener<MessageShutdownPrivateGame>() {
                            @Override
                            protected IncomingListenerResult onReceive(MessageShutdownPrivateGame game) {
                                System.out.println("Shutting down game server with reason: MessageShutdownPrivateGame");
                                // Disables the server at once without checking which game or owner
                                // the message names.
                                MinigameCore.getServerLoad().onServerDisable();
                                return IncomingListenerResult.RETURN;
                            }
                        });

                        PolarAPI.getInstance().addIncomingListener(MessageSystemStartup.class, new IncomingListener<MessageSystemStartup>() {
                            @Override
                            protected IncomingListenerResult onReceive(MessageSystemStartup packet) {
                                Logger.log("Polar just started!");
                                // Re-sends this server's game so the restarted Polar learns about
                                // it again; nothing is sent while no game is assigned.
                                if (privateGame != null) {
                                    PolarAPI.getInstance().sendMessage(new MessageBukkitRegisterGameInfo(privateGame));
                                }
                                return IncomingListenerResult.RETURN;
                            }
                        });
                        // Reached only when all three registrations succeed, so the retry timer
                        // stops only after a complete setup.
                        this.cancel();
                    }catch (Exception e) {
                        System.err.println(e.getClass().getSimpleName() + ": " + e.getMessage());
                    }
                }
            }.runTaskTimer(20, 20);

            // Watchdog that runs every 100 ticks. For example, if a game is assigned and nobody
            // joins, the first pass after the five-minute deadline disables the server; if any
            // pass finds users, the deadline moves to five minutes after that pass.
            new CraftiRunnable() {
                @Override
                public void run() {
                    if (privateGame != null) {
                        if (shutdown < System.currentTimeMillis()) {
                            // Cancels the timer before disabling so the shutdown runs only once.
                            this.cancel();
                            System.out.println("Shutting down game server with reason: PrivateGame timeout");
                            MinigameCore.getServerLoad().onServerDisable();
                            return;
                        }
                        if (Users.getUsers().size() > 0) {
                            shutdown = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(5);
                        }
                    }
                }
            }.runTaskTimer(100, 100);
        }
    }

    /**
     * Registers the {@link PolarPlayerEvent} class
     * @param plugin java plugin
     */
    public static void registerEvents(JavaPlugin plugin) {
        if (!registered) {
            registered = true;
            // Lobby servers do not get the private-game items; because registered is already true,
            // later calls will not retry.
            if (plugin.getServer().getPluginManager().getPlugin("PikaGameLobby") != null || plugin.getServer().getPluginManager().getPlugin("FenvolixMinigameLobby") != null) {
                return;
            }
            plugin.getServer().getPluginManager().registerEvents(new PolarPlayerEvent(), plugin);
        }
    }

    /**
     * Sets Clan data
     * @param user minigame user
     */
    public static void setClanData(ClanUser user) {
        // Every clan data reply reaches every registered listener, so this random id is what ties
        // a reply to this request and this user.
        final long verificationId = new Random().nextLong();
        PolarAPI.getInstance().addIncomingListener(MessageRequestClanDataResponse.class, new IncomingListener<MessageRequestClanDataResponse>() {
            @Override
            protected IncomingListenerResult onReceive(MessageRequestClanDataResponse message) {
                // A reply with another id is left alone and this listener stays in place, so other
                // pending requests can still receive their own replies.
                if (message.getVerificationId() == verificationId) {
                    ClanPlayerInfo info = message.getClanPlayerInfo();
                    user.setClanName(info.getName());
                    user.setClanId(info.getClanId());
                    user.setClanCoinMultiplier(info.getCoinMultiplier());
                    user.setClanExpMultiplier(info.getExpMultiplier());
                    user.setClanLootboxMultiplier(info.getLootboxMultiplier());
                    user.setPlayingRanked(info.isPlayingRanked());
                    user.setTrophies(info.getTrophies());
                    return IncomingListenerResult.REMOVE;
                }
                return IncomingListenerResult.RETURN;
            }
        });
        // Sent only after the listener is added, so even an immediate reply is caught.
        PolarAPI.getInstance().sendMessage(new MessageRequestClanData(verificationId, user.getUserId()));
    }

    /**
     * Sets Guild data
     * @param user minigame user
     */
    public static void setGuildData(GuildUser user) {
        // Works the same way as setClanData, using guild messages.
        final long verificationId = new Random().nextLong();
        PolarAPI.getInstance().addIncomingListener(MessageRequestGuildDataResponse.class, new IncomingListener<MessageRequestGuildDataResponse>() {
            @Override
            protected IncomingListenerResult onReceive(MessageRequestGuildDataResponse message) {
                if (message.getVerificationId() == verificationId) {
                    GuildPlayerInfo info = message.getGuildPlayerInfo();
                    user.setGuildName(info.getName());
                    user.setGuildId(info.getGuildId());
                    user.setDoubleCoinChance(info.getDoubleCoinChance());
                    user.setDoubleExpChance(info.getDoubleExpChance());
                    user.setDoubleVoteChance(info.getDoubleVoteChance());
                    user.setCoinMultiplierGuild(info.getCoinMultiplier());
                    user.setExpMultiplierGuild(info.getExpMultiplier());
                    user.setGuildExpMultiplier(info.getGuildExpMultiplier());
                    user.setLootboxMultiplier(info.getLootboxMultiplier());
                    user.setRareLootboxChance(info.getRareLootboxChance());
                    user.setGuildCosmeticChance(info.getGuildCosmeticChance());
                    user.setNormalCosmeticChance(info.getNormalCosmeticChance());
                    user.setBoxInBoxChance(info.getBoxInBoxChance());
                    user.setExtraGuildCoinsChance(info.getExtraGuildCoinsChance());
                    return IncomingListenerResult.REMOVE;
                }
                return IncomingListenerResult.RETURN;
            }
        });
        PolarAPI.getInstance().sendMessage(new MessageRequestGuildData(verificationId, user.getUserId()));
    }

    public static PrivateGame getPrivateGame() {
        return privateGame;
    }

    /**
     * Only replaces the stored game; unlike the game info listener, it neither resets the idle
     * deadline nor calls setPrivateGame on the API.
     */
    public static void setPrivateGame(PrivateGame privateGame) {
        PolarMinigame.privateGame = privateGame;
    }
}
