/*
 * Hands out a compass item and runs one shared repeating task that, while the game state is
 * IN_GAME, points each holder's compass at the nearest non-spectating player outside their team
 * and reports the distance. If the inventory is full, giveTracker retries on a timer and in the
 * end drops the item; otherwise it adds the item at once. After either branch it calls
 * startTracking, which a static flag limits to scheduling one task. setCustomTrack swaps the
 * default action-bar text for a callback on every later tick.
 */
package net.fenvolix.minigames.core.game.common;

import com.cryptomorin.xseries.XSound;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.CraftiRunnable;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class PlayerTracker {

    public static final ItemStack TRACKER = new ItemBuilder(Material.COMPASS)
            .setName("&e&lPlayer Tracker").toItemStack();
    /**
     * The first %s takes the target's display name and the second the formatted distance.
     */
    public static String NEARTEST_MESSAGE = "&e&lNearest Player: &f%s &8► &6%s &fblocks";
    /**
     * Set once and never reset here, so later giveTracker calls do not stack extra timers.
     */
    private static boolean started = false;
    private static OnCustomTrack customTrack;
    public interface OnCustomTrack {
        void send(GameUser tracker, GameUser target, double distance);
    }
    public static void giveTracker(GameUser user) {
        if(user.isSpectating() || user.getPlayer() == null)
            return;
        if(user.getInventory().firstEmpty() == -1) {
            user.msg(MinigameCore.getErrorPrefix() + "Please free up inventory space for the player tracker!");
            user.playSound(XSound.BLOCK_NOTE_BLOCK_PLING);
            // Checks for a free slot every 10 units, starting after 10. attempts is 0 on the first
            // failed check and 10 on the eleventh, so the item is dropped on that eleventh
            // failure.
            new CraftiRunnable() {
                int attempts = 0;
                @Override
                public void run() {
                    if(user.getInventory().firstEmpty() > -1) {
                        user.getInventory().addItem(TRACKER);
                        cancel();
                        return;
                    }
                    if(attempts++ >= 10) {
                        cancel();
                        user.msg(MinigameCore.getErrorPrefix() + "The player tracker has been dropped at your location because your inventory was full.");
                        user.getLocation().getWorld().dropItemNaturally(user.getLocation(), TRACKER);
                        return;
                    }
                }
            }.runTaskTimer(10, 10);
        } else {
            user.getInventory().addItem(TRACKER);
        }
        // Runs even while the retry is pending; the loop skips users without the compass, so this
        // does no harm.
        startTracking();
    }
    private static void startTracking() {
        if(started)
            return;
        started = true;
        // Runs with no delay and then every 5 units for the server's lifetime; outside IN_GAME
        // each run returns at once.
        Schedulers.runTaskTimer(() -> {
            if(!GameState.currentState(GameState.IN_GAME))
                return;
            for(IngameUser user : Users.getUserList(IngameUser.class)) {
                // Only users who hold an item matching TRACKER are served, and spectators are
                // skipped.
                if(user.isSpectating() || user.getPlayer() == null || !user.getInventory().containsAtLeast(TRACKER, 1))
                    continue;
                GameUser result = null;
                double lastDistance = Double.MAX_VALUE;

                for(IngameUser p : Users.getUserList(IngameUser.class)) {
                    // Targets without a team are skipped, and the next check also skips targets on
                    // the tracker's own team.
                    if(p.isSpectating() || p.getPlayer() == null || p.equals(user) || p.getGameMode() == GameMode.SPECTATOR || p.getTeam() == null)
                        continue;
                    if(p.getTeam() != null && user.getTeam() != null && p.getTeam().equals(user.getTeam()))
                        continue;
                    // Squared distance keeps the same order as true distance, so the square root
                    // can wait until the winner is known.
                    final double distance = user.getLocation().distanceSquared(p.getLocation());
                    if(distance < lastDistance) {
                        lastDistance = distance;
                        result = p;
                    }
                }
                if(result == null) {
                    user.sendActionbar("&c&lNo target found...");
                    continue;
                }
                // Converts the winner's distance once for display; a squared distance of 100
                // becomes 10 blocks.
                lastDistance = user.getLocation().distance(result.getLocation());
                if(customTrack == null) {
                    user.sendActionbar(Utils.color(String.format(NEARTEST_MESSAGE, result.getDisplayName(), Utils.formatDouble(lastDistance))));
                } else {
                    customTrack.send(user, result, lastDistance);
                }
                user.setCompassTarget(result.getLocation());

            }
        }, 0, 5);
    }
    public static void setCustomTrack(OnCustomTrack track) {
        customTrack = track;
    }
}
