package net.fenvolix.minigames.core.users.game;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmeticUser;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.stats.StatsUser;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.talent.TalentUser;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.contracts.ContractUser;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.missions.MissionUser;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.queue.type.impl.IngameCosmeticQueueDataImpl;
import net.fenvolix.minigames.core.users.ScoreboardUser;
import net.fenvolix.minigames.util.Utils;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Location;

/**
 * Interface that provides ingame user data and util methods
 */
public interface IngameUser extends GameUser, ScoreboardUser, TeamUser, IngameCosmeticUser, StatsUser, TalentUser, MissionUser, ContractUser {

    @Override
    boolean isSpectating();

    /**
     * Sets a player to spectator mode
     */
    void setSpectating(boolean spectating);

    /**
     * Shares the multipliers
     * Are defined with 100% added so value 2 -> 200%
     */
    default void handleSmallCoinsAndExperienceMultipliers() {

        // Session totals are read once, before any bonus is added. Each multiplier below works on
        // this same base, so bonuses add up rather than compound. For example, 100 coins with clan
        // 1.5 and guild 2 gives +50 and +100, for 250.
        int coinsGained = getCoins(true);
        int expGained = getGamesExperience(true);

        // A multiplier of 1 or less adds nothing.
        if(getClanCoinMultiplier() > 1) {

            // The cast truncates. It is silent, so no chat message is sent for the share.
            addFlatCoins((int)(coinsGained * (getClanCoinMultiplier() - 1)), true);
        }

        if(getCoinMultiplierGuild() > 1) {

            addFlatCoins((int)(coinsGained * (getCoinMultiplierGuild() - 1)), true);
        }

        if(getClanExpMultiplier() > 1) {

            addGamesExperience((int)(expGained * (getClanExpMultiplier() - 1)), true);
        }

        if(getExpMultiplierGuild() > 1) {

            addGamesExperience((int)(expGained * (getExpMultiplierGuild() - 1)), true);
        }

    }

    /** Gets whether the player has been forced to spectate */
    boolean isFromSpectateCommand();

    /** Sets whether the player has been forced to spectate */
    void setFromSpectateCommand(boolean fromSpectateCommand);

    /** Gets epoch millis the last time a player moved for AFK checking */
    Long getLastMoved();

    /** Sets epoch millis the last time a player moved for AFK checking */
    void setLastMoved(Long lastMoved);

    /** Gets the last location used for AFK checking */
    Location getLastCheckedLocation();

    /** Sets the last location used for AFK checking */
    void setLastCheckedLocation(Location lastChecked);

    void sendAfkKick(long kickInMins);

    /**
     * Requires the player to be in a game server with dynamic game types
     */
    default void giveSpectatorTools() {
        GameEngine engine = MinigameCore.getGameEngine();
        // Without a game engine this does nothing.
        if(engine == null) return;
        engine.giveSpectatorTools(this);
    }

    /**
     * Requires the player to be in a game server with dynamic game types
     */
    default void giveEndOfTheGameTools() {
        GameEngine engine = MinigameCore.getGameEngine();
        if(engine == null) return;
        engine.giveEndOfTheGameTools(this);
    }

    /**
     * Used temporarily for losing win streaks since it's done immediately on minigames
     * Also used for locking the win streak so it won't dynamically change during recalculations
     */
    int getPreviousWinStreak();
    void setPreviousWinStreak(int winStreak);

    int getWinstreakJobProgress();

    void setWinstreakJobProgress(int progress);


    /**
     * Used for removing the lootbox on the next game so that the lootbox cant respin
     */
    boolean isRandomLootBoxAtEndOfTheGame();

    void setRandomLootBoxAtEndOfTheGame(boolean randomLootBox);

    default void addUnlockedCosmetic(GameType mode, int cosmeticId) {
        // The unlock is queued with the mode name and the current time, not applied here.
        API.getQueueAPI().saveQueueData(this, new IngameCosmeticQueueDataImpl(
                mode.name(), cosmeticId, System.currentTimeMillis()));
    }

    default void addUnlockedCosmetic(GameType mode, IngameCosmetic cosmetic) {
        addUnlockedCosmetic(mode, cosmetic.getId());
    }

    default void addUnlockedCosmetic(GameType mode, Class<? extends IngameCosmetic> cosmetic) {
        try {
            // Needs an accessible no-arg constructor. If instantiation fails, nothing is queued.
            addUnlockedCosmetic(mode, cosmetic.newInstance());
        } catch (InstantiationException | IllegalAccessException e) {
        }
    }

    /**
     * Based on default or reduced lootbox chance
     * @return true if the lootbox spawned or not
     */
    default boolean giveRandomLootBoxAtEndOfTheGame() {
        // Cannot spin lootboxes in privategames
        if(PolarMinigame.getPrivateGame() != null)
            return false;

        // Return if the player is only able to open his last lootbox on the next game
        if(!isRandomLootBoxAtEndOfTheGame())
            return false;

        Random r = new Random();

        // The rare roll comes first. Its tier split is 50% TIER_3, 25% TIER_4 and 25% TIER_5.
        if (r.nextFloat() < getRareLootboxChance()) {
                addLootBoxToQueue(1, r.nextBoolean() ? Rarity.TIER_3 : r.nextBoolean() ? Rarity.TIER_4 : Rarity.TIER_5);
                return true;
        } else {

            // The base is a 5% chance. The booster scales the multiplier, while the clan and
            // personal bonuses are added on top. For example, a 0.5 boost, clan 1.2 and personal
            // 1.0 give 1.5 + 0.2 + 0 = 1.7, so the chance is 0.085.
            float chance = 0.05f;
            float multiplier = 1.0f;

            multiplier *= 1 + MinigameCore.getBoosterAPI().getTotalBoost(this, BoosterCurrencyType.LOOTBOX);
            multiplier += getClanLootboxMultiplier() - 1;
            multiplier += getLootboxMultiplier() - 1;

            chance *= multiplier;

            if(r.nextFloat() < chance) {

                // The result is whatever the queue reports, so a lost roll and a failed add both
                // give false.
                return addLootBoxToQueue(1);
            } else {

                // There was no lootbox to spawn
                return false;
            }
        }

    }

    /**
     * Util for spawn protection
     */
    default boolean isSpawnProtection() {
        // Protection counts as active while the stored value is positive.
        return getLastTicked("spawnProtection") > 0;
    }

    default void setSpawnProtection(long delay) {
        // Stores an absolute expiry in epoch millis, not the delay itself.
        setLastTicked("spawnProtection", System.currentTimeMillis() + delay);
    }

    default void removeSpawnProtection() {
        removeLastTicked("spawnProtection");
    }

    /**
     * Increase the kill count by the given amount
     */
    void addKills(int amount);

    /**
     * Increase the assist count by the given amount
     */
    void addAssists(int amount);

    default int getKills(boolean thisGame) {

        if(!thisGame) {

            return getTotalStatValue(Stats.KILLS);
        }

        return getSessionStat(Stats.KILLS);
    }

    default int getKills() {
        return getKills(false);
    }

    default int getAssists(boolean thisGame) {

        if(!thisGame) {

            return getTotalValue(Stats.ASSISTS);
        }

        return getSessionStat(Stats.ASSISTS);
    }

    default int getAssists() {
        return getAssists(false);
    }

    default int getDeaths(boolean thisGame) {

        if(!thisGame) {

            return getTotalStatValue(Stats.DEATHS);
        }

        return getSessionStat(Stats.DEATHS);
    }

    default int getDeaths() {
        return getDeaths(false);
    }

    default void addWin() {

        addStat(Stats.WINS, 1);
        addKeyFragments(1);

        // A locked non-zero previous streak wins over the stored value, so 3 becomes 4. Zero means
        // nothing is locked, and the current mode's total is used instead.
        if(getPreviousWinStreak() != 0) setStat(Stats.WIN_STREAK, getPreviousWinStreak() + 1);
        else setStat(Stats.WIN_STREAK, getTotalValue(Stats.WIN_STREAK, API.getMode()));
    }

    default int getWins() {
        return getTotalValue(Stats.WINS);
    }

    default int getCoins(boolean thisGame) {

        if(!thisGame) {

            // With false this returns the whole coin balance, not a session stat.
            return getCoins();
        }

        return getSessionStat(Stats.COINS_EARNED);
    }

    default int getFlatCoins(boolean thisGame) {

        if(!thisGame) {

            return getCoins();
        }

        return getSessionStat(Stats.COINS_EARNED_NOBOOST);
    }

    /**
     * Recalculates any multiplier to add to the add amount
     */
    default int addCoinsGame(int amount) {

        return addCoinsGame(amount, false);
    }

    default int getGamesExperienceFlat() {

        return getSessionStat(Stats.EXPERIENCE_EARNED_NOBOOST);
    }

    default String getStatisticKillMessage() {

        return "";
    }

    /**
     * Recalculates any multiplier to add to the add amount
     */
    default int addCoinsGame(int amount, boolean silent) {

        // Negative amounts come straight off the balance, which is clamped at 0. No multiplier or
        // stats are applied. The requested amount is returned, not what was actually removed.
        if (amount < 0) {

            setCoins(Math.max(getCoins() + amount, 0));
            return amount;

        }

        // Add the coins with noboost to the stats
        addStat(Stats.COINS_EARNED_NOBOOST, amount);

        // From here on, amount holds the boosted value used for the balance, the message, the
        // stats and the return value.
        amount *= getCoinMultiplier();
        setCoins(getCoins() + amount);

        if (!silent) {

            showEarningSummarys(amount);
        }

        // Add the boosted coins to the stats
        addStat(Stats.COINS_EARNED, amount);

        return amount;
    }

    /**
     * Used for adding guild and clan coins in the end to share them
     */
    default int addFlatCoins(int amount) {
        return addFlatCoins(amount, false);
    }

    default int addFlatCoins(int amount, boolean silent) {

        if(!silent) {

            showEarningSummarys(amount);
        }

        // Calls ScoreboardUser's own default addCoins, skipping any override and any coin
        // multiplier.
        return ScoreboardUser.super.addCoins(amount);
    }


    default void showEarningSummarys(int amount) {

        List<String> multipliers = getCoinMultiplierNames();

        // The hover summary appears only when multiplier names exist. "coin" is singular only for
        // exactly 1.
        if(!multipliers.isEmpty()) {

            TextComponent component = new TextComponent(TextComponent.fromLegacyText(Utils.color("&6+&l" + amount + "&6 coin" + (amount != 1 ? "s" : ""))));

            StringBuilder builder = new StringBuilder();
            builder.append(Utils.color("&e&lEarnings Summary:"));
            multipliers.forEach(multiplier -> {
                builder.append("\n");
                builder.append(Utils.color(multiplier));
            });

            component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(builder.toString()).create()));

            sendMessage(component);

        } else {

            msg("&6+&l" + amount + "&6 coin" + (amount != 1 ? "s" : ""));
        }

    }

    void loadInGameData(ResultSet resultSet) throws SQLException;

    void applyPrivategameEffects();

    void setQuittingServer(boolean quitting);

    boolean isQuittingServer();
}
