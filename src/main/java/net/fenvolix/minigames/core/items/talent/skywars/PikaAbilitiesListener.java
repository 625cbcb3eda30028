package net.fenvolix.minigames.core.items.talent.skywars;

import static net.fenvolix.minigames.core.items.talent.skywars.PikaSkyWarsTalents.ESCAPIST;
import static net.fenvolix.minigames.core.items.talent.skywars.PikaSkyWarsTalents.FALLEN_ANGEL;
import static net.fenvolix.minigames.core.items.talent.skywars.PikaSkyWarsTalents.GUARDIAN;
import static net.fenvolix.minigames.core.items.talent.skywars.PikaSkyWarsTalents.PALADIN;
import static net.fenvolix.minigames.core.items.talent.skywars.PikaSkyWarsTalents.SNIPER;
import static net.fenvolix.minigames.core.items.talent.skywars.PikaSkyWarsTalents.TRIPLE_ARROW;
import static net.fenvolix.minigames.core.items.talent.skywars.PikaSkyWarsTalents.VAMPIRE;

import net.fenvolix.minigames.api.talent.TalentUser;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.game.events.GamePlayerDeathEvent;
import net.fenvolix.minigames.core.game.state.GameState;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

/**
 * Listens for SkyWars talent procs. Each handler gives up unless the game is IN_GAME, the talent
 * user is playing and the talent is active, then rolls getChance() against the chance of the
 * user's talent level.
 */
public class PikaAbilitiesListener implements Listener {

    @EventHandler
    public void onTripleArrowShot(final EntityShootBowEvent e) {
        final TalentUser user = Users.getUser(e.getEntity(), TalentUser.class);
        if (user == null) {
            return;
        }
        if(user.isSpectating()){
            return;
        }
        if(GameState.getState() != GameState.IN_GAME){    // only execute if game is running
            return;
        }
        
        // skip if the user doesn't own the talent
        if(!user.hasTalent(TRIPLE_ARROW)) {
           return;
        }
        if(!user.isTalentActive(TRIPLE_ARROW)){    // dont execute if ability is not active
            return;
        }

        // getChance() is uniform in [0, 100), so a level chance of 15 procs on rolls 0 to 14.99,
        // about 15% of shots.
        if(getChance() >= user.getTalentLevel(TRIPLE_ARROW).getChance()){        // ability failed to proc
            return;
        }

        // Both extra arrows get their velocity overwritten below, so their launch direction does
        // not matter.
        final Arrow arrow1 = (Arrow) user.launchProjectile(Arrow.class);    // two extra arrows for three in total
        final Arrow arrow2 = (Arrow) user.launchProjectile(Arrow.class);

        // This name must match the one checked in onTripleArrowHit, or the extra arrows stay in
        // the world after hitting.
        arrow1.setCustomName("ArrowKeyName-1920");    // with these values, we can ignore these projectiles elsewhere
        arrow2.setCustomName("ArrowKeyName-1920");

        // The cast assumes the bow always fires an Arrow.
        final Arrow originArrow = (Arrow) e.getProjectile();    // origin arrow is the third arrow that is always there

        if(originArrow.isCritical()){   // set critical true for additional arrows if origin arrow is critical
            arrow1.setCritical(true);
            arrow2.setCritical(true);
        }

        /* 
        1) where player is facing: south/north => arrows have to fly left and right, therefore:
        arrow1 -> (-x, 0, 0);
        arrow2 -> (+x, 0, 0);
        2) where player is facing: west/east => arrows have to fly left and right along z:
        arrow1 -> (0, 0, -x);
        arrow2 -> (0, 0, +x);
         */

        if(getDirection(user.getLocation().getYaw()).equals("EAST") || getDirection(user.getLocation()
                .getYaw()).equals("WEST")){
            // A 0.2 sideways offset on the shot's velocity makes a fan of three. An empty
            // direction from getDirection goes to the x-axis branch.
            arrow1.setVelocity(originArrow.getVelocity().add(new Vector(0, 0, -0.2)));
            arrow2.setVelocity(originArrow.getVelocity().add(new Vector(0, 0, 0.2)));
        } else {
            arrow1.setVelocity(originArrow.getVelocity().add(new Vector(-0.2, 0, 0)));
            arrow2.setVelocity(originArrow.getVelocity().add(new Vector(0.2, 0, 0)));
        }
    }

    @EventHandler
    public void onTripleArrowHit(final ProjectileHitEvent e){
        // check for names of additional arrows and remove them on hit
        if (!(e.getEntity() instanceof Arrow)) {
            return;
        }
        final Arrow arrow = (Arrow) e.getEntity();
        // Named arrows from any other source are ignored unless their name matches exactly.
        if(arrow.getCustomName() == null || arrow.getCustomName().isEmpty()){    // name tag is just used for arrows we shot
            return;
        }
        if(arrow.getCustomName().equals("ArrowKeyName-1920")){
            arrow.remove();    // remove additional arrows when they hit something
        }
    }

    /**
     * HIGHEST runs after the lower priorities, so the isCancelled check sees cancellations made by
     * them. The victim is helped, and only when the damager is a game player who is not
     * spectating.
     */
    @EventHandler(priority = EventPriority.HIGHEST)    // check for escapist talent ability
    public void onEscapist(final EntityDamageByEntityEvent e) {
        if (e.isCancelled()){    // skip event if event is already cancelled
            return;
        }
        final GameUser dmg = Users.getUser(e.getDamager(), GameUser.class);
        if (dmg == null) {
            return;
        }
        if(dmg.isSpectating()){
            return;
        }
        if (!(e.getEntity() instanceof Player)){    // abort if entity isn't a player
            return;
        }
        final TalentUser user = Users.getUser(e.getEntity(), TalentUser.class);
        if (user == null) {
            return;
        }
        if(user.isSpectating()){
            return;
        }
        if(GameState.getState() != GameState.IN_GAME){    // only execute if game is running
            return;
        }        
        
        // skip if the user doesn't own the talent
        if(!user.hasTalent(ESCAPIST)) {
           return;
        }
        if(!user.isTalentActive(ESCAPIST)){    // dont execute if ability is not active
            return;
        }

        if(getChance() < user.getTalentLevel(ESCAPIST).getChance()) { // roll is below the talent chance
            // 100 ticks is 5 seconds at 20 ticks per second. Amplifier 2 is Speed III.
            user.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 2));
        } // else ability failed to proc
    }

    /**
     * The bonus belongs to the player who shot the arrow, not to the arrow entity.
     */
    @EventHandler(priority = EventPriority.HIGHEST)    // check for sniper talent ability
    public void onSniper(final EntityDamageByEntityEvent e) {
        if (e.isCancelled()){    // skip event if event is already cancelled
            return;
        }
        if (!(e.getEntity() instanceof Player)) {    // abort if damaged entity isn't player
            return;
        }
        if (!(e.getDamager() instanceof Arrow)){    // abort if damage doesn't come from an arrow
            return;
        }
        // Arrows from skeletons, dispensers and other non-player shooters get no bonus.
        if(!(((Arrow)e.getDamager()).getShooter() instanceof Player)){
            return;
        }
        final TalentUser user = Users.getUser((Player)((Arrow)e.getDamager()).getShooter(), TalentUser.class);
        if (user == null){
            return;
        }
        if(user.isSpectating()){
            return;
        }
        if(GameState.getState() != GameState.IN_GAME){    // only execute if game is running
            return;
        }        
        
        // skip if the user doesn't own the talent
        if(!user.hasTalent(SNIPER)) {
           return;
        }
        if(!user.isTalentActive(SNIPER)){    // dont execute if ability is not active
            return;
        }

        if(getChance() < user.getTalentLevel(SNIPER).getChance()){    // roll is below the talent chance
            // The level value is a percent bonus, truncated to int. With 20, 6 damage becomes 7.2.
            e.setDamage(getDamageIncrement(e.getDamage(), (int)user.getTalentLevel(SNIPER)
                    .getValue()));
        } // else ability failed to proc
    }

    /**
     * Here the attacker is the talent user. The bonus applies only while the attacker has less
     * than 10 health.
     */
    @EventHandler(priority = EventPriority.HIGHEST)    // check for fallen angel talent ability
    public void onFallenAngel(EntityDamageByEntityEvent e){
        if (e.isCancelled()){    // skip event if event is already cancelled
            return;
        }
        final GameUser dmg = Users.getUser(e.getDamager(), GameUser.class);
        if (dmg == null) {
            return;
        }
        if(dmg.isSpectating()){
            return;
        }
        if (!(e.getEntity() instanceof Player)){    // abort if damaged entity isn't player
            return;
        }
        // The lookup is on the damager, the same entity as dmg, because the attacker owns this
        // talent.
        final TalentUser user = Users.getUser(e.getDamager(), TalentUser.class);
        if (user == null){
            return;
        }
        if (user.getHealth() >= 10 || user.isSpectating()){    // abort if player doesnt have < 10 health
            return;
        }
        if(GameState.getState() != GameState.IN_GAME){    // only execute if game is running
            return;
        }        
        
        // skip if the user doesn't own the talent
        if(!user.hasTalent(FALLEN_ANGEL)) {
           return;
        }
        if(!user.isTalentActive(FALLEN_ANGEL)){    // dont execute if ability is not active
            return;
        }

        if(getChance() < user.getTalentLevel(FALLEN_ANGEL).getChance()){    // roll is below the talent chance
            // With value 50, 6 damage becomes 9. Sniper and Guardian also scale this same damage
            // by a factor, so their order does not change the result: 10 × 1.2 × 0.7 = 8.4 in
            // either order.
            e.setDamage((getDamageIncrement(e.getDamage(), (int)user.getTalentLevel(FALLEN_ANGEL)
                    .getValue()))); 
        } // else ability failed to proc
    }

    /**
     * Here the talent user is the player taking the damage.
     */
    @EventHandler(priority = EventPriority.HIGHEST)    // check for guardian talent ability
    public void onGuardian(EntityDamageByEntityEvent e){
        if (e.isCancelled()){    // skip event if event is already cancelled
            return;
        }
        if (!(e.getEntity() instanceof Player)){    // abort if damaged entity isn't player
            return;
        }
        final TalentUser user = Users.getUser(e.getEntity(), TalentUser.class);
        if (user == null){
            return;
        }
        if(user.isSpectating()){
            return;
        }
        if(GameState.getState() != GameState.IN_GAME){    // only execute if game is running
            return;
        }        
        
        // skip if the user doesn't own the talent
        if(!user.hasTalent(GUARDIAN)) {
           return;
        }
        if(!user.isTalentActive(GUARDIAN)){    // dont execute if ability is not active
            return;
        }

        if(getChance() < user.getTalentLevel(GUARDIAN).getChance()){    // roll is below the talent chance
            // With value 30, 10 damage becomes 7.
            e.setDamage(getDamageReduction(e.getDamage(), (int)user.getTalentLevel(GUARDIAN).getValue()));
        } // else ability failed to proc
    }

    /**
     * The talent user is the killer. Deaths with no killer are skipped.
     */
    @EventHandler(priority = EventPriority.HIGHEST)    // check for paladin talent ability
    public void onPaladin(final GamePlayerDeathEvent e) {
        if(e.getKiller() == null) {
            return;
        }
        final TalentUser user = Users.getUser(e.getKiller(), TalentUser.class);
        if (user == null) {
            return;
        }
        if(user.isSpectating()){
            return;
        }
        if(GameState.getState() != GameState.IN_GAME){    // only execute if game is running
            return;
        }        
        
        // skip if the user doesn't own the talent
        if(!user.hasTalent(PALADIN)) {
           return;
        }
        if(!user.isTalentActive(PALADIN)){    // dont execute if ability is not active
            return;
        }

        if(getChance() < user.getTalentLevel(PALADIN).getChance()){    // roll is below the talent chance
            // The value is in seconds, converted to ticks. Level 1 value 2 gives 40 ticks.
            // Amplifier 1 is Regeneration II.
            user.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, (int) user.getTalentLevel(PALADIN)
                    .getValue() * 20, 1));
        } // else ability failed to proc
    }

    /**
     * ignoreCancelled makes Bukkit skip cancelled events, so no isCancelled check is needed here.
     */
    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)    // check for vampire talent ability
    public void onVampire(final EntityDamageByEntityEvent e) {
        if(GameState.getState() != GameState.IN_GAME){    // only execute if game is running
            return;
        }        
        
        if(!(e.getDamager() instanceof Player)){    // is not player that damaged target
            return;
        }
        if(!(e.getEntity() instanceof Player)){    // is not player that got damaged
            return;
        }
        final TalentUser user = Users.getUser(e.getDamager(), TalentUser.class);
        if (user == null) {
            return;
        }
        if(user.isSpectating()){
            return;
        }
        if(!user.isTalentActive(VAMPIRE)){    // dont execute if ability is not active
            return;
        }

        if(getChance() < user.getTalentLevel(VAMPIRE).getChance()){    // roll is below the talent chance
            // The heal uses the final damage, after armor and other reductions. It is capped at
            // max health because setHealth rejects values above the maximum.
            user.setHealth(Math.min(user.getMaxHealth(), user.getHealth() + getDamageReduction(e.getFinalDamage(),
                    (int) user.getTalentLevel(VAMPIRE).getValue())));
        } // else ability failed to proc
    }

    /**
     * Returns a value in [0, 100), compared with level chances given in percent.
     */
    private double getChance(){
        return Math.random() * 100.0;
    }

    /**
     * level is a percent. 10 damage at 30 gives 7. A level above 100 gives negative damage.
     */
    private double getDamageReduction(final double damage, final int level){
        return damage - (damage * (level / 100.0));
    }

    /**
     * 10 damage at 50 gives 15.
     */
    private double getDamageIncrement(final double damage, final int level){
        return damage + (damage * (level / 100.0));
    }

    /**
     * Minecraft yaw 0 faces south, -90 east, 90 west and ±180 north. For example, yaw 100 / 90 =
     * 1.11, which rounds to 1, so WEST. A yaw outside about ±405 gives "". A null yaw throws on
     * unboxing.
     */
    private String getDirection(Float yaw) {    // maps yaw to the nearest cardinal direction
        yaw = yaw / 90;
        yaw = (float)Math.round(yaw);
        if(yaw == -4.0f || yaw == 0.0f || yaw == 4.0f){
            return "SOUTH";
        } else if(yaw == -1.0f || yaw == 3.0f){
            return "EAST";
        } else if(yaw == -2.0f || yaw == 2.0f){
            return "NORTH";
        } else if(yaw == -3.0f || yaw == 1.0f){
            return "WEST";
            // empty string for an unknown direction
        } else return "";
    }
}
