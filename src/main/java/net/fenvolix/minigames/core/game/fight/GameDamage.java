/*
 * Records the damage one game user takes from others. addGameDamage adds each hit to a per-damager
 * running sum stamped with the hit time, adds the rounded amount to a total, and marks that
 * damager as last. Readers apply a 20-second window: isRecentDamage uses the last hit, and
 * getRecentDamagers uses each damager's own hit time. DamageType maps items and entities to damage
 * kinds and kill reasons.
 */
package net.fenvolix.minigames.core.game.fight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.game.KillReason;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GameKillPlayerEvent;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;

public class GameDamage {

    private final GameUser player;

    /**
     * Each damager has one entry. Every hit replaces that entry with a new Damage that holds the
     * summed damage and the current time.
     */
    private final Map<GameUser, Damage> damagers = new HashMap<>();

    private GameUser lastDamager;
    private Entity rawLastDamager;

    /**
     * Each hit adds its amount rounded to two places. resetRecentDamagers leaves this total
     * unchanged.
     */
    private double totalDamage;

    /**
     * Zero until the first hit or resetLastDamager, so damage starts out not recent.
     */
    private long lastDamageTaken;
    private DamageType lastDamageType;

    public GameDamage(GameUser player) {
        this.player = player;

        totalDamage = 0.0;
    }

    public boolean isRecentDamage() {
        // Integer division truncates to whole seconds. 20,999 ms since the hit gives 20 and counts
        // as recent, while 21,000 ms gives 21 and does not.
        return ((System.currentTimeMillis() - lastDamageTaken) / 1000) <= 20;
    }

    /**
     * Returns null when the last hit is outside the window, or when the last damager is null or of
     * another type.
     */
    public <T extends GameUser> T getLastDamager(Class<T> clazz) {
        if (!isRecentDamage())
            return null;
        if (clazz.isInstance(getLastDamager())) {
            return clazz.cast(getLastDamager());
        } else {
            return null;
        }
    }

    /**
     * Empties the per-damager map only; the last-hit fields are kept.
     */
    public void resetRecentDamagers() {
        damagers.clear();
    }

    /**
     * Uses each entry's own hit time with the same truncated window; the result order follows the
     * HashMap.
     */
    public <T extends GameUser> List<T> getRecentDamagers(Class<T> clazz) {
        List<T> l = new ArrayList<>();
        for (Map.Entry<GameUser, Damage> damage : damagers.entrySet()) {
            long start = damage.getValue().lastHitTime;
            if (((System.currentTimeMillis() - start) / 1000L) <= 20) {
                GameUser user = damage.getKey();
                if (clazz.isInstance(user)) {
                    l.add(clazz.cast(user));
                }
            }
        }
        return l;
    }

    /**
     * Returns the user's percent of total damage. With 5 from the user and 20 in total, 5*100/20
     * gives 25, rounded to roundTo places. An absent user gives 0, and any exception gives 100.
     */
    public float getPercentageDamage(GameUser player, int roundTo) {
        try {
            if (!damagers.containsKey(player))
                return 0F;
            return (float) Utils.round(((damagers.get(player).damage * 100) / totalDamage), roundTo);
        } catch (Exception e) {
            return 100F;
        }
    }

    /**
     * Adds the given damage dealt by a damager to this damage data container
     * and marks that damager as the last one.
     *
     * @param user   the damager
     * @param rawDamager the raw damager without a user being attached
     * @param damage     the damage dealt
     */
    public void addGameDamage(GameUser user, Entity rawDamager, double damage) {
        // Hits whose damager has the same name as this player, ignoring case, are not recorded.
        if (player.getName().equalsIgnoreCase(user.getName()))
            return;

        // Example: a first hit of 3 stores 3. A second hit of 4.5 by the same user reads 3 here
        // and stores 7.5 with the second hit's time.
        double c = 0D;
        if (damagers.containsKey(user))
            c += damagers.get(user).getDamage();
        increaseDamage(damage);

        lastDamager = user;
        rawLastDamager = rawDamager;
        lastDamageTaken = System.currentTimeMillis();
        Damage d = new Damage(user, c + damage);
        damagers.put(user, d);
    }

    private void increaseDamage(double damage) {
        damage = Utils.round(damage, 2);
        totalDamage += damage;
    }

    /**
     * This resets the last damager, the raw last damager and the last damage taken only
     */
    public void resetLastDamager() {
        // Setting the time to now makes isRecentDamage true for 20 seconds. getLastDamager(Class)
        // still returns null, because the damager is null.
        lastDamager = null;
        rawLastDamager = null;
        lastDamageTaken = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return "GameDamage[" + getDamagers().size() + "," + lastDamageTaken + "]";
    }

    public GameUser getPlayer() {
        return player;
    }

    public Map<GameUser, Damage> getDamagers() {
        return damagers;
    }

    public GameUser getLastDamager() {
        return lastDamager;
    }

    public Entity getRawLastDamager() {
        return rawLastDamager;
    }

    public double getTotalDamage() {
        return totalDamage;
    }

    public long getLastDamageTaken() {
        return lastDamageTaken;
    }

    public DamageType getLastDamageType() {
        return lastDamageType;
    }

    public void setLastDamager(GameUser lastDamager) {
        this.lastDamager = lastDamager;
    }

    public void setRawLastDamager(Entity rawLastDamager) {
        this.rawLastDamager = rawLastDamager;
    }

    public void setTotalDamage(double totalDamage) {
        this.totalDamage = totalDamage;
    }

    public void setLastDamageTaken(long lastDamageTaken) {
        this.lastDamageTaken = lastDamageTaken;
    }

    public void setLastDamageType(DamageType lastDamageType) {
        this.lastDamageType = lastDamageType;
    }

    private static class Damage {

        private final GameUser user;
        private final long lastHitTime;
        private final double damage;

        Damage(GameUser user, double damage) {
            this.user = user;
            lastHitTime = System.currentTimeMillis();
            this.damage = damage;
        }

        public GameUser getUser() {
            return user;
        }

        public long getLastHitTime() {
            return lastHitTime;
        }

        public double getDamage() {
            return damage;
        }

    }

    public enum DamageType {

        NORMAL,
        FIST,
        ARROW,
        POTION,
        FIRE_BALL,
        TNT,
        VOID,
        SUMMONED_ENTITY,
        OTHER;

        public static final DamageType[] CACHE = values();

        /**
         * Any held item other than air counts as NORMAL; null or air counts as FIST.
         */
        public static DamageType fromItem(ItemStack item) {
            if (item != null && item.getType() != Material.AIR)
                return DamageType.NORMAL;
            return DamageType.FIST;
        }

        /**
         * Snowballs and eggs count as ARROW along with arrows; unlisted entity types fall to
         * OTHER.
         */
        public static DamageType fromEntity(Entity entity) {
            switch (entity.getType()) {
            case ARROW:
            case SNOWBALL:
            case EGG:
                return ARROW;
            case SPLASH_POTION:
                return POTION;
            case PRIMED_TNT:
                return TNT;
            case FIREBALL:
                return FIRE_BALL;
            case IRON_GOLEM:
            case SILVERFISH:
            case WOLF:
                return SUMMONED_ENTITY;
            default:
                return OTHER;
            }
        }

        /**
         * Only ARROW, SUMMONED_ENTITY and VOID get their own kill reason; FIST, TNT and the rest
         * map to DEFAULT.
         */
        public KillReason getKillReason() {
            if (this == ARROW)
                return KillReason.BOW;
            if (this == SUMMONED_ENTITY)
                return KillReason.SUMMONED_ENTITY;
            if (this == VOID)
                return KillReason.VOID;
            return KillReason.DEFAULT;
        }

        public void callEvent(IngameUser killer, Entity rawKiller, IngameUser user) {
            MinigameCore.getPlugin().getServer().getPluginManager()
                    .callEvent(new GameKillPlayerEvent(killer, rawKiller, user, getKillReason()));
        }

    }

}
