/*
 * Keeps an in-memory cache of boosters read from the booster_active table, and answers lookups,
 * multiplier totals, activation and tipping from that cache. A repeating async task, or a PandaAPI
 * booster message, runs requestActiveBoosters. That method reloads every row, deletes expired
 * ones, reconciles the cache and passes newly seen boosters to registered BoosterListeners.
 * Lookups scan the cache and compare servers through serversMatch, where "global" on either side
 * matches anything. Polling only runs after startRequesting, and stopRequesting throws unless a
 * start came first.
 */
package net.fenvolix.minigames.core.game.boosters.api;

import com.google.common.collect.Lists;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.booster.Booster;
import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.booster.BoosterType;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.queue.QueueData;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.GlobalUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.boosters.ActiveBooster;
import net.fenvolix.minigames.core.game.boosters.command.GiveBoosterCommand;
import net.fenvolix.minigames.core.game.boosters.command.TipCommand;
import net.fenvolix.minigames.core.queue.type.impl.TipQueueDataImpl;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.scheduler.BukkitTask;

public class BoosterAPI {

    /**
     * Shared between the async refresh task and callers on other threads; the copy-on-write list
     * lets them iterate without locking while the refresh removes and adds entries.
     */
    private final List<ActiveBooster> activated;
    private final List<BoosterListener> listeners;

    /**
     * Handle of the repeating refresh task; null means polling is not running, and both
     * startRequesting and stopRequesting check it to enforce a start-then-stop order.
     */
    private BukkitTask requesting;

    public BoosterAPI() {
        this.activated = new CopyOnWriteArrayList<>();
        this.listeners = new ArrayList<>();
        this.requesting = null;

        MinigameCore.getInstance().registerCommand(new GiveBoosterCommand(), new TipCommand());
    }

    /**
     * Hooks a PandaAPI booster message so that a broadcast triggers an immediate refresh, then
     * polls every 300 ticks, which is 15 seconds at Bukkit's nominal 20 ticks per second.
     */
    public void startRequesting() {
        API.getPandaAPI().registerBoosterMessage(() -> {
            requestActiveBoosters();
            return null;
        });
        this.startRequesting(300);
    }

    /**
     * The same value is used as the initial delay and the period, so the first timed refresh
     * happens after one full interval rather than immediately.
     */
    public void startRequesting(int timerTicks) {
        if (this.isRequesting()) {
            throw new UnsupportedOperationException("Can not call startRequesting() more than once.");
        }

        this.requesting = Schedulers.runTaskTimerAsynchronously(this::requestActiveBoosters, timerTicks, timerTicks);
    }

    /**
     * Cancels the timer and clears the handle, so startRequesting can be called again afterwards.
     */
    public void stopRequesting() {
        if (!this.isRequesting()) {
            throw new UnsupportedOperationException("Can not call stopRequesting() when startRequesting() has never been called.");
        }

        this.requesting.cancel();
        this.requesting = null;
    }

    private boolean isRequesting() {
        return this.requesting != null;
    }

    /**
     * A personal booster is blocked only by the same user's personal booster with a matching
     * server and currency. A network booster is blocked by any cached non-personal booster with a
     * matching server and currency, whoever owns it.
     */
    public boolean canActivate(GlobalUser user, Booster booster) {
        if (booster.isPersonal()) {
            return !hasPersonalBooster(user, booster.getServer(), booster.getCurrencyType());
        }

        return !hasBooster(booster.getServer(), booster.getCurrencyType());
    }

    public boolean hasPersonalBooster(GlobalUser user, String gameMode, BoosterCurrencyType currencyType) {
        return getPersonalBooster(user, gameMode, currencyType) != null;
    }

    /**
     * Returns the first cached personal booster that the user owns with the given currency and a
     * matching server. A booster on "global" matches any gameMode, and a gameMode of "global"
     * matches any booster server.
     */
    public ActiveBooster getPersonalBooster(GlobalUser user, String gameMode, BoosterCurrencyType currencyType) {
        for (ActiveBooster booster : this.activated) {
            if (booster.getCurrencyType() != currencyType) {
                continue;
            }

            if (booster.isPersonal()) {
                if (booster.getOwner() != user.getUserId()) {
                    continue;
                }
                if (serversMatch(gameMode, booster.getServer())) {
                    return booster;
                }
            }
        }
        return null;
    }

    public boolean hasBooster(String gameMode, BoosterCurrencyType currencyType) {
        return getGlobalBooster(gameMode, currencyType) != null;
    }

    /**
     * Same scan as getPersonalBooster, but over non-personal boosters and regardless of owner. The
     * first match in list order wins, so if both a "global" and a game-specific booster are
     * cached, whichever was added first is returned.
     */
    public ActiveBooster getGlobalBooster(String gameMode, BoosterCurrencyType currencyType) {
        if (this.activated.isEmpty()) {
            return null;
        }

        for (ActiveBooster b : this.activated) {
            if (b.getCurrencyType() != currencyType) {
                continue;
            }

            if (!b.isPersonal()) {
                if (serversMatch(b.getServer(), gameMode)) {
                    return b;
                }
            }
        }
        return null;
    }

    /**
     * Symmetric and case-insensitive: ("global", "x") and ("X", "x") both match, while ("x", "y")
     * does not. Both arguments must be non-null.
     */
    private boolean serversMatch(String first, String second) {
        return (first.equalsIgnoreCase("global") || first.equalsIgnoreCase(second) || second.equalsIgnoreCase("global"));
    }

    /**
     * Combines at most one personal and one network booster for the current game type, so the
     * result holds zero, one or two entries.
     */
    public Collection<ActiveBooster> getActiveBoosters(GlobalUser user, BoosterCurrencyType currencyType) {
        HashSet<ActiveBooster> boosters = new HashSet<>();

        ActiveBooster booster = getPersonalBooster(user, MinigameCore.getGameType().getName(), currencyType);
        if (booster != null) {
            boosters.add(booster);
        }

        booster = getGlobalBooster(MinigameCore.getGameType().getName(), currencyType);
        if (booster != null) {
            boosters.add(booster);
        }

        return boosters;
    }

    /**
     * A null currency disables the currency filter, giving every cached network booster of any
     * currency.
     */
    public Collection<ActiveBooster> getActiveBoosters() {
        return getActiveBoosters((BoosterCurrencyType) null);
    }


    /**
     * Returns a fresh set, so callers such as tip can remove entries without touching the cache.
     * Personal boosters are never included.
     */
    public Collection<ActiveBooster> getActiveBoosters(BoosterCurrencyType currencyType) {
        HashSet<ActiveBooster> boosters = new HashSet<>();

        for (ActiveBooster booster : this.activated) {
            if (currencyType != null) {
                if (booster.getCurrencyType() != currencyType) {
                    continue;
                }
            }

            if (!booster.isPersonal()) {
                boosters.add(booster);
            }
        }

        return boosters;
    }


    /**
     * Ids of all cached network boosters across every currency; personal booster ids are left out.
     */
    public Collection<Integer> getActiveIDs() {
        HashSet<Integer> boosters = new HashSet<>();

        for (ActiveBooster b : this.getActiveBoosters((BoosterCurrencyType) null)) {
            boosters.add(b.getBoosterID());
        }

        return boosters;
    }

    /**
     * Returns the boost above 1x by adding the excess of the best network multiplier and the best
     * personal multiplier. Example: network 2.0 and personal 1.5 give 1.0 + 0.5 = 1.5, and with no
     * boosters both stay at 1 and the result is 0. Because of the max against 1, multipliers below
     * 1 have no effect.
     */
    public double getTotalBoost(GlobalUser user, BoosterCurrencyType currencyType) {
        double network = 1d;
        double personal = 1d;

        for (ActiveBooster b : getActiveBoosters(user, currencyType)) {
            if (!b.isPersonal()) {
                network = Math.max(b.getMultiplier(), network);
            } else {
                personal = Math.max(b.getMultiplier(), personal);
            }
        }
        return (network - 1d) + (personal - 1d);
    }


    /**
     * Rejects a server that is neither "global" nor a known GameType name, then writes the booster
     * row. A failed insert is printed and passed to quickSentryCapture, but activation still
     * continues. The branch follows the personal argument, while the stored row uses the booster's
     * own isPersonal flag. Network boosters are announced through PandaAPI and cached at once;
     * personal ones reach the cache only when the next refresh reads their row.
     */
    public void activateBooster(GlobalUser user, Booster booster, boolean personal) {
        if (!booster.getServer().equalsIgnoreCase("global")) {
            if (GameType.fromName(booster.getServer()) == null) {
                user.msg(MinigameCore.getErrorPrefix() + "Invalid booster server type... Activation cancelled.");
                return;
            }
        }
        ActiveBooster activeBooster = new ActiveBooster(booster, user.getUserId());
        activeBooster.setOwnerName(user.getName());

        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            // The first column is bound to null so the database supplies it. The nine placeholders
            // follow the table's column order, and requestActiveBoosters reads those columns back
            // by name.
            PreparedStatement insert = c.prepareStatement("INSERT INTO booster_active VALUES (null, ?,?,?,?,?,?,?,?,?)");
            insert.setInt(1, activeBooster.getOwner());
            insert.setString(2, activeBooster.getOwnerName());
            insert.setLong(3, activeBooster.getActivated());
            insert.setLong(4, activeBooster.getDuration());
            insert.setString(5, activeBooster.getServer());
            insert.setDouble(6, activeBooster.getMultiplier());
            insert.setBoolean(7, activeBooster.isPersonal());
            insert.setInt(8, activeBooster.getBoosterType().getId());
            insert.setString(9, activeBooster.getCurrencyType().name());
            insert.execute();
        } catch (SQLException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }

        if (!personal) {
            activateBooster(user, booster);
            this.activated.add(activeBooster);
        } else {
            user.msg("&a&lYay! &7Your personal booster is now active!");
        }
    }

    private void activateBooster(GlobalUser user, Booster booster) {
        API.getPandaAPI().activateBooster(user, booster);
    }

    /**
     * Rebuilds the cache from the table in three steps: it sorts rows into live and expired,
     * deletes the expired rows, and then reconciles the cache. Only boosters not already cached
     * are added and handed to listeners.
     */
    private void requestActiveBoosters() {
        List<ActiveBooster> receivedActiveBoosters = Lists.newArrayList();
        List<Integer> expiredBoosters = Lists.newArrayList();
        List<Integer> foundBoosters = Lists.newArrayList();

        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement select = c.prepareStatement("SELECT * FROM booster_active");
            try (ResultSet rs = select.executeQuery()) {
                while (rs.next()) {
                    int booster_id = rs.getInt("booster_id");
                    int owner_id = rs.getInt("owner_id");
                    String owner_name = rs.getString("owner_name");
                    long activated = rs.getLong("activated");
                    long duration = rs.getLong("duration");
                    String server = rs.getString("server");
                    double multiplier = rs.getDouble("multiplier");
                    boolean personal = rs.getBoolean("personal");
                    BoosterType boosterType = BoosterType.fromId(rs.getInt("type"));
                    // A row with a null or unrecognised currency falls back to COIN. The stored
                    // name is upper-cased before the lookup, so lower-case names still resolve.
                    BoosterCurrencyType currencyType = BoosterCurrencyType.COIN;
                    if (rs.getString("currency") != null) {
                        try {
                            currencyType = BoosterCurrencyType.valueOf(rs.getString("currency").toUpperCase());
                        } catch (IllegalArgumentException e) {
                            // Unknown currency keeps the COIN default
                        }
                    }

                    ActiveBooster activeBooster = new ActiveBooster(booster_id, boosterType, multiplier, owner_id, owner_name, activated, duration, server, personal, currencyType);
                    // Rows that fail isActive are collected for deletion instead of being cached.
                    if (activeBooster.isActive()) {
                        receivedActiveBoosters.add(activeBooster);
                        foundBoosters.add(activeBooster.getBoosterID());
                    } else {
                        expiredBoosters.add(booster_id);
                    }
                }
            }

            if (!expiredBoosters.isEmpty()) {
                // Builds the IN list from the list's text form, so for example [3, 7] becomes "3,
                // 7". The ids are ints read from the table.
                String inside = expiredBoosters.toString().replace("[", "").replace("]", "");
                PreparedStatement delete = c.prepareStatement("DELETE FROM booster_active WHERE booster_id IN (" + inside + ")");
                delete.executeUpdate();
                // Expired boosters leave the cache immediately, so lookups stop applying them even
                // before reconciliation.
                this.activated.removeIf(booster -> expiredBoosters.contains(booster.getBoosterID()));
            }

            if (!c.isClosed()) {
                c.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }

        // Keeps only received boosters not already cached, compared by ActiveBooster's equals, so
        // existing cache entries keep their identity.
        receivedActiveBoosters.removeIf(this.activated::contains);
        // Drops cached boosters whose id is no longer among the live rows. If the query threw,
        // foundBoosters is empty and this line clears the whole cache.
        this.activated.removeIf(booster -> !foundBoosters.contains(booster.getBoosterID()));
        this.activated.addAll(receivedActiveBoosters);

        // Listeners get only the newly added boosters, which may be an empty list. This runs on
        // the refresh thread, which is async when the timer drives it.
        for (BoosterListener listener : this.listeners) {
            listener.onBoostersReceived(receivedActiveBoosters);
        }
    }

    public void registerListener(BoosterListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Tips every cached network booster except those hosted by the server itself, each at most
     * once per 25 minutes per user. Every tip queues rewards for both the tipper and the booster
     * owner. The owner's batch is saved per booster, and the tipper's batch is saved once at the
     * end.
     */
    public void tip(GameUser user, boolean showIfFailed) {
        int experience = 0;
        Map<String, Integer> coins = new HashMap<>();
        Map<Integer, ActiveBooster> boosterIDs = new HashMap<>();

        Collection<ActiveBooster> boosters = MinigameCore.getBoosterAPI().getActiveBoosters();
        // Removes server-hosted boosters, recognised by an owner name equal to the server type
        // name plus "Network". This edits the returned copy, not the cache.
        boosters.removeIf(booster -> booster.getOwnerName().equalsIgnoreCase(MinigameCore.getServerType().getName() + "Network"));

        int total = boosters.size();
        if (total == 0) {
            if (showIfFailed) {
                user.sendMessage(MinigameCore.getErrorPrefix() + "You can not tip boosters that are hosted by the server.");
            }
            return;
        }

        List<QueueData> queue = new ArrayList<>();

        int tipped = 0;
        for (ActiveBooster booster : boosters) {
            // A booster is tippable once the user's stored tip timer for it is not after the
            // current time.
            if (!(user.getTipTimer(booster.getBoosterID()) > System.currentTimeMillis())) {
                List<QueueData> queueOwner = new ArrayList<>();
                // A game-specific booster pays 15 coins for that game and 8 experience. A global
                // booster pays 10 coins and 6 experience for each active game type. Example: with
                // three active game types, a global tip adds 30 coins (10 per game) and 18
                // experience.
                if (!booster.getServer().equalsIgnoreCase("global")) {
                    experience = experience + 8;
                    coins.put(booster.getServer(), coins.getOrDefault(booster.getServer(), 0) + 15);
                    queue.add(new TipQueueDataImpl(booster.getServer(), 15, 8));
                    queueOwner.add(new TipQueueDataImpl(booster.getServer(), 15, 8));
                } else {
                    for (GameType gameType : MinigameCore.getActiveGameTypes()) {
                        experience = experience + 6;
                        coins.put(gameType.getName(), coins.getOrDefault(gameType.getName(), 0) + 10);
                        queue.add(new TipQueueDataImpl(gameType.getName(), 10, 6));
                        queueOwner.add(new TipQueueDataImpl(gameType.getName(), 10, 6));
                    }
                }
                MinigameCore.getQueueService().saveQueueDataBatch(booster.getOwner(), queueOwner);
                user.setTipCooldown(booster.getBoosterID(), System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(25L));
                tipped++;
            } else {
                // Boosters still on cooldown are kept only so their remaining time can be listed
                // if nothing gets tipped.
                boosterIDs.put(booster.getBoosterID(), booster);
            }
        }

        // Shown only when no booster was tipped. The remaining minutes are truncated, so 90
        // seconds left shows as 1m. With showIfFailed false and nothing tipped, the method ends
        // without a message.
        if (tipped <= 0 && showIfFailed) {
            TextComponent component = new TextComponent(TextComponent.fromLegacyText(Utils.color(
                    "&e➜ &7You can not tip yet for some boosters&7.\n" + " &8► &7&oHover for tip cooldowns."
            )));

            StringBuilder cooldownDisplay = new StringBuilder();
            boosterIDs.forEach((boosterId, booster) -> cooldownDisplay.append("&8▪ &7").append(StringUtils.capitalize(booster.getServer())).append(": &e").append(TimeUnit.MILLISECONDS.toMinutes(user.getTipTimer(boosterId) - System.currentTimeMillis())).append("m"));
            component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.color(cooldownDisplay.toString().trim())).create()));

            user.sendMessage(component);
            return;
        }

        if (tipped > 0) {
            MinigameCore.getQueueService().saveQueueDataBatch(user, queue);
            TextComponent component = new TextComponent(TextComponent.fromLegacyText(Utils.color(
                    "&e➜ &7You tipped for &6&l" + tipped + " &6booster" + ((tipped == 1) ? "" : "s") + "&7.\n " + "&8" + "►" + " &7&oHover for details."
            )));

            StringBuilder tipDisplay = new StringBuilder();
            // The hover lists the coins for each game on its own line, followed by the total
            // experience.
            coins.forEach((gameType, amount) -> tipDisplay.append("&8").append("▪").append(" &6&l").append(amount).append("&6 ").append(gameType).append(" ").append("Coins").append("\n"));
            tipDisplay.append("&8").append("▪").append(" &9&l").append(experience).append("&9 ").append("Experience");

            component.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(Utils.color(tipDisplay.toString().trim())).create()));
            user.sendMessage(component);
        }
    }
}
