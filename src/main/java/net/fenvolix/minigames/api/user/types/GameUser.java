package net.fenvolix.minigames.api.user.types;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.booster.BoosterUtils;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.game.rewards.color.LevelBracketColor;
import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.fenvolix.minigames.api.stats.StatsUser;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.BrainUser;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.api.user.types.seasonal.HalloweenUser;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.ignore.IgnoreUtils;
import net.fenvolix.minigames.util.logging.Logger;
import net.fenvolix.minigames.util.rank.Rank;
import net.fenvolix.minigames.util.violations.ViolationPunishment;
import net.fenvolix.minigames.util.violations.ViolationsData;
import net.fenvolix.minigames.util.violations.ViolationsUtils;

import org.bukkit.Bukkit;
import org.bukkit.Location;

@SuppressWarnings({"WeakerAccess"})
public interface GameUser extends User, UserDataLoad, GlobalUser, RankUser, NickUser, BrainUser, StatsUser, ClanUser, GuildUser, HalloweenUser {

    // --------------------------------------------------------------------- //
    //                             Defaults
    // --------------------------------------------------------------------- //

    // -------------------------- //
    //          Gameplay
    // -------------------------- //

    //Returns if the suffix should be hidden
    default boolean hideSuffix() {
        // The suffix is hidden exactly while the user is disguised.
        return isDisguised();
    }

    //Get displayed name, including rank color
    default String getDisplayedName() {
        // getRankColor switches to the nick's rank while disguised, so a disguised user gets the
        // nick rank color in front of the nick name.
        return getRankColor() + getDisplayName();
    }

    //Get displayed name
    @Override
    default String getDisplayName() {
        // Falls back to the real name when disguised without a nickname set, so a null nickname is
        // never shown.
        return isDisguised() && getNickedName() != null ? getNickedName() : getName();
    }

    // -------------------------- //
    //           Garden
    // -------------------------- //
    int getEasterEggs();

    void setEasterEggs(int easterEggs);

    default void giveEasterEggs(int easterEggs) {
        // There is no sign check, so a negative amount lowers the count. The message uses the
        // plural for any amount above 1.
        setEasterEggs(getEasterEggs() + easterEggs);
        msg("&d&lEaster Egg! &7You won &b" + easterEggs + " Easter Egg" + (easterEggs > 1 ? "s" : ""));
    }

    int getKeyFragments();

    void setKeyFragments(int keyFragments);

    default void addKeyFragments(int fragments) {
        setKeyFragments(getKeyFragments() + fragments);
    }

    default void takeKeyFragments(int fragments) {
        // Clamped at 0, so taking more fragments than the user holds empties the count.
        // addKeyFragments has no such floor.
        setKeyFragments(Math.max(0, getKeyFragments() - fragments));
    }

    // -------------------------- //
    //          Leveling
    // -------------------------- //

    void addGamesExperience(int amount, boolean event);

    /* Adds the amount to the games experience.
     */
    default void addGamesExperience(int amount) {
        // The plain overload always passes event = false.
        addGamesExperience(amount, false);
    }

    /**
     * Returns the games experience
     *
     * @return The experience
     */
    int getGamesExperience(boolean random);

    /**
     * Sets games experience silently
     *
     * @param experience The new experience value
     */
    void setGamesExperience(int experience, boolean random);

    /**
     * Checks for any level ups
     */
    void checkForLevelUp();

    /**
     * Returns the games experience needed to reach provided
     * level. This result determines experience based on level,
     * where higher = more.
     *
     * @param level The level
     * @return The level adaption of experience
     */
    int neededGamesExperience(int level);

    /**
     * Returns the total games
     * experience (All-Time)
     *
     * @return The total experience
     */
    int getTotalGamesExperience();

    /**
     * Sets the total games experience to provided amount
     *
     * @param experience The new experience value
     */
    void setTotalGamesExperience(int experience);

    void setTotalGamesExperience(int amount, boolean saveLevelInfo);

    /**
     * Returns the current games lobby level
     */
    int getGamesLevel();

    /**
     * Sets games level
     *
     * @param level The new games level
     */
    void setGamesLevel(int level);

    // -------------------------- //
    //      Lobby Lootboxes
    // -------------------------- //
    long getBoxCooldown();

    void setBoxCooldown(long boxCooldown);

    // -------------------------- //
    //           Display
    // -------------------------- //
    LevelColor getLevelColor();

    void setLevelColor(LevelColor levelColor);

    LevelBracketColor getLevelBracketColor();

    void setLevelBracketColor(LevelBracketColor levelBracketColor);

    /**
     * Returns the full level display
     *
     * @param open        The bracket open char
     * @param close       The bracket close char
     * @param levelColor  The color of the level (Should be users level color)
     * @param levelToUse  The level to use
     * @return            The formatted string
     */
    default String getFullLevelDisplay(String open, String close, LevelColor levelColor, int levelToUse) {
        // The level number is prefixed with the level color code, then the bracket color wraps it
        // with open and close. For example, color "&a" and level 12 give "&a12" between the
        // brackets.
        return getLevelBracketColor().format(levelColor.getColor() + levelToUse, open, close);
    }

    /**
     * Returns the full level display
     *
     * @param open          The bracket open char
     * @param close         The bracket close char
     * @return              The formatted string
     */
    default String getFullLevelDisplay(String open, String close) {
        return getFullLevelDisplay(open, close, getLevelColor(), getGamesLevel());
    }

    /**
     * Uses displayed rank when user is nicked or disguised
     *
     * @return  The displayed rank
     */
    default Rank getDisplayedRank() {
        // Disguised users report the rank stored in their nick data, not their real rank.
        if (isDisguised()) {
            return getNickData().getRank();
        }
        return getRank();
    }

    // -------------------------- //
    //         Lootboxes
    // -------------------------- //

    /**
     * Adds a lootbox by users available totals
     */
    default boolean addLootBoxToQueue(int amount) {
        return addLootBoxToQueue(amount, false);
    }

    /**
     * Adds a lootbox by users available totals
     */
    default boolean addLootBoxToQueue(int amount, boolean ignoreCooldown) {
        // A cooldown still in the future blocks the box unless ignoreCooldown is set. Returning
        // false means nothing was queued.
        if(!ignoreCooldown && getBoxCooldown() > System.currentTimeMillis()) {
            return false;
        }
        API.getQueueAPI().saveQueueData(this, API.getQueueAPI().getLootBoxQueueImpl(amount, null));
        // Every successful queue restarts a one-hour cooldown from now, even when the cooldown was
        // ignored.
        this.setBoxCooldown(System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1));
        return true;
    }

    default void addHalloweenQueue() {
        API.getQueueAPI().saveQueueData(this, API.getQueueAPI().getHalloweenQueueImpl());
    }

    default void addEastergameQueue() {
        API.getQueueAPI().saveQueueData(this, API.getQueueAPI().getEastergameQueueImpl());
    }

    default void addLootBoxToQueue(int amount, Rarity rarity, String type) {
        API.getQueueAPI().saveQueueData(this, API.getQueueAPI().getLootBoxQueueImpl(amount, rarity, type));
    }

    default void addLootBoxToQueue(int amount, Rarity rarity) {
        API.getQueueAPI().saveQueueData(this, API.getQueueAPI().getLootBoxQueueImpl(amount, rarity));
    }

    default void addRandomLootBoxToQueue(int amount) {
        API.getQueueAPI().saveQueueData(this, API.getQueueAPI().getLootBoxQueueImpl(amount));
    }

    // -------------------------- //
    //          Queue
    // -------------------------- //

    default void addGemsToQueue(int amount) {
        API.getQueueAPI().saveQueueData(this, API.getQueueAPI().getGemsQueueImpl(amount));
    }

    // -------------------------- //
    //        Serialized
    // -------------------------- //
    Map<Integer, Long> getTipCooldown();

    default Map<Integer, Long> serializeTipCooldown(String serialized) {
        // Null, empty, malformed or JSON-null input all give a new empty map. The result is
        // therefore never null and can be written to.
        if(serialized == null || serialized.isEmpty()) return new HashMap<>();

        try {
            final Map<Integer, Long> deserialized = BoosterUtils.GSON.fromJson(serialized, BoosterUtils.COOLDOWN_TYPE);
            if(deserialized != null) return deserialized;
        } catch (JsonSyntaxException ignored) {}
        return new HashMap<>();
    }

    // Writes the cooldown map out as a JSON string. serializeTipCooldown reads that string back.
    default String deserializeTipCooldown() {
        return BoosterUtils.GSON.toJson(getTipCooldown(), BoosterUtils.COOLDOWN_TYPE);
    }

    // Writes the ignore list out as a JSON string. serializeIgnoredPlayers reads that string back.
    default String deserializeIgnoredPlayers() {
        return IgnoreUtils.GSON.toJson(getIgnoredPlayers(), IgnoreUtils.LIST_TYPE);
    }

    default List<String> serializeIgnoredPlayers(String serialized) {
        // Null, empty, malformed or JSON-null input all give a new empty list, so callers can add
        // to the result.
        if(serialized == null || serialized.isEmpty()) return new ArrayList<>();

        try {
            final List<String> deserialized = IgnoreUtils.GSON.fromJson(serialized, IgnoreUtils.LIST_TYPE);
            if(deserialized != null) return deserialized;
        } catch (JsonSyntaxException ignored) {}
        return new ArrayList<>();
    }

    // -------------------------- //
    //          Boosters
    // -------------------------- //

    /**
     * Puts/modifies booster cooldown
     *
     * @param boosterID   The booster id
     * @param cooldown    The cooldown
     */
    default void setTipCooldown(int boosterID, long cooldown) {
        // Mutates the map returned by getTipCooldown. Nothing is persisted here.
        getTipCooldown().put(boosterID, cooldown);
    }

    /**
     * Returns corresponding cooldown time by booster-id
     *
     * @param boosterID   The booster id
     * @return            The cooldown
     */
    default long getTipTimer(int boosterID) {
        // A booster with no entry reads as 0, meaning no cooldown is recorded.
        return (getTipCooldown().getOrDefault(boosterID, 0L));
    }

    // -------------------------- //
    //          Spectating
    // -------------------------- //
    default boolean isSpectating() {
        return true;
    }

    // -------------------------- //
    //          Lobby EXP
    // -------------------------- //

    /**
     * Adjusts games levels
     */
    default void adjustExperience() {
        // The vanilla level number shows the games level.
        setLevel(getGamesLevel());

        // Progress is current experience as a share of what the next level needs. It is capped at
        // 1 because the vanilla exp bar takes 0 to 1. For example, 450 of 600 needed gives 0.75.
        float percentage = (getGamesExperience(false) * 100F) / neededGamesExperience(getGamesLevel() + 1);
        float part = (percentage / 100F);
        if (part > 1F) part = 1F;
        setExp(part);
    }

    // -------------------------- //
    //           Logic
    // -------------------------- //

    default void faceDirection(Location target) {
        // Does nothing when the target is in another world.
        if (target.getWorld() == this.getWorld()) {
            // Y is zeroed so the player turns horizontally and ends with a level pitch.
            final org.bukkit.util.Vector dir = target.clone().subtract(this.getEyeLocation()).toVector().setY(0);
            final Location loc = this.getLocation().setDirection(dir);
            // Turning is done by teleporting to the current position with the new direction.
            this.teleport(loc);
        }
    }

    // -------------------------- //
    //          Map-Voting
    // -------------------------- //

    /**
     * @return If the player is allowed to start the map vote.
     */
    boolean isMapVoteAllowed();

    /**
     * Sets if the player is allowed to start the map vote.
     *
     * @param allowed If the player is allowed.
     */
    void setMapVoteAllowed(boolean allowed);

    // -------------------------- //
    //           Ignore
    // -------------------------- //

    /**
     * @return The players that the user is ignoring.
     */
    List<String> getIgnoredPlayers();

    /**
     * Sets the players that the user is ignoring.
     *
     * @param ignoredPlayers The players that the user is ignoring.
     */
    void setIgnoredPlayers(List<String> ignoredPlayers);

    /**
     * Ignores the specified player. ONLY PLAYER NAMES!
     *
     * @param playerName The player to be ignored by the specified user.
     * @return If the player was successfully ignored.
     */
    default boolean ignorePlayer(String playerName) {
        // A name already present in any letter case is refused, so each name appears at most once,
        // ignoring case.
        if(isIgnoring(playerName)) return false;
        this.getIgnoredPlayers().add(playerName);
        return true;
    }

    /**
     * Removes the player from being ignored. ONLY PLAYER NAMES!
     *
     * @param playerName The player to be no longer ignored by the specified user.
     * @return If the player was successfully forgiven.
     */
    default boolean unIgnorePlayer(String playerName) {
        if(!isIgnoring(playerName)) return false;
        // Removes every entry that matches ignoring case, not just the first one.
        this.getIgnoredPlayers().removeIf(n -> n.equalsIgnoreCase(playerName));
        return true;
    }

    /**
     *
     * @param playerName The player to check if the user is ignoring. ONLY PLAYER NAMES!
     * @return If the user is ignoring the specified player.
     */
    default boolean isIgnoring(String playerName) {
        // Matching ignores case, the same as in ignorePlayer and unIgnorePlayer.
        for (String names : getIgnoredPlayers())
            if (names.equalsIgnoreCase(playerName)) return true;
        return false;
    }

    // -------------------------- //
    //     Antigrief System
    // -------------------------- //

    /**
     * @return The maximum amount of brains a player can collect within one game lifetime.
     */
    default int getMaxBrainCapacity() {
        // Any rank not listed here gets the RANK_0 cap of 150.
        switch (this.getRank()) {
            case RANK_1:
                return 200;
            case RANK_2:
                return 250;
            case RANK_3:
            case RANK_4:
                return 350;
            case RANK_0:
            default:
                return 150;
        }
    }

    /**
     * @return The maximum count of brains a player can drop within one game lifetime.
     */
    default int getMaxBrainDrops() {
        // Any rank not listed here gets the RANK_0 limit of 60.
        switch (this.getRank()) {
            case RANK_1:
                return 65;
            case RANK_2:
                return 70;
            case RANK_3:
            case RANK_4:
                return 85;
            case RANK_0:
            default:
                return 60;
        }
    }

    // -------------------------- //
    //          Violations
    // -------------------------- //

    ViolationsData getViolationData();

    void setViolationData(ViolationsData violationData);


    default void doViolation(String violation, String message) {
        // Violation data is created on first use, so the checks below never see null.
        if (getViolationData() == null) setViolationData(new ViolationsData());
        // A violation within one second of the last one is dropped entirely: no broadcast,
        // punishment or log. A last violation of 0 means none has been recorded yet.
        if (getViolationData().getLastViolation() != 0 && System.currentTimeMillis() - getViolationData().getLastViolation() < 1000) {
            return;
        }
        // The broadcast goes to every user and does not name the player.
        for (final User user : Users.getUserList(User.class)) {
            user.msg("&c&l(!)&c A player has been removed from this server for using client modifications.");
        }
        final ViolationPunishment violationType = getViolationData().getViolation();
        getViolationData().addViolation(violation); // Use this AFTER the ViolationType is retrieved (up top) to use first violation punishments first
        violationType.executeCommands(this, message);

        // The log row is written off the main thread, and any database failure is swallowed, so
        // punishment never waits on or depends on logging. The times-violated count already
        // includes this violation.
        Schedulers.runTaskAsynchronously(() -> {
            final JsonObject log = new JsonObject();
            log.addProperty("ping", getPing());
            // Index 0 of Spigot's TPS array is the shortest (one-minute) average.
            log.addProperty("serverTps", Bukkit.getServer().spigot().getTPS()[0]);
            log.addProperty("violationType", violation);
            log.addProperty("serverType", API.getCoreAPI().getGamemode().getName());
            log.addProperty("serverType", API.getCoreAPI().getGamemode().getName());
            log.addProperty("violatedAtThisPoint", getViolationData().getTimesViolated());
            try (Connection c = API.getDatabaseHandler().getConnection()) {
                final PreparedStatement insert = c.prepareStatement("INSERT INTO matrix_logs (user_id, log_data) VALUES(?,?)");
                insert.setInt(1, getUserId());
                insert.setString(2, log.toString());
                insert.executeUpdate();
            } catch (Exception ignored) {}
        });
    }

    default String deserializeViolations() {
        return ViolationsUtils.GSON.toJson(getViolationData(), ViolationsUtils.VIOLATIONS_TYPE);
    }


    default ViolationsData serializeViolations(String serialized) {
        // Null, empty, malformed or JSON-null input all give fresh violation data, so this never
        // returns null.
        if(serialized == null || serialized.isEmpty()) return new ViolationsData();

        try {
            final ViolationsData deserialized = ViolationsUtils.GSON.fromJson(serialized, ViolationsUtils.VIOLATIONS_TYPE);
            if(deserialized != null) return deserialized;
        } catch (JsonSyntaxException ignored) {}
        return new ViolationsData();
    }


    /**
     * Toggles notifications
     */
    default void toggleNotifications() {
        // Creates the data lazily, as doViolation does, then flips the stored flag and tells the
        // user the new state.
        if (getViolationData() == null) setViolationData(new ViolationsData());
        final boolean newState = !getViolationData().isNotifications();
        getViolationData().setNotifications(newState);
        msg(newState ? "&a► You now will receive AntiCheat notifications." :
                "&c► You will no longer receive AntiCheat notifications");
    }

    // -------------------------- //
    //          Tab-System
    // -------------------------- //
    String getTabSuffix();

    // -------------------------- //
    //       Cosmetic System
    // -------------------------- //

    String getSelectedChatColor();
    void setSelectedChatColor(String color);

    default String getChatColor() {
        return getChatColor("&7");
    }

    default String getChatColor(String def) {
        // While disguised, a selected color applies only when both the real rank and the disguised
        // rank are RANK_4.
        if (isDisguised()) {
            // The selected color only applies while both the real and the disguised rank are RANK_4
            if (getSelectedChatColor() != null && getDisguisedRank() == Rank.RANK_4 && getRank() == Rank.RANK_4) {
                return getSelectedChatColor();
            }
            // Other disguised users get white for any disguised rank other than RANK_0. They get
            // def when the disguised rank is RANK_0 or unset.
            return getDisguisedRank() == null ? def : (getDisguisedRank() != Rank.RANK_0 ? "&f" : def);
        }
        // Undisguised users follow this order: a selected color needs RANK_4, then staff get
        // white, then donators get white, and everyone else gets def.
        if (getSelectedChatColor() != null && getRank() == Rank.RANK_4) {
            return getSelectedChatColor();
        }
        if (getStaffRank() != null) {
            return "&f";
        }
        return this.isDonator() ? "&f" : def;
    }

    // -------------------------- //
    //           Coins
    // -------------------------- //

    /**
     * Returns amount of coins user has in the lobby
     *
     * @return The coins as int
     */
    int getCoins();

    /**
     * Set coins
     *
     * @param coins The coins
     */
    void setCoins(int coins);

    boolean addCoins(GameType type, int amount);

    /**
     * Add coins to lobby balance
     *
     * @param amount The coin amount
     */
    default int addCoins(int amount) {
        // Grants above 200,000 are logged, and a stack trace is printed when the balance already
        // exceeds 1,000,000. In both cases the grant still proceeds.
        if(amount > 200_000) {
            Logger.log("[COINS-RECEIVED] " + this.getName() + " has received " + amount + " coins");
            if(this.getCoins() > 1_000_000) {
                new Exception("Suspicious coins transaction received for " + getName()).printStackTrace();
            }
        }
        // Positive grants are refused and return 0 once the balance is above 5,000,000. Deductions
        // still go through. The check uses the balance before adding, so one grant can carry the
        // balance past 5,000,000.
        if(amount > 0 && getCoins() > 5_000_000) {
            Logger.log("[COINS-CAP] " + this.getName() + " is now at " + getCoins() + " coins.");
            return 0;
        }
        if(amount < 0) {
            // Deductions floor the balance at 0 and are not counted in stats.
            setCoins(Math.max(getCoins() + amount, 0));
        } else {
            setCoins(getCoins() + amount);
            addStat(Stats.COINS_EARNED, amount);
            addStat(Stats.COINS_EARNED_NOBOOST, amount);
        }
        // Returns the amount as passed, even when a deduction was floored. It returns 0 only when
        // the cap refused the grant.
        return amount;
    }

    /**
     * Remove coins from users lobby balance
     *
     * @param amount The coin amount
     */
    default void removeCoins(int amount) {
        // Floors the balance at 0. A negative amount raises the balance.
        int remaining = getCoins() - amount;
        if (remaining < 0) remaining = 0;
        setCoins(remaining);
    }

    double getCoinMultiplier();

    List<String> getCoinMultiplierNames();

    String getClanTag();
    void setClanTag(String tag);


    // -------------------------- //
    //           Queue
    // -------------------------- //
    void addCoinsQueue(int amount);

    void addExpQueue(int amount);

    default void clearPotionEffects() {
        // Removes each active effect by its type.
        getActivePotionEffects().forEach(effect -> removePotionEffect(effect.getType()));
    }

}
