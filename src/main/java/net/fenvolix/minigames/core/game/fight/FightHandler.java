/*
 * Handles player damage during a game. onDamage (HIGH) cancels hits outside IN_GAME, hits on
 * spectators or respawning players, and hits between teammates, and records who hurt whom in a
 * per-player GameDamage. onFinalDamage (MONITOR) turns a void hit or lethal final damage into
 * handleDeath instead of a vanilla death. handleDeath fires the pre-death, death, post-death and
 * assist events in that order, hands out rewards, empties the inventory, and either makes the
 * player a spectator or schedules a respawn. All four maps and sets belong to one round and are
 * emptied by cleanup.
 */
package net.fenvolix.minigames.core.game.fight;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.game.events.GamePlayerAssistEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerDamageEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerDeathEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerPostDeathEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerPreDeathEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerRespawnEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerRodEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerSpectateEvent;
import net.fenvolix.minigames.core.game.reward.GameReward;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.scheduler.BukkitTask;

/**
 * Turns player damage into game damage, deaths, assists, kills and rewards (GameEngine#getFightHandler)
 */
public class FightHandler implements Listener {

    /**
     * In ticks. The title divides it by 20 and shows 100 / 20 = 5 seconds.
     */
    private static final long RESPAWN_DELAY = 100L;
    private static final Random RANDOM = new Random();

    private final GameEngine engine;
    /**
     * One GameDamage per player UUID, created on first use. It survives deaths, because
     * handleDeath only resets its damager records, and is dropped only by cleanup.
     */
    private final Map<UUID, GameDamage> damages = new HashMap<>();
    /**
     * Keyed by the UUID of the owned entity itself, not by its owner's UUID.
     */
    private final Map<UUID, OwnableDamageSource> damageSources = new HashMap<>();
    /**
     * Players between death and respawn. onDamage cancels every hit on them.
     */
    private final Set<UUID> respawning = new HashSet<>();
    /**
     * Kept so cleanup can cancel respawns still pending. Finished tasks also stay here until
     * cleanup.
     */
    private final List<BukkitTask> respawnTasks = new ArrayList<>();

    public FightHandler(GameEngine engine) {
        this.engine = engine;
    }

    public GameDamage getGameDamage(IngameUser user) {
        // Always returns the same GameDamage object for a player, so hits recorded in onDamage are
        // what handleDeath reads.
        return damages.computeIfAbsent(user.getUniqueId(), uuid -> new GameDamage(user));
    }

    /** Binds an entity (golem, tnt, ...) to its owner: its damage counts as the owner's */
    public void addDamageSource(OwnableDamageSource source) {
        // Calls onSourceExecute once to find the entity that the damage will come from.
        damageSources.put(source.onSourceExecute().getEntity().getUniqueId(), source);
    }

    @EventHandler(priority = EventPriority.HIGH, ignoreCancelled = true)
    public void onDamage(EntityDamageEvent e) {
        // Damage to anything other than a player tracked as an IngameUser is left untouched.
        if (!(e.getEntity() instanceof Player)) return;
        IngameUser target = Users.getUser(e.getEntity(), IngameUser.class);
        if (target == null) return;

        if (GameState.getState() != GameState.IN_GAME || target.isSpectating() || respawning.contains(target.getUniqueId())) {
            e.setCancelled(true);
            // A protected player who hits the void is moved to the spectator spawn instead of
            // being left there.
            if (e.getCause() == EntityDamageEvent.DamageCause.VOID) teleportToSpectatorSpawn(target);
            return;
        }

        GameDamage gameDamage = getGameDamage(target);
        // Default type from the cause. Hits from an entity overwrite it below.
        GameDamage.DamageType type = e.getCause() == EntityDamageEvent.DamageCause.VOID ? GameDamage.DamageType.VOID : GameDamage.DamageType.OTHER;

        if (e instanceof EntityDamageByEntityEvent) {
            Entity raw = ((EntityDamageByEntityEvent) e).getDamager();
            // The damaging entity itself is checked first, for example a registered golem or TNT.
            OwnableDamageSource source = damageSources.get(raw.getUniqueId());
            IngameUser damager = null;

            if (raw instanceof Player) {
                damager = Users.getUser(raw, IngameUser.class);
                type = GameDamage.DamageType.fromItem(((Player) raw).getItemInHand());
            } else {
                type = GameDamage.DamageType.fromEntity(raw);
                // For a projectile, the shooter's registration is used when the projectile has
                // none, and a player shooter becomes the damager directly.
                if (raw instanceof Projectile && ((Projectile) raw).getShooter() instanceof Entity) {
                    Entity shooter = (Entity) ((Projectile) raw).getShooter();
                    if (source == null) source = damageSources.get(shooter.getUniqueId());
                    if (shooter instanceof Player) damager = Users.getUser(shooter, IngameUser.class);
                }
                // A source's owner is blamed only when no player damager was found.
                if (damager == null && source != null) damager = source.getOwner();
            }

            // Self-inflicted and unowned hits record no damager, but still update the last damage
            // type below.
            if (damager != null && !damager.equals(target)) {
                // Because the target's team must be non-null, two players without a team are never
                // treated as teammates.
                if (damager.isSpectating() || (target.getTeam() != null && target.getTeam() == damager.getTeam())) {
                    e.setCancelled(true);
                    return;
                }
                // A fishing hook is recognised by its entity type name. The rod event fires before
                // the damage event, and cancelling either one cancels the hit.
                if (raw.getType().name().equals("FISHING_HOOK")) {
                    GamePlayerRodEvent rodEvent = new GamePlayerRodEvent(damager, target);
                    rodEvent.setExternalSource(source);
                    callEvent(rodEvent);
                    if (rodEvent.isCancelled()) {
                        e.setCancelled(true);
                        return;
                    }
                }
                GamePlayerDamageEvent damageEvent = new GamePlayerDamageEvent(damager, target, gameDamage, type);
                damageEvent.setExternalSource(source);
                callEvent(damageEvent);
                if (damageEvent.isCancelled()) {
                    e.setCancelled(true);
                    return;
                }
                // Records the final damage as it stands at HIGH priority. Handlers running later
                // may still change it.
                gameDamage.addGameDamage(damager, raw, e.getFinalDamage());
            }
        }
        // Set even when there is no damager. So if a player is shot and then falls into the void,
        // the type becomes VOID while the archer may still be the last damager, giving "was
        // knocked into the void by".
        gameDamage.setLastDamageType(type);
    }

    /** Decides the death on the final damage, after the talents (HIGHEST) have changed it; onDamage cancels hits outside a game */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onFinalDamage(EntityDamageEvent e) {
        IngameUser target = e.getEntity() instanceof Player ? Users.getUser(e.getEntity(), IngameUser.class) : null;
        if (target == null) return;

        // Void damage always kills. Otherwise final damage must reach current health: 6.0 against
        // 5.0 health kills, 4.0 does not. Cancelling the hit stops the vanilla death.
        if (e.getCause() == EntityDamageEvent.DamageCause.VOID || e.getFinalDamage() >= target.getHealth()) {
            e.setCancelled(true);
            handleDeath(target, getGameDamage(target));
        }
    }

    /**
     * Pre-death, death (rewards), spectate or respawn, post-death, assists and the kill
     */
    public void handleDeath(IngameUser user, GameDamage gameDamage) {
        // Read before anything else, because the records are reset at the end of this method.
        IngameUser killer = gameDamage.getLastDamager(IngameUser.class);
        Entity rawKiller = gameDamage.getRawLastDamager();
        GameDamage.DamageType type = gameDamage.getLastDamageType() == null ? GameDamage.DamageType.OTHER : gameDamage.getLastDamageType();

        List<ItemStack> drops = new ArrayList<>();
        // Takes a snapshot of the non-empty slots for listeners to edit.
        for (ItemStack item : user.getInventory().getContents()) {
            if (item != null && item.getType() != Material.AIR) drops.add(item);
        }

        GamePlayerPreDeathEvent preDeath = new GamePlayerPreDeathEvent(user);
        preDeath.setKiller(killer);
        preDeath.setDrops(drops);
        // Pre-death listeners may change the killer, drops and death state. The copies below carry
        // their choices into the death event.
        callEvent(preDeath);

        GamePlayerDeathEvent death = new GamePlayerDeathEvent(user);
        death.setKiller(preDeath.getKiller());
        death.setDrops(preDeath.getDrops());
        death.setDeathState(preDeath.getDeathState());
        // Kill rewards are added only when a killer remains after pre-death.
        if (death.getKiller() != null) death.addRewards(GameReward.KILL, GameReward.KILL_EXPERIENCE);
        callEvent(death);
        // Read again, because death listeners may replace or clear the killer.
        killer = death.getKiller();

        if (death.isShowKillMessage()) engine.broadcast(getKillMessage(user, killer, type));
        user.addStat(Stats.DEATHS, 1);
        if (killer != null) {
            killer.addKills(1);
            if (death.isShowKillEffect() && GameSetting.USING_KILL_EFFECT.isEnabled()) killer.runSelectedKillEffect(user);
            for (GameReward reward : death.getRewards()) engine.giveReward(killer, reward);
            // nextInt(100) yields 0 to 99, so a chance of 25 succeeds for 25 of 100 values. A
            // chance of 0 never succeeds, and 100 or more always does.
            if (GameSetting.USING_BRAINS.isEnabled() && death.isGiveBrainReward() && RANDOM.nextInt(100) < death.getBrainDropChance()) {
                engine.giveReward(killer, GameReward.BRAIN);
            }
        }

        Location location = user.getLocation();
        for (ItemStack drop : death.getDrops()) {
            // Void deaths drop nothing, yet the inventory is still cleared below.
            if (type != GameDamage.DamageType.VOID) location.getWorld().dropItemNaturally(location, drop);
        }
        user.getInventory().clear();
        user.clearArmor();
        user.clearPotionEffects();
        user.setFireTicks(0);
        user.setHealth(user.getMaxHealth());

        // Only DIED makes the player a permanent spectator. Every other state respawns.
        if (death.getDeathState() == UserDeathState.DIED) {
            user.setSpectating(true);
            teleportToSpectatorSpawn(user);
            callEvent(new GamePlayerSpectateEvent(user));
        } else {
            respawn(user);
        }

        GamePlayerPostDeathEvent postDeath = new GamePlayerPostDeathEvent(user);
        postDeath.setKiller(killer);
        postDeath.setDrops(death.getDrops());
        postDeath.setDeathState(death.getDeathState());
        postDeath.setDeathMessageType(death.getDeathMessageType());
        callEvent(postDeath);

        // Each recent damager other than the final killer gets an assist event and an assist
        // count. The event's cancellation is not checked.
        for (IngameUser assist : gameDamage.getRecentDamagers(IngameUser.class)) {
            if (assist.equals(killer)) continue;
            GamePlayerAssistEvent assistEvent = new GamePlayerAssistEvent(assist, user, gameDamage);
            assistEvent.setKiller(killer);
            assistEvent.setDeathState(death.getDeathState());
            callEvent(assistEvent);
            assist.addAssists(1);
        }

        if (killer != null) type.callEvent(killer, rawKiller, user);

        // Reset only after every event, so assist and kill listeners still see the full damage
        // history.
        gameDamage.resetRecentDamagers();
        gameDamage.resetLastDamager();

        // The win check runs only after a death that leaves the player spectating.
        if (death.getDeathState() == UserDeathState.DIED) engine.checkWin();
    }

    private void respawn(IngameUser user) {
        // Adding the player here makes onDamage ignore every hit until the task below runs.
        respawning.add(user.getUniqueId());
        user.setGameMode(GameMode.SPECTATOR);
        teleportToSpectatorSpawn(user);
        user.sendTitle(0, 40, 10, "&c&lYOU DIED!", "&7You will respawn in &e" + RESPAWN_DELAY / 20 + " &7seconds.");
        respawnTasks.add(Schedulers.runTaskLater(() -> {
            respawning.remove(user.getUniqueId());
            // The player leaves the respawning set before this check, even if the round ended or
            // the player is quitting.
            if (GameState.getState() != GameState.IN_GAME || user.isQuittingServer()) return;
            user.setGameMode(GameMode.SURVIVAL);
            Team<?> team = user.getTeam();
            // The player is teleported only when the team has a spawn. Otherwise they respawn
            // where they stand at the spectator spawn.
            if (team != null && team.getSpawn() != null) user.teleport(team.getSpawn());
            callEvent(new GamePlayerRespawnEvent(user));
        }, RESPAWN_DELAY));
    }

    private void teleportToSpectatorSpawn(IngameUser user) {
        // Does nothing if the team manager or its spectator spawn is null.
        Location spawn = MinigameCore.getTeamManager() == null ? null : MinigameCore.getTeamManager().getSpectatorSpawn();
        if (spawn != null) user.teleport(spawn);
    }

    private static String getKillMessage(IngameUser user, IngameUser killer, GameDamage.DamageType type) {
        String name = getColor(user) + user.getName();
        // A cosmetic message is used only with a killer, the setting on, and a selected
        // KillMessage. String.format fills the victim name first, then the killer name.
        if (killer != null && GameSetting.USING_KILL_MESSAGES.isEnabled() && killer.getSelectedKillMessage() instanceof KillMessage) {
            // Arrow deaths use the SHOT variant; every other type uses PLAYER.
            KillType killType = type == GameDamage.DamageType.ARROW ? KillType.SHOT : KillType.PLAYER;
            return String.format(((KillMessage) killer.getSelectedKillMessage()).getRandomMessage(killType), name, getColor(killer) + killer.getName());
        }
        // A red victim shot by a teamless killer reads "§cvictim &7was shot by &7killer&7.", which
        // mixes § and & codes.
        if (killer == null) return name + (type == GameDamage.DamageType.VOID ? " &7fell into the void." : " &7died.");
        return name + (type == GameDamage.DamageType.VOID ? " &7was knocked into the void by "
                : type == GameDamage.DamageType.ARROW ? " &7was shot by " : " &7was killed by ")
                + getColor(killer) + killer.getName() + "&7.";
    }

    private static String getColor(IngameUser user) {
        Team<?> team = user.getTeam();
        // Teamless players are shown in "&7".
        return team == null ? "&7" : team.getColor().getChatColor().toString();
    }

    private static void callEvent(Event event) {
        Bukkit.getPluginManager().callEvent(event);
    }

    public void cleanup() {
        // Cancelling here keeps pending respawns from firing in a later round.
        respawnTasks.forEach(BukkitTask::cancel);
        respawnTasks.clear();
        respawning.clear();
        damages.clear();
        damageSources.clear();
    }
}
