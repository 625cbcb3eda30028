/*
 * Bukkit handlers shared by games. They credit rewards by type, add visual effects to projectiles
 * fired by players, and re-enable map voting with a delayed rating prompt when a game ends. They
 * also keep spectators from dealing or taking entity damage, being targeted, using physical or
 * at-entity interactions, or losing hunger. The class has no abstract methods, and cleanup is an
 * empty hook that subclasses may override.
 */
package net.fenvolix.minigames.core.game.common.listeners;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmeticUser;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GameEndEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerReceiveRewardEvent;
import net.fenvolix.minigames.core.game.reward.GameRewardType;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.utils.CraftiRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.metadata.FixedMetadataValue;

public abstract class AbstractGameUserListener implements Listener {
    @EventHandler
    public void onReceiveExpOrCoins(GamePlayerReceiveRewardEvent e) {
        final GameRewardType rewardType = e.getReward().getRewardType();
        // There is no default branch, so reward types other than these three grant nothing here.
        switch (rewardType) {
            case EXP:
                e.getUser().addGamesExperience(e.getAmount());
                break;
            case COINS:
                e.getUser().addCoinsGame(e.getAmount(), true);
                break;
            case BRAINS:
                e.getUser().addBrains(e.getAmount());
                break;
        }
    }

    // cosmetics
    @EventHandler
    public void onProjectileLaunchEvent(ProjectileLaunchEvent e) {
        // Projectiles from dispensers or mobs have a non-player shooter and are ignored.
        if(!(e.getEntity().getShooter() instanceof Player))
            return;
        Player player = (Player) e.getEntity().getShooter();
        Projectile entity = e.getEntity();
        IngameCosmeticUser user = Users.getUser(player, IngameCosmeticUser.class);
        if(user == null)
            return;
        // Only arrows, snowballs and eggs get effects; other projectiles such as thrown tridents
        // or potions pass unchanged.
        if(!(entity instanceof Arrow || entity instanceof Snowball || entity instanceof Egg))
            return;
        // hasItemMeta is checked first so getItemMeta is only read when meta exists. The colored
        // display name must match exactly, and the metadata key marks the projectile as a freezer
        // shot.
        if(user.getItemInHand().hasItemMeta() && Utils.color("&9Freezer").equals(user.getItemInHand().getItemMeta().getDisplayName())) {
            entity.setMetadata("freezer-projectile", new FixedMetadataValue(MinigameCore.getPlugin(), true));
            new CraftiRunnable() {
                @Override
                public void run() {
                    // The timer stops once the projectile is gone or has landed, so finished shots
                    // leave no running task.
                    if(entity.isDead() || entity.isOnGround()) {
                        cancel();
                        return;
                    }
                    ParticleEffect.SNOW_SHOVEL.display(0.01F, 0.01F, 0.01F, 0.01F, 3, entity.getLocation());
                }
            }.runTaskTimer(2, 2);
        } else if(user.getSelectedArrowTrail() instanceof ProjectileTrail) {
            ProjectileTrail trail = (ProjectileTrail) user.getSelectedArrowTrail();
            // The trail starts 2 units after launch rather than inside the launch event.
            Schedulers.runTaskLater(() -> trail.run(user, entity), 2);
        }
    }
    // map vote
    @EventHandler
    public void onGameEnd(GameEndEvent e) {
        for(GameUser user : Users.getUserList(GameUser.class)) {
            // Users who can already vote are left alone. Every other user is enabled and is sent
            // the rating prompt 6 units later.
            if(user.isMapVoteAllowed())
                continue;
            user.setMapVoteAllowed(true);
            Schedulers.runTaskLater(() -> MinigameCore.getGameEngine().getMapVote().sendMapRating(user), 6);
        }
    }


    @EventHandler
    public void onArmorStandClick(PlayerArmorStandManipulateEvent e) {
        // Only invisible armor stands are protected; visible ones can still be manipulated.
        if(!e.getRightClicked().isVisible()) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onTeleportEvent(PlayerTeleportEvent e) {
        if(GameState.getState() != GameState.IN_GAME)
            return;
        // Only spectator-cause teleports are blocked, and only during IN_GAME.
        if(e.getCause() == PlayerTeleportEvent.TeleportCause.SPECTATE) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onHunger(FoodLevelChangeEvent e) {
        GameUser user = Users.getUser(e.getEntity(), GameUser.class);
        // Entities that are not game users, and spectators, keep a full food level of 20.
        if( user == null || user.isSpectating()) {
            e.setCancelled(true);
            e.setFoodLevel(20);
        }
    }

    @EventHandler
    public void onSpectatorDamage(EntityDamageByEntityEvent e) {
        final GameUser target = Users.getUser(e.getEntity(), GameUser.class);
        final GameUser damager = Users.getUser(e.getDamager(), GameUser.class);
        // The two checks are independent, so the hit is cancelled if either side is spectating.
        if(target != null && target.isSpectating()) {
            e.setCancelled(true);
        }
        if(damager != null && damager.isSpectating()) {
            e.setCancelled(true);
        }

    }

    /**
     * Shares its name with the armor-stand handler above but takes a different event, so both are
     * separate handlers.
     */
    @EventHandler
    public void onArmorStandClick(PlayerInteractAtEntityEvent e) {
        final GameUser target = Users.getUser(e.getPlayer(), GameUser.class);
        if(target == null)
            return;
        if(target.isSpectating()) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onSpectatorInteract(PlayerInteractEvent e) {
        // Only PHYSICAL actions, such as stepping on pressure plates, are blocked for spectators;
        // clicks are left to other handlers.
        if(e.getAction() != Action.PHYSICAL)
            return;
        final GameUser target = Users.getUser(e.getPlayer(), GameUser.class);

        if(target == null)
            return;
        if(target.isSpectating()) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityTarget(EntityTargetEvent e) {
        // A null or non-user target gives null here, and the event then goes ahead.
        final GameUser user = Users.getUser(e.getTarget(), GameUser.class);
        if(user == null)
            return;
        if(user.isSpectating()) {
            e.setCancelled(true);
        }
    }

    public void cleanup() {
    }
}
