/*
 * Turns game and damage events into mission progress. Kills, wins and projectile hits each add one
 * to the matching MissionJob counters of the acting player's MissionUser. Every handler looks that
 * user up first and does nothing when the lookup gives null.
 */
package net.fenvolix.minigames.core.missions.listener;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.game.events.GameKillPlayerEvent;
import net.fenvolix.minigames.core.game.events.GameWinEvent;
import net.fenvolix.minigames.core.missions.MissionUser;
import net.fenvolix.minigames.core.missions.data.MissionJob;

import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.entity.EntityDamageByEntityEvent;

public class MissionListener extends AbstractMissionsListener {
  @EventHandler
  public void onKill(GameKillPlayerEvent e) {
    MissionUser user = getMissionByPlayer(e.getUser());
    if (user == null) return;

    // Only kills with a target count. Such a kill always advances the total and per-game kill
    // counters, before any counter tied to the kill reason.
    if (e.getTarget() != null) {
      user.addProgress(MissionJob.KILL_PLAYER, 1);
      user.addProgress(MissionJob.KILL_PLAYER_SINGLEGAME, 1);
      // BOW feeds both bow counters, VOID feeds the void counter and SWORD feeds only the per-game
      // sword counter. Any other reason adds nothing beyond the two general counters.
      switch (e.getKillReason()) {
        case BOW: {
          user.addProgress(MissionJob.KILL_PLAYER_BOW, 1);
          user.addProgress(MissionJob.KILL_PLAYER_BOW_SINGLEGAME, 1);
        } break;
        case VOID: {
          user.addProgress(MissionJob.KILL_PLAYER_VOID, 1);
        } break;
        case SWORD: {
          user.addProgress(MissionJob.KILL_PLAYER_SWORD_SINGLEGAME, 1);
        } break;
      }
    }
  }

  @EventHandler
  public void onWin(GameWinEvent e) {
    MissionUser user = getMissionByPlayer(e.getUser());
    if(user == null) return;

    user.addProgress(MissionJob.GAMES_WIN, 1);
  }

  @EventHandler
  public void onProjectileHit(EntityDamageByEntityEvent e) {
    // A hit counts only when a player is struck by a projectile that a player shot. The casts
    // below depend on these instanceof checks.
    if(e.getEntity() instanceof Player
      && e.getDamager() instanceof Projectile
      && ((Projectile) e.getDamager()).getShooter() instanceof Player) {
      MissionUser user = getMissionByPlayer((Player) ((Projectile) e.getDamager()).getShooter());
      if(user == null) return;

      GameUser target = getMissionByPlayer((Player) e.getEntity());
      // Hits on players without a MissionUser, or on spectators, earn the shooter nothing.
      if(target == null || target.isSpectating()) return;

      user.addProgress(MissionJob.PROJECTILE_HIT, 1);
    }
  }
}
