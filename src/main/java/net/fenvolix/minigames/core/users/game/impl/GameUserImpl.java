/*
 * Holds a player's cross-game profile (level, experience, rank, nickname disguise, cosmetics, clan
 * and guild bonuses, session stats), loads it from a global game data table and saves it back.
 * loadServer reads the user's row, or inserts a default one, and derives level and total
 * experience. It then requests clan or guild data and hands off to the subclass's loadSecond;
 * saveSync writes the same columns back through getData. Experience flows from addGamesExperience
 * through addExperienceRaw and setGamesExperience into checkForLevelUp and levelUp, which can
 * recurse across several levels and stop at level 100. completeSetup runs with the live Player: it
 * installs the nickname packet handler, applies any disguise and settles pending level-ups.
 */
package net.fenvolix.minigames.core.users.game.impl;

import com.google.common.collect.Maps;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.database.queries.GameGlobalDataQuery;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.game.rewards.color.LevelBracketColor;
import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.fenvolix.minigames.api.stats.StatsData;
import net.fenvolix.minigames.api.stats.type.Stat;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.database.DatabaseHelper;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.game.boosters.ActiveBooster;
import net.fenvolix.minigames.core.nickname.NickChannelHandler;
import net.fenvolix.minigames.core.nickname.NickModule;
import net.fenvolix.minigames.core.nickname.listener.NickListener;
import net.fenvolix.minigames.core.nickname.util.PlayerRefresher;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.queue.type.impl.BrainsQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.CoinsQueueDataImpl;
import net.fenvolix.minigames.core.queue.type.impl.ExperienceQueueDataImpl;
import net.fenvolix.minigames.core.users.ScoreboardUser;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.WaitingLoader;
import net.fenvolix.minigames.util.logging.Logger;
import net.fenvolix.minigames.util.nick.NickSetupPhase;
import net.fenvolix.minigames.util.nick.NicknameData;
import net.fenvolix.minigames.util.rank.Rank;
import net.fenvolix.minigames.util.rank.StaffRank;
import net.fenvolix.minigames.util.violations.ViolationsData;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Subclasses supply loadSecond, which loadServer calls as the last step of a successful load.
 */
public abstract class GameUserImpl extends LoadServerUser implements GameUser {
    private int gamesExperience;
    private int totalGamesExperience;
    private int gamesLevel;
    /**
     * Cooldowns keyed by booster id; on load, entries whose id is not among the booster API's
     * active ids are removed.
     */
    private Map<Integer, Long> tipCooldown = new HashMap<>();
    private long boxCooldown;
    private StaffRank staffRank;
    private Rank rank;
    private boolean saving = true;
    private LevelColor levelColor = LevelColor.DEFAULT;
    private LevelBracketColor levelBracketColor = LevelBracketColor.DEFAULT_BRACKET;
    private String clanTag;
    private NickSetupPhase nickPhase = NickSetupPhase.NONE;
    private NicknameData nickData = new NicknameData();
    /**
     * Starts as the constructor's username and is what getDisplayName falls back to when no
     * nickname applies.
     */
    private String realName;
    /**
     * Filled at load from the nicked name read with the disguise data, and written back as the
     * disguised_name column.
     */
    private String originNickName;
    private boolean mapVoteAllowed;
    private List<String> ignoredPlayers = new ArrayList<>();
    private ViolationsData violationData;
    private int keyFragments;
    private String selectedChatColor;
    private Map<Mode, StatsData> stats = new ConcurrentHashMap<>();
    private Map<Stat, Integer> sessionStats = Maps.newHashMap();
    private int easterEggs = 0;
    private int brains = 0;
    /**
     * Defaults used until something calls setMaxBrains or setBrainDropChance.
     */
    private int maxBrains = 100;
    private int brainDropChance = 50;
    private String clanName;
    /**
     * Stays -1 until clan data is applied; guildId below follows the same default.
     */
    private int clanId = -1;
    /**
     * Multipliers start at 1.0 (no change) and chances at 0.0, so a user with no clan or guild
     * data gets neutral values.
     */
    private float clanCoinMultiplier = 1.0f;
    private float clanExpMultiplier = 1.0f;
    private float clanLootboxMultiplier = 1.0f;
    private boolean playingRanked;
    private int trophies;
    private String guildName;
    private int guildId = -1;
    private float doubleCoinChance = 0.0f;
    private float doubleExpChance = 0.0f;
    private float doubleVoteChance = 0.0f;
    private float coinMultiplierGuild = 1.0f;
    private float expMultiplierGuild = 1.0f;
    private float extraGuildCoinsChance = 0.0f;
    private float guildExpMultiplier = 1.0f;
    private float lootboxMultiplier = 1.0f;
    private float rareLootboxChance = 0.0f;
    private float guildCosmeticChance = 0.0f;
    private float normalCosmeticChance = 0.0f;
    private float boxInBoxChance = 0.0f;

    @Override
    public void requestGuildData() {
        // Only PIKA servers load guild data, and only when the clans setting is on;
        // requestClanData routes PIKA users here.
        if (MinigameCore.getServerType() != ServerType.PIKA) return;
        if (GameSetting.USING_CLANS.isEnabled()) PolarMinigame.setGuildData(this);
    }

    /**
     * Shared by checkNicknameDuplicate to pick a suffix style and characters, and exposed through
     * getRandom.
     */
    protected final Random random = new Random();
    public GameUserImpl(String username, UUID uuid) {
        super(username, uuid);
        this.realName = username;
    }
    
    /**
     * Receives the same loader so the subclass can report the final result; it is not reached when
     * the SQL load fails.
     */
    public abstract void loadSecond(WaitingLoader loader);

    @Override
    public void loadServer(WaitingLoader loader) {
        long time = System.nanoTime();
        // Try-with-resources closes the connection on every path, including the early return after
        // an SQLException.
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement select = c.prepareStatement(GameGlobalDataQuery.SELECT_DATA);
            select.setInt(1, getUserId());
            ResultSet rs = select.executeQuery();
            // This log covers only the query time; the timer is reset next so the later log
            // measures processing of the row.
            Logger.log("Loading game user data for " + getName() + ". (Took " + Logger.ms(time) + " ms)");
            time = System.nanoTime();
            if (rs.next()) {
                setGamesLevel(rs.getInt("level"));
                // A stored level of 0 is raised to 1, the lowest level the rest of the class uses
                // (adjustLevel also clamps to 1).
                if (getGamesLevel() == 0)
                    setGamesLevel(1);

                // Passing false skips the level-up check here; completeSetup runs checkForLevelUp
                // later, once the player is set up.
                setGamesExperience(rs.getInt("experience"), false);
                // Rebuilds a total from the level and progress: every level from 1 up to the
                // current one counts in full, plus current experience. Example: level 2 with 15
                // experience gives 186 + 199 + 15 = 400.
                int totalExperience = 0;
                for (int i = 1; i <= getGamesLevel(); i++) {
                    totalExperience += neededGamesExperience(i);
                }
                totalExperience += getGamesExperience();
                // The larger of the stored and derived totals wins, so a stored total of 380 would
                // be raised to 400; the setter then enforces the 186 minimum.
                setTotalGamesExperience(Math.max(rs.getInt("total_experience"), totalExperience));
                setBoxCooldown(rs.getLong("box_cooldown"));
                this.setViolationData(serializeViolations(rs.getString("violations")));
                // An id that Rank.fromId cannot map falls back to a rank derived from the user's
                // permissions.
                try {
                    setRank(Rank.fromId(rs.getInt("rank")));
                } catch (Exception e) {
                    setRank(Rank.getRankFromPermission(this));
                }

                // A saved chat colour is kept only for RANK_4; any other rank has it cleared, so a
                // lost rank also loses the colour.
                if (rs.getString("chat_color") != null) {
                    if (getRank() != Rank.RANK_4) {
                        setSelectedChatColor(null);
                    } else {
                        setSelectedChatColor(rs.getString("chat_color"));
                    }
                }

                setLevelColor(LevelColor.fromId(rs.getInt("level_color")));
                setLevelBracketColor(LevelBracketColor.fromId(rs.getInt("level_bracket")));
                // Nickname data is set before the disguise flag because that flag is read from it.
                setNickData(serializeNicknameData(rs.getString("disguised_data")));
                setDisguised(getNickData().isDisguised());
                if (getNickedName() != null) {
                    this.setOriginNickName(getNickedName());
                }

                // Zero or below means no staff rank, leaving the field null, which getData saves
                // back as 0.
                int staffRank = rs.getInt("staff_rank");
                if (staffRank > 0) {
                    setStaffRank(StaffRank.fromId(staffRank));
                }

                setTipCooldown(serializeTipCooldown(rs.getString("tip_cooldown")));
                setIgnoredPlayers(serializeIgnoredPlayers(rs.getString("ignore_list")));
                setClanTag(rs.getString("clan_tag"));
                // Any exception reading key_fragments is ignored, leaving the count at its current
                // value (0 for a new object).
                try {
                    setKeyFragments(rs.getInt("key_fragments"));
                } catch (Exception ignored) {
                }

                // Runs after setTipCooldown so it prunes the freshly loaded map, dropping
                // cooldowns of boosters that are no longer active.
                this.tipCooldown.entrySet().removeIf(entry -> !MinigameCore.getBoosterAPI().getActiveIDs().contains(entry.getKey()));

            } else {
                // No row exists yet: a default row is inserted for this user id and the in-memory
                // defaults are set to match.
                PreparedStatement insert = c.prepareStatement(GameGlobalDataQuery.INSERT_DATA);
                insert.setInt(1, getUserId());
                insert.execute();
                setGamesLevel(1);
                setGamesExperience(0, false);
                // Setting 0 is clamped by the setter, so a new user's total becomes 186.
                setTotalGamesExperience(0);
                setRank(Rank.RANK_0);
            }
        } catch (SQLException e) {
            // On failure the loader is told the load failed, and clan data and loadSecond are
            // skipped.
            e.printStackTrace();
            loader.verifyResponse(false);
            return;
        }
        Logger.log("Processing game user data for " + getName() + ". (Took " + Logger.ms(time) + " ms)");

        // Clan or guild data is requested before loadSecond, so the subclass step runs after that
        // request has been issued.
        requestClanData();
        loadSecond(loader);
    }

    /**
     * Maps column names to current values for DatabaseHelper.updateData; enum-like fields that are
     * null are saved as id 0.
     */
    private Map<String, Object> getData() {
        Map<String, Object> map = new HashMap<>();
        map.put("level", getGamesLevel());
        // Saves stored level progress, not this session's earned experience, which the true flag
        // would return.
        map.put("experience", getGamesExperience(false));
        map.put("total_experience", getTotalGamesExperience());
        map.put("tip_cooldown", deserializeTipCooldown());
        map.put("box_cooldown", getBoxCooldown());
        map.put("rank", getRank().getId());
        // The internal id is saved, and loadServer reads it back through StaffRank.fromId.
        map.put("staff_rank", getStaffRank() != null ? getStaffRank().getInternalId() : 0);
        map.put("level_color", getLevelColor() != null ? getLevelColor().getId() : 0);
        map.put("level_bracket", getLevelBracketColor() != null ? getLevelBracketColor().getId() : 0);
        map.put("disguised", isDisguised() ? 1 : 0);
        map.put("disguised_name", getOriginNickName());
        map.put("disguised_data", deserializeNicknameData());
        map.put("ignore_list", deserializeIgnoredPlayers());
        map.put("violations", deserializeViolations());
        map.put("chat_color", getSelectedChatColor());
        map.put("key_fragments", getKeyFragments());
        return map;
    }

    @Override
    public void saveSync() {
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            // When updateData returns null, nothing is executed; SQL errors are only printed, so
            // callers cannot see that a save failed.
            PreparedStatement update = DatabaseHelper.updateData(c, this, GameGlobalDataQuery.table, getData());
            if (update != null) update.execute();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void completeSetup(Player player) {
        super.completeSetup(player);
        // Nickname errors are caught so that the level-up check and the RANK_4 tip still run.
        try {
            setupNick();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Settles experience loaded past the next level's requirement, since loadServer set it
        // without checking.
        checkForLevelUp();

        if (getRank().getId() == Rank.RANK_4.getId()) {
            MinigameCore.getBoosterAPI().tip(this, false);
        }
    }

    /**
     * Sum of per-level requirements from 1 to level: level 1 needs 186, level 2 needs 385 (186 +
     * 199), level 3 needs 599 (385 + 214).
     */
    protected int neededTotalGamesExperience(int level) {
        int total = 0;

        for (int i = 1; i <= level; i++) {
            total += neededGamesExperience(i);
        }

        return total;
    }

    /**
     * Three bands: up to 35 the cost is 150 + (level + 5) squared plus a step bonus; 36 to 65 it
     * is (level × 1.4) squared; from 66 it is (level × 1.65) squared, each floored.
     */
    @Override
    public int neededGamesExperience(int nextLevel) {
        if (nextLevel < 1)
            throw new IllegalStateException("Next level could not be under 1.");

        // Examples: level 1 costs 150 + 36 = 186; level 11 costs 150 + 256 + 100 = 506; level 35
        // costs 150 + 1600 + 400 = 2150.
        if (nextLevel <= 35) { // levels 1-35
            int addExtra = 0;

            if (nextLevel > 10 && nextLevel <= 15) {
                addExtra = 100;
            } else if (nextLevel > 15 && nextLevel <= 20) {
                addExtra = 200;
            } else if (nextLevel > 20 && nextLevel <= 25) {
                addExtra = 300;
            } else if (nextLevel > 25) {
                addExtra = 400;
            }
            return (int) Math.floor(150 + Math.pow(nextLevel + 5, 2)) + addExtra;

        } else if (nextLevel <= 65) { // levels 36-65
            // Example: level 36 costs floor(50.4 squared) = floor(2540.16) = 2540.
            return (int) Math.floor(Math.pow(nextLevel * 1.4, 2));

        } else { // level 66+
            // Example: level 66 costs floor(108.9 squared) = floor(11859.21) = 11859.
            return (int) Math.floor(Math.pow(nextLevel * 1.65, 2));
        }

    }

    @Override
    public void addGamesExperience(int amount, boolean ignoreBoost) {
        // count as stat
        addStat(Stats.EXPERIENCE_EARNED_NOBOOST, amount);

        if (!ignoreBoost) {

            double multiplier = 1.0;
            multiplier += MinigameCore.getBoosterAPI().getTotalBoost(this, BoosterCurrencyType.EXPERIENCE);

            // The compound assignment narrows the double result back to int by truncation: 100
            // with a 0.25 boost gives 125, but 7 × 1.5 gives 10, not 10.5.
            amount *= multiplier;
        }

        // count as stat
        addStat(Stats.EXPERIENCE_EARNED, amount);

        addExperienceRaw(amount);
    }

    /**
     * Both values are captured before the setter runs, because the setter can level up and
     * re-enter this method with leftovers.
     */
    private void addExperienceRaw(int amount) {
        int current = this.gamesExperience;
        int currentTotal = this.totalGamesExperience;
        // At level 100 or above, experience stops accruing and the total is not increased either.
        if (getGamesLevel() >= 100) return;
        setGamesExperience(current + amount, true);
        // This runs after any nested level-up calls, so the total ends as the captured value plus
        // amount, replacing any change made by those nested calls.
        this.totalGamesExperience = currentTotal + amount;
    }

    /**
     * Raises the level by one and resets progress to 0; checkForLevelUp then adds back any
     * experience past the requirement.
     */
    private void levelUp() {
        if (getGamesLevel() >= 100) return;
        setGamesLevel(getGamesLevel() + 1);
        setGamesExperience(0, false);

        // The sound and messages run later through the scheduler with a delay of 3, so they are
        // not sent in the same step as the level change.
        Schedulers.runTaskLater(() -> {
            playSound(Sound.LEVEL_UP, 3, 0);

            // FENVOLIX servers get a framed banner; other servers get a shorter message telling
            // the player to claim rewards in a lobby.
            if (MinigameCore.getServerType() == ServerType.FENVOLIX) {
                msg("&e\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac");
                msg("");
                sendCenteredMessage("&6&lLEVEL UP!");
                sendCenteredMessage("&7You are now &3Fenvolix Level &a" + getGamesLevel() + "&7!");
                msg("");
                msg("&e\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac\u25ac");
            } else {
                msg("");
                sendCenteredMessage("&c&lYou went level up!");
                sendCenteredMessage("&7&oClaim your rewards in a lobby.");
                msg("");
                sendCenteredMessage("&7You are now &ePika Level " + getGamesLevel() + "&7!");
                msg("");
            }
        }, 3);
    }

    @Override
    public void setTotalGamesExperience(int value) {
        setTotalGamesExperience(value, false);
    }

    @Override
    public void setTotalGamesExperience(int value, boolean adjustLevel) {
        // 186 is the cost of level 1, 150 + (1 + 5) squared, so the total never drops below the
        // first level's requirement.
        this.totalGamesExperience = Math.max(186, value);
        // Only with adjustLevel true are the level and progress recomputed from the new total; the
        // one-argument overload never does this.
        if (adjustLevel) {
            adjustLevel();
        }
    }

    /**
     * Moves the level until the total sits between the cumulative costs of that level and the next
     * one, then sets progress to the excess.
     */
    private void adjustLevel() {
        int newLevel = getGamesLevel();
        // When the total is below what the current level costs, the level steps down until it fits
        // or reaches 1.
        if (this.totalGamesExperience < neededTotalGamesExperience(getGamesLevel())) {
            while (this.totalGamesExperience < neededTotalGamesExperience(newLevel) && newLevel > 1) {
                newLevel--;
            }
        } else {
            // Example from level 1 with a total of 400: 400 is above 385, the cumulative cost of
            // level 2, so the level becomes 2; it is not above 599, so the loop stops.
            while (this.totalGamesExperience > neededTotalGamesExperience(newLevel + 1) && newLevel < 100) {
                newLevel++;
            }
        }
        setGamesLevel(Math.max(1, Math.min(100, newLevel)));
        // In the same example, progress becomes 400 - 385 = 15, matching how loadServer builds a
        // total.
        setGamesExperience(this.totalGamesExperience - neededTotalGamesExperience(getGamesLevel()), false);
    }

    @Override
    public int getGamesExperience(boolean thisGame) {
        // True returns the boosted experience recorded this session rather than the progress
        // toward the next level.
        if (thisGame)
            return getSessionStat(Stats.EXPERIENCE_EARNED);

        return this.gamesExperience;
    }

    @Override
    public void setGamesExperience(int gamesExperience, boolean checkForLevelUp) {
        this.gamesExperience = gamesExperience;
        // Negative values are clamped to 0, so removing experience never leaves negative progress.
        if (this.gamesExperience < 0)
            this.gamesExperience = 0;
        // With the flag set, level-ups are settled first and adjustExperience runs only after any
        // chain of level-ups has finished.
        if (checkForLevelUp) {
            checkForLevelUp();
            adjustExperience();
        }
    }

    @Override
    public void checkForLevelUp() {
        // Compares progress with the cost of the next level. Example: level 1 with 210 progress
        // needs 199 for level 2, so it levels up and re-adds the 11 left over, which is below the
        // 214 needed for level 3.
        int neededExperience = neededGamesExperience(getGamesLevel() + 1);
        int currentExperience = getGamesExperience(false);
        if (currentExperience >= neededExperience) {
            levelUp();
            // The leftover is re-added through addExperienceRaw, whose setter checks again, so a
            // large gain can climb several levels in one call.
            int leftovers = currentExperience - neededExperience;
            if (leftovers > 0) {
                addExperienceRaw(leftovers);
            }
        }
    }

    @Override
    public double getCoinMultiplier() {
        double multiplier = 1.0;
        double rankMultiplier = getRank().getCoinMultiplier();
        // The rank contributes only its excess over 1.0: a 1.5 rank plus a 0.5 booster total gives
        // 1.0 + 0.5 + 0.5 = 2.0.
        if (rankMultiplier > 0) {
            multiplier += rankMultiplier - 1.0;
        }
        
        // Booster totals are added on top rather than multiplied, so the bonuses stack additively.
        multiplier += MinigameCore.getBoosterAPI().getTotalBoost(this, BoosterCurrencyType.COIN);
        return multiplier;
    }

    @Override
    public List<String> getCoinMultiplierNames() {
        List<String> multipliers = new ArrayList<>();
        double rankMultiplier = getRank().getCoinMultiplier();
        if (rankMultiplier > 0) {
            multipliers.add("&6x" + rankMultiplier + " " + getRank().getName() + " Rank Multiplier");
        }

        Collection<ActiveBooster> boosters = MinigameCore.getBoosterAPI().getActiveBoosters(this, BoosterCurrencyType.COIN);
        double personal = 0;
        if (!boosters.isEmpty()) {
            for (ActiveBooster booster : boosters) {
                // Non-personal boosters are each listed by server, while personal ones are summed
                // into a single line added after the loop.
                if (!booster.isPersonal()) {
                    multipliers.add("&6x " + booster.getMultiplier() + " "
                            + StringUtils.capitalize(booster.getServer()) + " Booster Multiplier");
                    continue;
                }
                personal += booster.getMultiplier();
            }
        }

        if (personal > 0) {
            multipliers.add("&6x" + personal + " Personal Multiplier");
        }

        return multipliers;
    }

    @Override
    @Nonnull
    public Rank getRank() {
        // A missing rank is replaced with RANK_0 and stored, so the Nonnull contract holds even
        // before any load.
        if (rank == null) {
            return rank = Rank.RANK_0;
        }
        return rank;
    }

    @Override
    public String getDisplayName() {
        // A disguised user with no nickname set still shows the real name.
        if (isDisguised() && getNickedName() != null) {
            return getNickedName();
        }
        return realName;
    }

    @Override
    public void setupNick() {
        boolean disguise = isDisguised();
        // The saved disguise is honoured only for staff or for ranks at RANK_3 or above; anyone
        // else loses it here.
        if (disguise && getStaffRank() == null && getRank().getId() < Rank.RANK_3.getId()) {
            disguise = false;
        }

        // Clears both the flag and the nickname, so the handler below and later name lookups use
        // the real name.
        if (!disguise) {
            setDisguised(false);
            setNickedName(null);
        }

        // The handler is built after the reset above, so it gets the nickname only when the
        // disguise survived.
        NickChannelHandler handler = new NickChannelHandler(getPlayer(), isDisguised() ? getNickedName() : getName());
        // The handler goes into the player's Netty channel pipeline just before the packet
        // handler, so it sees packets before that stage.
        getCraftPlayer().getHandle().playerConnection.networkManager.channel.pipeline().addBefore("packet_handler", "packet_listener_player", handler);
        // The duplicate check must run before the disguise is applied, so the disguise uses the
        // possibly changed nickname.
        if (disguise) {
            checkNicknameDuplicate();
            doNicknameDisguise();
        }
    }

    @Override
    public void checkNicknameDuplicate() {
        // A nickname can only clash when the user is disguised.
        if (!isDisguised()) {
            return;
        }

        String originalNick = getNickedName();
        String newNick = originalNick;
        // fix nick name in the chance it is used.
        if (NickListener.isDuplicate(originalNick)) {
            // A duplicate that equals the user's own name is left unchanged.
            if (originalNick.equals(getName())) {
                return;
            }
            int number;
            int number2;

            // Picks a style from five outcomes: 0 appends a digit, 4 appends a three-letter word,
            // and 1 to 3 (three in five) prefix a three-digit number.
            switch (random.nextInt(5)) {
                case 0:
                    number = random.nextInt(9)+1;
                    // Truncating to 15 before adding one digit keeps the result at 16 characters
                    // or fewer, for example "Steve" with 7 becomes "Steve7".
                    if (newNick.length() >= 15) newNick = newNick.substring(0, 15);

                    newNick += number;
                    break;
                case 4:
                    String[] threeletterWords = new String[]{"Car", "Key", "MLG", "777", "Cat", "Cta",
                            "Dog", "ABC", "kek", "321", "LoL", "Mom", "Dad", "Kip", "Koe"};
                    // Truncating to 13 leaves room for the three letters, keeping the result at 16
                    // characters or fewer.
                    if (newNick.length() >= 13) newNick = newNick.substring(0, 13);
                    newNick += threeletterWords[random.nextInt(threeletterWords.length)];
                    break;
                default:
                    number2 = random.nextInt(900) + 100;
                    // Longer names lose their first three characters, so adding three digits keeps
                    // the original length, for example "Steve" with 452 becomes "452Steve".
                    if (newNick.length() > 13) newNick = newNick.substring(3);

                    newNick = number2 + newNick;
            }
            // The change is logged, stored and reported to the player, then the player is
            // refreshed so others see the new name.
            NickModule.getInstance().logNickNameChange(this, originalNick, newNick, getName());
            setNickedName(newNick);
            msg("&e► &7Someone in your server already had the nickname &e" + originalNick + " &7so you have been nicked as &e" + newNick);
            PlayerRefresher.refresh(getPlayer(), true);
        }
    }

    @Override
    public void doNicknameDisguise() {
        String nickName = this.getNickedName();
        boolean disguise = isDisguised();
        NickModule.getInstance().getDisguiseManager().disguise(getPlayer(), nickName);
        PlayerRefresher.refresh(getPlayer(), disguise);
        // The name tag is adjusted through the scheduler and only if this user also has a
        // scoreboard user.
        ScoreboardUser scoreboardUser = Users.getUser(this, ScoreboardUser.class);
        if (scoreboardUser != null) {
            Schedulers.runTask(scoreboardUser::adjustNameTag);
        }
    }

    @Override
    public void requestClanData() {
        // PIKA servers use guild data instead of clan data; other servers need both the Polar game
        // and the clan settings enabled.
        if (MinigameCore.getServerType() == ServerType.PIKA) {
            requestGuildData();
            return;
        }
        if (GameSetting.USING_POLARGAME.isEnabled() && GameSetting.USING_CLANS.isEnabled()) {
            PolarMinigame.setClanData(this);
        }
    }

    @Override
    public void addCoinsQueue(int amount) {
        // Every active game type receives the amount: the one running here is credited now, and
        // each other one gets a queued entry.
        for (GameType gType : MinigameCore.getActiveGameTypes()) {
            if (gType == MinigameCore.getGameType()) {
                addCoins(amount);
            } else {
                API.getQueueAPI().saveQueueData(this, new CoinsQueueDataImpl(gType.name(), amount));
            }
        }
    }

    @Override
    public void addExpQueue(int amount) {
        // Experience is always queued, even for the game running here, unlike coins.
        API.getQueueAPI().saveQueueData(this, new ExperienceQueueDataImpl(amount, true));
    }

    @Override
    public int getBrainDropChance() {
        return brainDropChance;
    }

    /**
     * Returns true when the coins were credited now, or false when they were queued for another
     * game type.
     */
    @Override
    public boolean addCoins(GameType gameType, int amount) {
        if (MinigameCore.getGameType() == gameType) {
            addCoins(amount);
            return true;
        }
        API.getQueueAPI().saveQueueData(this, new CoinsQueueDataImpl(gameType.getName(), amount));
        return false;
    }

    /**
     * Works like addCoins above: brains are credited only for the game type running here and
     * queued otherwise.
     */
    @Override
    public boolean addBrains(GameType mode, int amount) {
        if (MinigameCore.getGameType() == mode) {
            addBrains(amount);
            return true;
        }
        API.getQueueAPI().saveQueueData(this, new BrainsQueueDataImpl(mode.getName(), amount));
        return false;
    }

    @Override
    public String getTabSuffix() {
        // Staff show a suffix only while not disguised, so a nickname hides staff status; the
        // colour code depends on the server type.
        return isStaff() && !isDisguised() ? (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&c&nStaff" : "&e&nStaff") : "";
    }

    public int getGamesExperience() {
        return gamesExperience;
    }

    @Override
    public int getTotalGamesExperience() {
        return totalGamesExperience;
    }

    @Override
    public int getGamesLevel() {
        return gamesLevel;
    }

    @Override
    public Map<Integer, Long> getTipCooldown() {
        return tipCooldown;
    }

    @Override
    public long getBoxCooldown() {
        return boxCooldown;
    }

    @Override
    public StaffRank getStaffRank() {
        return staffRank;
    }

    @Override
    public boolean isSaving() {
        return saving;
    }

    @Override
    public LevelColor getLevelColor() {
        return levelColor;
    }

    @Override
    public LevelBracketColor getLevelBracketColor() {
        return levelBracketColor;
    }

    @Override
    public String getClanTag() {
        return clanTag;
    }

    @Override
    public NickSetupPhase getNickPhase() {
        return nickPhase;
    }

    @Override
    public NicknameData getNickData() {
        return nickData;
    }

    @Override
    public String getRealName() {
        return realName;
    }

    public String getOriginNickName() {
        return originNickName;
    }

    @Override
    public boolean isMapVoteAllowed() {
        return mapVoteAllowed;
    }

    @Override
    public List<String> getIgnoredPlayers() {
        return ignoredPlayers;
    }

    @Override
    public ViolationsData getViolationData() {
        return violationData;
    }

    @Override
    public int getKeyFragments() {
        return keyFragments;
    }

    @Override
    public String getSelectedChatColor() {
        return selectedChatColor;
    }

    @Override
    public Map<Mode, StatsData> getStats() {
        return stats;
    }

    @Override
    public Map<Stat, Integer> getSessionStats() {
        return sessionStats;
    }

    @Override
    public int getEasterEggs() {
        return easterEggs;
    }

    @Override
    public int getBrains() {
        return brains;
    }

    @Override
    public int getMaxBrains() {
        return maxBrains;
    }

    @Override
    public String getClanName() {
        return clanName;
    }

    @Override
    public int getClanId() {
        return clanId;
    }

    @Override
    public float getClanCoinMultiplier() {
        return clanCoinMultiplier;
    }

    @Override
    public float getClanExpMultiplier() {
        return clanExpMultiplier;
    }

    @Override
    public float getClanLootboxMultiplier() {
        return clanLootboxMultiplier;
    }

    @Override
    public boolean isPlayingRanked() {
        return playingRanked;
    }

    @Override
    public int getTrophies() {
        return trophies;
    }

    @Override
    public String getGuildName() {
        return guildName;
    }

    @Override
    public int getGuildId() {
        return guildId;
    }

    @Override
    public float getDoubleCoinChance() {
        return doubleCoinChance;
    }

    @Override
    public float getDoubleExpChance() {
        return doubleExpChance;
    }

    @Override
    public float getDoubleVoteChance() {
        return doubleVoteChance;
    }

    @Override
    public float getCoinMultiplierGuild() {
        return coinMultiplierGuild;
    }

    @Override
    public float getExpMultiplierGuild() {
        return expMultiplierGuild;
    }

    @Override
    public float getExtraGuildCoinsChance() {
        return extraGuildCoinsChance;
    }

    @Override
    public float getGuildExpMultiplier() {
        return guildExpMultiplier;
    }

    @Override
    public float getLootboxMultiplier() {
        return lootboxMultiplier;
    }

    @Override
    public float getRareLootboxChance() {
        return rareLootboxChance;
    }

    @Override
    public float getGuildCosmeticChance() {
        return guildCosmeticChance;
    }

    @Override
    public float getNormalCosmeticChance() {
        return normalCosmeticChance;
    }

    @Override
    public float getBoxInBoxChance() {
        return boxInBoxChance;
    }

    public Random getRandom() {
        return random;
    }

    /**
     * Sets progress directly, with none of the clamping or level-up checks of the two-argument
     * overload.
     */
    public void setGamesExperience(int gamesExperience) {
        this.gamesExperience = gamesExperience;
    }

    @Override
    public void setGamesLevel(int gamesLevel) {
        this.gamesLevel = gamesLevel;
    }

    /**
     * Replaces the map instance, so the pruning in loadServer applies to whatever map is passed
     * here.
     */
    public void setTipCooldown(Map<Integer, Long> tipCooldown) {
        this.tipCooldown = tipCooldown;
    }

    @Override
    public void setBoxCooldown(long boxCooldown) {
        this.boxCooldown = boxCooldown;
    }

    @Override
    public void setStaffRank(StaffRank staffRank) {
        this.staffRank = staffRank;
    }

    @Override
    public void setRank(Rank rank) {
        this.rank = rank;
    }

    @Override
    public void setSaving(boolean saving) {
        this.saving = saving;
    }

    @Override
    public void setLevelColor(LevelColor levelColor) {
        this.levelColor = levelColor;
    }

    @Override
    public void setLevelBracketColor(LevelBracketColor levelBracketColor) {
        this.levelBracketColor = levelBracketColor;
    }

    @Override
    public void setClanTag(String clanTag) {
        this.clanTag = clanTag;
    }

    @Override
    public void setNickPhase(NickSetupPhase nickPhase) {
        this.nickPhase = nickPhase;
    }

    @Override
    public void setNickData(NicknameData nickData) {
        this.nickData = nickData;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    @Override
    public void setOriginNickName(String originNickName) {
        this.originNickName = originNickName;
    }

    @Override
    public void setMapVoteAllowed(boolean mapVoteAllowed) {
        this.mapVoteAllowed = mapVoteAllowed;
    }

    @Override
    public void setIgnoredPlayers(List<String> ignoredPlayers) {
        this.ignoredPlayers = ignoredPlayers;
    }

    @Override
    public void setViolationData(ViolationsData violationData) {
        this.violationData = violationData;
    }

    @Override
    public void setKeyFragments(int keyFragments) {
        this.keyFragments = keyFragments;
    }

    @Override
    public void setSelectedChatColor(String selectedChatColor) {
        this.selectedChatColor = selectedChatColor;
    }

    @Override
    public void setStats(Map<Mode, StatsData> stats) {
        this.stats = stats;
    }

    @Override
    public void setSessionStats(Map<Stat, Integer> sessionStats) {
        this.sessionStats = sessionStats;
    }

    @Override
    public void setEasterEggs(int easterEggs) {
        this.easterEggs = easterEggs;
    }

    @Override
    public void setBrains(int brains) {
        this.brains = brains;
    }

    @Override
    public void setMaxBrains(int maxBrains) {
        this.maxBrains = maxBrains;
    }

    @Override
    public void setBrainDropChance(int brainDropChance) {
        this.brainDropChance = brainDropChance;
    }

    @Override
    public void setClanName(String clanName) {
        this.clanName = clanName;
    }

    @Override
    public void setClanId(int clanId) {
        this.clanId = clanId;
    }

    @Override
    public void setClanCoinMultiplier(float clanCoinMultiplier) {
        this.clanCoinMultiplier = clanCoinMultiplier;
    }

    @Override
    public void setClanExpMultiplier(float clanExpMultiplier) {
        this.clanExpMultiplier = clanExpMultiplier;
    }

    @Override
    public void setClanLootboxMultiplier(float clanLootboxMultiplier) {
        this.clanLootboxMultiplier = clanLootboxMultiplier;
    }

    @Override
    public void setPlayingRanked(boolean playingRanked) {
        this.playingRanked = playingRanked;
    }

    @Override
    public void setTrophies(int trophies) {
        this.trophies = trophies;
    }

    @Override
    public void setGuildName(String guildName) {
        this.guildName = guildName;
    }

    @Override
    public void setGuildId(int guildId) {
        this.guildId = guildId;
    }

    @Override
    public void setDoubleCoinChance(float doubleCoinChance) {
        this.doubleCoinChance = doubleCoinChance;
    }

    @Override
    public void setDoubleExpChance(float doubleExpChance) {
        this.doubleExpChance = doubleExpChance;
    }

    @Override
    public void setDoubleVoteChance(float doubleVoteChance) {
        this.doubleVoteChance = doubleVoteChance;
    }

    @Override
    public void setCoinMultiplierGuild(float coinMultiplierGuild) {
        this.coinMultiplierGuild = coinMultiplierGuild;
    }

    @Override
    public void setExpMultiplierGuild(float expMultiplierGuild) {
        this.expMultiplierGuild = expMultiplierGuild;
    }

    @Override
    public void setExtraGuildCoinsChance(float extraGuildCoinsChance) {
        this.extraGuildCoinsChance = extraGuildCoinsChance;
    }

    @Override
    public void setGuildExpMultiplier(float guildExpMultiplier) {
        this.guildExpMultiplier = guildExpMultiplier;
    }

    @Override
    public void setLootboxMultiplier(float lootboxMultiplier) {
        this.lootboxMultiplier = lootboxMultiplier;
    }

    @Override
    public void setRareLootboxChance(float rareLootboxChance) {
        this.rareLootboxChance = rareLootboxChance;
    }

    @Override
    public void setGuildCosmeticChance(float guildCosmeticChance) {
        this.guildCosmeticChance = guildCosmeticChance;
    }

    @Override
    public void setNormalCosmeticChance(float normalCosmeticChance) {
        this.normalCosmeticChance = normalCosmeticChance;
    }

    @Override
    public void setBoxInBoxChance(float boxInBoxChance) {
        this.boxInBoxChance = boxInBoxChance;
    }
}
