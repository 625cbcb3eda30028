/*
 * Holds the state of a player inside a running minigame, along with the behaviour tied to that
 * state. That covers loading and saving its database columns, resolving cosmetics, turning the
 * player into a spectator, granting staff permissions, the inactivity kick countdown, win
 * bookkeeping and private-game effects. loadInGameData fills the fields from a ResultSet row, and
 * getData turns the same fields back into a column-to-value map, both gated by the same
 * GameSetting flags. Spectating is one-way: setSpectating accepts only true and updates visibility
 * and scoreboards for the other in-game users. sendAfkKick shares lastMoved and beingKicked with
 * their setters, so whatever updates lastMoved can stop a running countdown.
 */
package net.fenvolix.minigames.core.users.game.impl;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Consumer;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.game.privategame.PrivateGameAPI;
import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.talent.Talent;
import net.fenvolix.minigames.api.talent.TalentData;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.contracts.Contract;
import net.fenvolix.minigames.core.contracts.ContractEntityData;
import net.fenvolix.minigames.core.contracts.data.ContractProgress;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.game.events.GamePlayerQuitMidGameEvent;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionProgress;
import net.fenvolix.minigames.core.permission.GamePermissionHandler;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.CraftiRunnable;
import net.fenvolix.minigames.core.utils.PermissionUtil;
import net.fenvolix.minigames.core.utils.RandomUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.WaitingLoader;
import net.fenvolix.minigames.util.rank.Rank;
import net.fenvolix.minigames.util.rank.StaffRank;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.permissions.PermissionAttachment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Abstract base for in-game users, built from a username and UUID. The private fields keep their
 * initializer values until loadInGameData or the setters change them.
 */
public abstract class IngameUserImpl extends GameUserImpl implements IngameUser {

    /**
     * If the user is currently a spectator or not.
     */
    private boolean spectating;

    /**
     * If the user went into spectate mode through the spectate command.
     */
    private boolean fromSpectateCommand;

    /**
     * The jartexboard that the user is using.
     */
    private FenvolixBoard fenvolixBoard;

    /*
     * Movement / AFK tracking
     */
    private Long lastMoved;
    /**
     * Position used by movement tracking; this class only stores it, so how movement is judged is
     * left to the callers of the getter and setter.
     */
    private Location lastCheckedLocation;
    /**
     * Keeps sendAfkKick from starting a second countdown. It is cleared when the player moves
     * during a countdown, but stays true once the kick has gone through.
     */
    private boolean beingKicked = false;

    /*
     * Data
     */
    private boolean randomLootBoxAtEndOfTheGame = true;

    /**
     * Coin balance; loadInGameData raises a negative stored value to 0, while setCoins itself
     * accepts any number.
     */
    private int coins;

    /**
     * -1 means no earlier win streak is known; addWin then adds one to the current streak instead
     * of continuing from this value.
     */
    private int previousWinStreak = -1;
    /**
     * A streak value that addWin copies into the BEDWARS_WIN_STREAK job on the next win when it is
     * above 0, and then resets to 0.
     */
    private int winstreakJobProgress = 0;

    /**
     * Filled on load only when the matching feature is enabled; the setters below replace these
     * maps by reference rather than merging into them.
     */
    private Map<Mission, MissionProgress> missionProgress = new HashMap<>();
    private Map<Contract, ContractProgress> contractProgress = new HashMap<>();
    private Map<Talent, TalentData> talents = new HashMap<>();
    /**
     * Contract state read from and written back to the contracts column; contractProgress above
     * takes no part in that round trip.
     */
    private ContractEntityData contractEntityData = new ContractEntityData();

    private Map<IngameCosmetic, Long> unlockedIngameCosmetics = new HashMap<>();

    private IngameCosmetic selectedArrowTrail;
    private IngameCosmetic selectedWinEffect;
    private IngameCosmetic selectedKillMessage;
    private IngameCosmetic selectedKillEffect;
    private IngameCosmetic selectedFireballTrail;
    private IngameCosmetic selectedWoodType;
    private IngameCosmetic selectedBedDestroyEffect;
    private IngameCosmetic selectedShopKeeperSkin;

    private boolean quittingServer;

    public IngameUserImpl(String username, UUID uuid) {
        super(username, uuid);
    }

    /**
     * Decides whether to refuse a joining player while a game is running. Returns true when the
     * join was refused through the loader, false otherwise. Outside IN_GAME it always returns
     * false, so joins are never blocked here before or after the game.
     */
    public boolean stopDataLoad(WaitingLoader loader) {
        final GameEngine engine = MinigameCore.getGameEngine();

        if (GameState.getState() != GameState.IN_GAME) {
            return false;
        }

        // The join is refused only when all three hold: no pre-spectate listener accepts this
        // UUID, the rank id is below RANK_3's id, and the user is not staff. Passing any one of
        // them lets the player in to spectate.
        if ((engine.getPreSpectateListener() == null || !engine.getPreSpectateListener().onJoinCheck(this.getUuid()))
                && this.getRank().getId() < Rank.RANK_3.getId()
                && !this.isStaff()) {

            loader.disallow(
                    MinigameCore.getErrorPrefix()
                            + "&fYou are not allowed to spectate games. Upgrade your rank today at &6&l"
                            + MinigameCore.getServerType().getStore()
                            + "&r&c."
            );

            // The state update runs off the main thread after the refusal, so the return value
            // does not wait for it.
            Schedulers.runTaskAsynchronously(() -> API.getPandaAPI().updateCurrentState("Spectate join"));
            return true;
        }

        return false;
    }

    /**
     * Reads only the columns whose GameSetting flag is on, so a disabled feature's column is never
     * accessed and its field keeps its default. The stats column is read in every case.
     */
    @Override
    public void loadInGameData(ResultSet rs) throws SQLException {
        // Cosmetics
        if (GameSetting.USING_INGAME_COSMETICS.isEnabled()) {
            // The unlocked set is loaded before any selection is made, because checkAndSetCosmetic
            // draws random picks from the player's unlocked cosmetics.
            setUnlockedIngameCosmetics(deserializeIngameCosmetics(rs.getString("unlocked_cosmetics")));

            if (GameSetting.USING_PROJECTILE_TRAIL.isEnabled()) {
                checkAndSetCosmetic(rs.getInt("arrow_trail"), this::setSelectedArrowTrail);
            }

            if (GameSetting.USING_WIN_EFFECT.isEnabled()) {
                checkAndSetCosmetic(rs.getInt("win_effect"), this::setSelectedWinEffect);
            }

            if (GameSetting.USING_KILL_MESSAGES.isEnabled()) {
                checkAndSetCosmetic(rs.getInt("kill_message"), this::setSelectedKillMessage);
            }

            if (GameSetting.USING_KILL_EFFECT.isEnabled()) {
                checkAndSetCosmetic(rs.getInt("death_effect"), this::setSelectedKillEffect);
            }

            if (GameSetting.USING_FIREBALL_TRAIL.isEnabled()) {
                checkAndSetCosmetic(rs.getInt("fireball_trail"), this::setSelectedFireballTrail);
            }

            if (GameSetting.USING_WOOD_TYPE.isEnabled()) {
                checkAndSetCosmetic(rs.getInt("wood_type"), this::setSelectedWoodType);
            }

            if (GameSetting.USING_BED_DESTROY_EFFECT.isEnabled()) {
                checkAndSetCosmetic(rs.getInt("bed_destroy"), this::setSelectedBedDestroyEffect);
            }

            if (GameSetting.USING_SHOPKEEPER_SKIN.isEnabled()) {
                checkAndSetCosmetic(rs.getInt("shopkeeper_skin"), this::setSelectedShopKeeperSkin);
            }
        }

        // Brains
        if (GameSetting.USING_BRAINS.isEnabled()) {
            // Each cap below is checked after its raw value is set, so a stored value above the
            // limit is lowered. For example, max_brains 12 with a capacity of 10 becomes 10;
            // values under a limit are kept.
            setBrains(rs.getInt("brains"));

            if (GameSetting.USING_MAX_BRAINS.isEnabled()) {
                setMaxBrains(rs.getInt("max_brains"));

                if (this.getMaxBrains() > this.getMaxBrainCapacity()) {
                    this.setMaxBrains(this.getMaxBrainCapacity());
                }
            }

            if (GameSetting.USING_BRAINS_DROP_CHANCE.isEnabled()) {
                setBrainDropChance(rs.getInt("brains_drop"));

                if (this.getBrainDropChance() > this.getMaxBrainDrops()) {
                    this.setBrainDropChance(this.getMaxBrainDrops());
                }
            }
        }

        // Missions
        if (GameSetting.USING_MISSIONS.isEnabled()) {
            setMissionProgress(serializeMissionsProgress(rs.getString("missions")));
        }

        // Contracts
        if (GameSetting.USING_CONTRACTS.isEnabled()) {
            setContractEntityData(ContractEntityData.deserialize(rs.getString("contracts")));
        }

        // Talents
        if (GameSetting.USING_TALENTS.isEnabled()) {
            setTalents(serializeTalents(rs.getString("talents")));
        }

        // Coins
        if (GameSetting.USING_COINS.isEnabled()) {
            setCoins(rs.getInt("coins"));

            // A negative stored balance is raised to 0; positive values are not capped.
            if (this.getCoins() < 0) {
                this.setCoins(0);
            }
        }

        // Stats
        setStats(deserializeStats(rs.getString("stats")));
    }

    /**
     * Builds the column-to-value map for saving, using the same flags and column names as
     * loadInGameData. Cosmetic columns are not written here, and stats is included whatever the
     * settings.
     */
    protected Map<String, Object> getData() {
        Map<String, Object> map = Maps.newHashMap();

        // Coins
        if (GameSetting.USING_COINS.isEnabled()) {
            map.put("coins", this.getCoins());
        }

        // Brains
        if (GameSetting.USING_BRAINS.isEnabled()) {
            map.put("brains", this.getBrains());

            if (GameSetting.USING_MAX_BRAINS.isEnabled()) {
                map.put("max_brains", this.getMaxBrains());
            }

            if (GameSetting.USING_BRAINS_DROP_CHANCE.isEnabled()) {
                map.put("brains_drop", this.getBrainDropChance());
            }
        }

        // Talents
        if (GameSetting.USING_TALENTS.isEnabled()) {
            // Talents and missions are put into the map in the form returned by deserializeTalents
            // and deserializeMissionsProgress, the methods paired with the ones loadInGameData
            // uses to read these columns.
            map.put("talents", deserializeTalents());
        }

        // Missions
        if (GameSetting.USING_MISSIONS.isEnabled()) {
            map.put("missions", deserializeMissionsProgress());
        }

        // Contracts
        if (GameSetting.USING_CONTRACTS.isEnabled()) {
            map.put("contracts", this.getContractEntityData().serialize());
        }

        // Stats
        map.put("stats", serializeStats());

        return map;
    }

    /**
     * Resolves a stored cosmetic id and hands the result to the given setter; an unknown id passes
     * on whatever fromId returns. A cosmetic that is always unlocked and whose name starts with
     * "Random" is swapped for a random pick among the player's cosmetics of the same type.
     */
    private void checkAndSetCosmetic(int id, Consumer<IngameCosmetic> set) {
        IngameCosmetic cosmetic = MinigameCore.getIngameCosmeticsManager().fromId(id);

        if (cosmetic != null && cosmetic.alwaysUnlocked() && cosmetic.getName().startsWith("Random")) {
            // The set is copied, so the additions and filtering below never touch the collection
            // the user returned.
            Set<IngameCosmetic> unlocked = new HashSet<>(this.getUnlockedIngameCosmetics(cosmetic.getType()));

            // Add all selectable cosmetics of this type for RANK_4 users
            if (this.getRank() == Rank.RANK_4) {
                unlocked.addAll(MinigameCore.getIngameCosmeticsManager()
                        .getFromType(cosmetic.getType(), this::canSelectIngameCosmetic));
            }

            // Remove cosmetics above this player's rank and always-unlocked ones
            unlocked.removeIf(c -> !this.getRank().isAtLeast(c.getRank()) || c.alwaysUnlocked());
            // Always-unlocked cosmetics were removed above, so the Random placeholder itself can
            // never be picked; the result is one of the remaining cosmetics of that type.
            cosmetic = RandomUtils.randomPick(new ArrayList<>(unlocked));
        }

        set.accept(cosmetic);
    }

    /**
     * Turns the user into a flying, invisible spectator. Only true is accepted and false throws,
     * so a spectator cannot be made alive again through this method. Calling it twice runs every
     * step again.
     */
    @Override
    public void setSpectating(boolean spectating) {
        if (!spectating) {
            throw new UnsupportedOperationException("Cannot make user " + this.getName() + " alive again.");
        }

        // Set spectating to true
        this.spectating = true;

        // Player should be able to move through other living players while spectating
        this.spigot().setCollidesWithEntities(false);

        setGameMode(GameMode.ADVENTURE);

        // Let the spectator fly
        setAllowFlight(true);
        setFlying(true);

        // Hide the player from living users and make spectators see each other.
        for (IngameUser user : Users.getUserList(IngameUser.class)) {
            if (user == null || user.equals(this)) {
                continue;
            }

            // Living users lose sight of the new spectator, while two spectators are shown to each
            // other in both directions.
            if (!user.isSpectating()) {
                user.hidePlayer(this.getPlayer());
                continue;
            }

            this.showPlayer(user.getPlayer());
            user.showPlayer(this.getPlayer());
        }

        // Remove all potion effects and apply invisibility, delayed by a second.
        Schedulers.runTaskLater(() -> {
            // Clearing first leaves invisibility as the only effect, and a duration of
            // Integer.MAX_VALUE ticks keeps it on for the rest of the player's stay.
            this.clearPotionEffects();
            this.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0));
        }, 20L);

        // Give user the spectator tools
        this.giveSpectatorTools();

        // Make each user see each other's name
        for (IngameUser user : Users.getUserList(IngameUser.class)) {
            // Only spectators that already have a board are updated. If this user is in the list,
            // it is already marked spectating, so its own board also receives its own name.
            if (!user.isSpectating() || user.getFenvolixBoard() == null) {
                continue;
            }

            user.getFenvolixBoard().addSpectatorName(this.getName());

            if (!user.equals(this)) {
                // getOrMakeFenvolixBoard is used for this user so the other spectators' names are
                // recorded even if it had no board yet.
                this.getOrMakeFenvolixBoard().addSpectatorName(user.getName());
            }
        }
    }

    /**
     * Runs the parent setup, then collects every permission override in one map and applies it in
     * a single bulk call. Only after that does the game-type handler add its own entries to the
     * same attachment.
     */
    @Override
    public void completeSetup(Player player) {
        super.completeSetup(player);

        // Attach permissions to player
        boolean isStaff = this.isStaff();

        PermissionAttachment attachment = this.addAttachment(API.getJavaPlugin());

        Map<String, Boolean> permissionsMap = new HashMap<>();

        // Non-operators are denied these commands unless they are staff at OWNER rank or above.
        // For example, a HELPER loses them, while an operator keeps them whatever its staff rank.
        if (!this.isOp() && (!isStaff || !this.getStaffRank().isAtLeast(StaffRank.OWNER))) {
            permissionsMap.put("bukkit.command.version", false);
            permissionsMap.put("bukkit.command.plugins", false);

            permissionsMap.put("bukkit.command.tell", false);
            permissionsMap.put("bukkit.command.kill", false);
            permissionsMap.put("bukkit.command.me", false);
            permissionsMap.put("bukkit.command.help", false);

            permissionsMap.put("minecraft.command.me", false);
            permissionsMap.put("minecraft.command.tell", false);
        }

        if (!isStaff) {
            permissionsMap.put("litebans.notify.broadcast", false);
        }

        // The tiers use isAtLeast, so they stack: a MODERATOR also receives the TRIAL, HELPER and
        // JRMOD entries. Every tier only writes true, so a key granted by several tiers stays
        // true.
        if (isStaff) {
            // Trial
            if (this.getStaffRank().isAtLeast(StaffRank.TRIAL)) {
                for (String s : Arrays.asList("history", "ipmute", "mute", "muteip", "notify.broadcast",
                                "tempmute", "unwarn", "warn", "warnings"
                )) {
                    permissionsMap.put("litebans." + s, true);
                }

                // Some entries depend on the server type, so the same staff rank can receive a
                // different set on different servers.
                if (MinigameCore.getServerType() == ServerType.PIKA) {
                    permissionsMap.put("litebans.kick", true);
                }

                permissionsMap.put("crafti.common.command.craftianticheat.toggle", true);
                permissionsMap.put("crafti.common.command.craftianticheat.logs", true);
                permissionsMap.put("crafti.common.command.craftianticheat", true);
            }

            // Helper
            if (this.getStaffRank().isAtLeast(StaffRank.HELPER)) {
                final List<String> permissions = Lists.newArrayList(
                        "ban", "checkban", "history", "ipban",
                        "ipmute", "kick", "mute", "mutechat.bypass", "tempban",
                        "unlimited.mute", "unmute",
                        "unwarn", "unwarn.own", "unmute.own", "warnings"
                );

                if (MinigameCore.getServerType() == ServerType.PIKA) {
                    permissions.add("unlimited");
                } else if (MinigameCore.getServerType() == ServerType.FENVOLIX) {
                    permissions.add("dupeip");
                }

                for (String s : permissions) {
                    permissionsMap.put("litebans." + s, true);
                }

                permissionsMap.put("crafti.common.command.clearchat", true);
                permissionsMap.put("crafti.common.command.nickadmin", true);
                permissionsMap.put("sparky.command.logs", true);
            }

            // Junior Moderator
            if (this.getStaffRank().isAtLeast(StaffRank.JRMOD)) {
                for (String s : new String[]{"ban", "checkban", "dupeip", "ipban", "ipmute",
                        "kick", "override", "unban", "unban.own", "unlimited", "unlimited.ban",
                        "unlimited.mute", "unmute"
                }) {
                    permissionsMap.put("litebans." + s, true);
                }
            }

            // Moderator
            if (this.getStaffRank().isAtLeast(StaffRank.MODERATOR)) {
                for (String s : new String[]{"mutechat"}) {
                    permissionsMap.put("litebans." + s, true);
                }
            }

            // Senior Moderator
            if (this.getStaffRank().isAtLeast(StaffRank.SRMOD)) {
                for (String s : new String[]{"dupeip.viewip", "exempt", "staffhistory", "iphistory"}) {
                    permissionsMap.put("litebans." + s, true);
                }
            }

            // Developer
            if (this.getStaffRank().isAtLeast(StaffRank.DEVELOPER)) {
                permissionsMap.put("sparky.alerts", true);
                permissionsMap.put("sparky.command.*", true);
                permissionsMap.put("spark.*", true);
            }

            // Admin
            if (this.getStaffRank().isAtLeast(StaffRank.ADMIN)) {
                for (String s : new String[]{"cooldown.bypass", "exempt", "exempt.bypass"}) {
                    permissionsMap.put("litebans." + s, true);
                }
            }

            // Manager
            if (this.getStaffRank().isAtLeast(StaffRank.MANAGER)) {
                for (String s : new String[]{"staffhistory"}) {
                    permissionsMap.put("litebans." + s, true);
                }
            }

            // All staff
            permissionsMap.put("iam.staff", true);
        }

        // Applied only once the map is complete, so each key is set once with its final value.
        PermissionUtil.setPermissionsBulk(
                attachment,
                permissionsMap
        );

        // Handle all permissions required for this current gametype.
        GamePermissionHandler.handle(this, attachment);
    }

    /**
     * Starts a ten-step warning countdown that sends the player to the lobby unless they move. The
     * started time is compared with lastMoved, so any movement recorded after it cancels the
     * countdown. A call made while a countdown is already running is ignored.
     */
    @Override
    public void sendAfkKick(long started) {
        if (this.isBeingKicked()) return;
        this.setBeingKicked(true);

        // Runs every 20 ticks after a first delay of 20 ticks, so the first warning comes about a
        // second after the call.
        new CraftiRunnable() {
            int seconds = 10;
            float pitch = 1.0F;

            @Override
            public void run() {
                // With no recorded movement the run returns early, so the countdown neither
                // advances nor kicks until lastMoved is set.
                if (getLastMoved() == null) {
                    return;
                }

                // Moving after the countdown started cancels it and clears beingKicked, so a later
                // sendAfkKick can start a new one.
                if (getLastMoved() > started) {
                    this.cancel();
                    setBeingKicked(false);
                    return;
                }

                // Reached on the eleventh run, after ten warnings. beingKicked stays true
                // afterwards, so no new countdown starts for this user.
                if (this.seconds <= 0) {
                    TextComponent component = new TextComponent(
                            TextComponent.fromLegacyText(
                                    ChatColor.translateAlternateColorCodes('&', "\n&eYou were kicked for inactivity! " +
                                            "&f➜ \n")));
                    spigot().sendMessage(component);

                    // The mid-game quit event fires only outside the pre-game phase, before the
                    // player is sent to the lobby.
                    if (!GameState.isPreGame()) {
                        Bukkit.getPluginManager().callEvent(new GamePlayerQuitMidGameEvent(IngameUserImpl.this));
                    }

                    API.getPandaAPI().sendPlayerToServer(
                            getPlayer(),
                            MinigameCore.getGameType().getName(),
                            ConnectionType.LOBBY);

                    cancel();
                    return;
                }

                playSound(Sound.NOTE_PLING, 3.0F, this.pitch);

                // The warnings count from 10 down to 1; at 1 the text uses the singular "second".
                msg("&c&lAFK! &7You are afk and will be kicked in &6&l" + this.seconds + " &6second" +
                        (this.seconds == 1 ? "&7!" : "s&7!"));

                // The pitch drops by 0.033 per warning, from 1.0 at the 10-second warning down to
                // 1.0 - 9 × 0.033 = 0.703 at the last one.
                this.pitch -= 0.033F;
                --this.seconds;
            }
        }.runTaskTimer(20, 20);
    }

    @Override
    public void adjustExperience() {

    }

    @Override
    public void addKills(int kills) {
        this.addStat(Stats.KILLS, 1);
    }

    @Override
    public void addAssists(int assists) {
        this.addStat(Stats.ASSISTS, 1);
    }

    /**
     * Records a win and continues the win streak. With a known previous streak of 3, WIN_STREAK
     * becomes 4 and one loss is taken back; with the default of -1, the current streak just goes
     * up by one.
     */
    @Override
    public void addWin() {
        this.addStat(Stats.WINS, 1);

        // If the previous win streak is known, continue from it.
        if (this.getPreviousWinStreak() >= 0) {
            this.setStat(Stats.WIN_STREAK, this.getPreviousWinStreak() + 1);

            // Remove the loss from this game because the user won.
            this.addStat(Stats.LOSSES, -1);
        } else {
            this.addStat(Stats.WIN_STREAK, 1);
        }

        // Check if the user was in a win streak before entering the game. If this is the case, set the win streak
        // job progress to that value.
        if (this.getWinstreakJobProgress() > 0) {
            this.setJobProgress(TypedJob.BEDWARS_WIN_STREAK, getWinstreakJobProgress());
            this.setWinstreakJobProgress(0);
        }

        // Winstreak jobs
        if (MinigameCore.getGameType() == GameType.BEDWARS) {
            this.addProgress(TypedJob.BEDWARS_WIN_STREAK, 1);
            this.addProgress(TypedJob.BEDWARS_SOLO_STREAK, 1);
        }

        this.addKeyFragments(1);
    }

    /**
     * Returns whatever addCoinsGame returns; no separate bookkeeping happens here.
     */
    @Override
    public int addCoins(int coins) {
        return this.addCoinsGame(coins);
    }

    /**
     * Runs the win effect only when the selected cosmetic is a WinEffect; null or any other
     * cosmetic does nothing. An exception from the effect is printed, not passed to the caller.
     */
    @Override
    public void runSelectedWinEffect() {
        if (this.getSelectedWinEffect() instanceof WinEffect) try {
            ((WinEffect) this.getSelectedWinEffect()).run(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void runSelectedKillEffect(GameUser target) {
        // Targets below y = 0 get no kill effect.
        if (target.getLocation().getY() < 0.0) {
            return;
        }

        if (this.getSelectedKillEffect() instanceof KillEffect) try {
            ((KillEffect) this.getSelectedKillEffect()).run(target);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns private-game settings into effects lasting Integer.MAX_VALUE ticks, and does nothing
     * when there is no private game. A setting is used only if it exists and its default value has
     * the expected type. Numeric settings also need a value of 0 or more, so a negative value
     * leaves that effect off.
     */
    @Override
    public void applyPrivategameEffects() {
        if (PolarMinigame.getPrivateGame() == null) {
            return;
        }

        final PrivateGameAPI api = API.getPrivateGameAPI();

        // Speed
        final PrivateGameSetting<?> speed = api.getSetting("speed-effect");

        if (speed != null && speed.getDefaultValue() instanceof Integer &&
                (int) speed.getValue() >= 0) {
            this.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, (int) speed.getValue(),
                    false, false));
        }

        // Jump
        final PrivateGameSetting<?> jump = api.getSetting("jump-effect");

        if (jump != null && jump.getDefaultValue() instanceof Integer &&
                (int) jump.getValue() >= 0) {
            // Jump uses value * 2 + 1 as the amplifier, so a setting of 1 gives amplifier 3.
            this.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, (int) jump.getValue() * 2 + 1,
                    false, false));
        }

        // Regeneration
        final PrivateGameSetting<?> regeneration = api.getSetting("regeneration-effect");

        if (regeneration != null && regeneration.getDefaultValue() instanceof Integer &&
                (int) regeneration.getValue() >= 0) {
            this.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, Integer.MAX_VALUE,
                    (int) regeneration.getValue(), false, false));
        }

        // Haste
        final PrivateGameSetting<?> haste = api.getSetting("haste-effect");

        if (haste != null && haste.getDefaultValue() instanceof Integer &&
                (int) haste.getValue() >= 0) {
            this.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, Integer.MAX_VALUE,
                    (int) haste.getValue(), false, false));
        }

        // Resistance
        final PrivateGameSetting<?> resistance = api.getSetting("resistance-effect");

        if (resistance != null && resistance.getDefaultValue() instanceof Integer &&
                (int) resistance.getValue() >= 0) {
            this.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, Integer.MAX_VALUE,
                    (int) resistance.getValue(), false, false));
        }

        // Health
        final PrivateGameSetting<?> health = api.getSetting("health-effect");

        if (health != null && health.getDefaultValue() instanceof Integer &&
                (int) health.getValue() >= 0) {
            // Health boost uses value * 5 + 4 as the amplifier, so 0 gives 4 and 2 gives 14.
            this.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, Integer.MAX_VALUE,
                    (int) health.getValue() * 5 + 4, false, false));
            // Health is refilled one tick later, once the boost has raised the maximum, so the
            // player starts at the new full health.
            Schedulers.runTaskLater(() -> this.setHealth(this.getMaxHealth()), 1);
        }

        // Fly
        final PrivateGameSetting<?> fly = api.getSetting("fly");

        // This only sets whether flight is allowed; it does not start the player flying.
        if (fly != null && fly.getDefaultValue() instanceof Boolean) {
            this.setAllowFlight((boolean) fly.getValue());
        }
    }

    /**
     * Only setSpectating changes this flag, and only ever to true.
     */
    @Override
    public boolean isSpectating() {
        return spectating;
    }

    @Override
    public boolean isFromSpectateCommand() {
        return fromSpectateCommand;
    }

    @Override
    public FenvolixBoard getFenvolixBoard() {
        return fenvolixBoard;
    }

    @Override
    public Long getLastMoved() {
        return lastMoved;
    }

    @Override
    public Location getLastCheckedLocation() {
        return lastCheckedLocation;
    }

    public boolean isBeingKicked() {
        return beingKicked;
    }

    @Override
    public boolean isRandomLootBoxAtEndOfTheGame() {
        return randomLootBoxAtEndOfTheGame;
    }

    @Override
    public int getCoins() {
        return coins;
    }

    @Override
    public int getPreviousWinStreak() {
        return previousWinStreak;
    }

    @Override
    public int getWinstreakJobProgress() {
        return winstreakJobProgress;
    }

    /**
     * Returns the map held in the field itself, so changes a caller makes alter this user's state
     * directly.
     */
    @Override
    public Map<Mission, MissionProgress> getMissionProgress() {
        return missionProgress;
    }

    public Map<Contract, ContractProgress> getContractProgress() {
        return contractProgress;
    }

    @Override
    public Map<Talent, TalentData> getTalents() {
        return talents;
    }

    @Override
    public ContractEntityData getContractEntityData() {
        return contractEntityData;
    }

    @Override
    public Map<IngameCosmetic, Long> getUnlockedIngameCosmetics() {
        return unlockedIngameCosmetics;
    }

    @Override
    public IngameCosmetic getSelectedArrowTrail() {
        return selectedArrowTrail;
    }

    @Override
    public IngameCosmetic getSelectedWinEffect() {
        return selectedWinEffect;
    }

    @Override
    public IngameCosmetic getSelectedKillMessage() {
        return selectedKillMessage;
    }

    @Override
    public IngameCosmetic getSelectedKillEffect() {
        return selectedKillEffect;
    }

    @Override
    public IngameCosmetic getSelectedFireballTrail() {
        return selectedFireballTrail;
    }

    @Override
    public IngameCosmetic getSelectedWoodType() {
        return selectedWoodType;
    }

    @Override
    public IngameCosmetic getSelectedBedDestroyEffect() {
        return selectedBedDestroyEffect;
    }

    @Override
    public IngameCosmetic getSelectedShopKeeperSkin() {
        return selectedShopKeeperSkin;
    }

    @Override
    public boolean isQuittingServer() {
        return quittingServer;
    }

    @Override
    public void setFromSpectateCommand(boolean fromSpectateCommand) {
        this.fromSpectateCommand = fromSpectateCommand;
    }

    @Override
    public void setFenvolixBoard(FenvolixBoard fenvolixBoard) {
        this.fenvolixBoard = fenvolixBoard;
    }

    /**
     * Stores the time sendAfkKick compares with its start time; a later value set during a
     * countdown stops it at its next step.
     */
    @Override
    public void setLastMoved(Long lastMoved) {
        this.lastMoved = lastMoved;
    }

    @Override
    public void setLastCheckedLocation(Location lastCheckedLocation) {
        this.lastCheckedLocation = lastCheckedLocation;
    }

    /**
     * The AFK countdown also clears this flag itself when the player moves.
     */
    public void setBeingKicked(boolean beingKicked) {
        this.beingKicked = beingKicked;
    }

    @Override
    public void setRandomLootBoxAtEndOfTheGame(boolean randomLootBoxAtEndOfTheGame) {
        this.randomLootBoxAtEndOfTheGame = randomLootBoxAtEndOfTheGame;
    }

    /**
     * No clamping happens here; only loadInGameData raises a negative balance to 0.
     */
    @Override
    public void setCoins(int coins) {
        this.coins = coins;
    }

    @Override
    public void setPreviousWinStreak(int previousWinStreak) {
        this.previousWinStreak = previousWinStreak;
    }

    @Override
    public void setWinstreakJobProgress(int winstreakJobProgress) {
        this.winstreakJobProgress = winstreakJobProgress;
    }

    /**
     * Replaces the whole map with the given reference.
     */
    @Override
    public void setMissionProgress(Map<Mission, MissionProgress> missionProgress) {
        this.missionProgress = missionProgress;
    }

    public void setContractProgress(Map<Contract, ContractProgress> contractProgress) {
        this.contractProgress = contractProgress;
    }

    @Override
    public void setTalents(Map<Talent, TalentData> talents) {
        this.talents = talents;
    }

    @Override
    public void setContractEntityData(ContractEntityData contractEntityData) {
        this.contractEntityData = contractEntityData;
    }

    /**
     * loadInGameData calls this before selecting any cosmetic, so random selections are drawn from
     * the freshly loaded unlocks.
     */
    @Override
    public void setUnlockedIngameCosmetics(Map<IngameCosmetic, Long> unlockedIngameCosmetics) {
        this.unlockedIngameCosmetics = unlockedIngameCosmetics;
    }

    @Override
    public void setSelectedArrowTrail(IngameCosmetic selectedArrowTrail) {
        this.selectedArrowTrail = selectedArrowTrail;
    }

    @Override
    public void setSelectedWinEffect(IngameCosmetic selectedWinEffect) {
        this.selectedWinEffect = selectedWinEffect;
    }

    @Override
    public void setSelectedKillMessage(IngameCosmetic selectedKillMessage) {
        this.selectedKillMessage = selectedKillMessage;
    }

    @Override
    public void setSelectedKillEffect(IngameCosmetic selectedKillEffect) {
        this.selectedKillEffect = selectedKillEffect;
    }

    @Override
    public void setSelectedFireballTrail(IngameCosmetic selectedFireballTrail) {
        this.selectedFireballTrail = selectedFireballTrail;
    }

    @Override
    public void setSelectedWoodType(IngameCosmetic selectedWoodType) {
        this.selectedWoodType = selectedWoodType;
    }

    @Override
    public void setSelectedBedDestroyEffect(IngameCosmetic selectedBedDestroyEffect) {
        this.selectedBedDestroyEffect = selectedBedDestroyEffect;
    }

    @Override
    public void setSelectedShopKeeperSkin(IngameCosmetic selectedShopKeeperSkin) {
        this.selectedShopKeeperSkin = selectedShopKeeperSkin;
    }

    @Override
    public void setQuittingServer(boolean quittingServer) {
        this.quittingServer = quittingServer;
    }

}
