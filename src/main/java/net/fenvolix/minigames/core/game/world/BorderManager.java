/*
 * Places a world border around a configured center and keeps it drawn red by leaving it in a
 * shrinking transition that never ends in practice. It also runs the end-of-game shrink. The
 * constructor loads settings through loadBorder. changeSize and fixColor then share the border
 * field, which holds the last requested size, and worldBorder, the border that every method acts
 * on. onShrink starts repeating tasks and stores them in runnables, which cleanup cancels.
 */
package net.fenvolix.minigames.core.game.world;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.core.utils.CraftiRunnable;
import net.fenvolix.minigames.core.utils.config.Config;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.WorldBorder;

public class BorderManager {

    private final Config config;

    /**
     * Last size requested through loadBorder or changeSize. It stays 0 until a border is loaded,
     * and isInBorder treats that as no border at all.
     */
    private double border;
    private WorldBorder worldBorder;

    private final List<CraftiRunnable> runnables = new ArrayList<>();

    /**
     * @param config used for border manager
     */
    public BorderManager(Config config) {
        this.config = config;
        loadBorder();
    }

    /**
     * Loads border from configuration
     */
    public void loadBorder() {
        // Without a center key nothing is set up and worldBorder stays null, so isInBorder accepts
        // every location.
        if (!config.contains("center"))
            return;

        for (World w : Bukkit.getWorlds()) {

            worldBorder = w.getWorldBorder();

            if (config.contains("bordersize")) {
                border = config.getInt("bordersize");
            } else {
                border = 270;
            }

            // The same serialized center is used for every loaded world, and a glass block on it
            // or just below it is cleared to air.
            Location center = LocationSerializer.deserialize(config.getString("center"));

            // Remove glass blocks at the center
            if (center.getBlock() != null && center.getBlock().getType() == Material.GLASS)
                center.getBlock().setType(Material.AIR);
            if (center.clone().subtract(0, 1, 0).getBlock() != null && center.clone().subtract(0, 1, 0).getBlock().getType() == Material.GLASS)
                center.clone().subtract(0, 1, 0).getBlock().setType(Material.AIR);

            worldBorder.setCenter(center);
            worldBorder.setDamageAmount(2);

            fixColor();
            changeSize(border);
        }

        // After the loop, worldBorder is pointed at the border of the center's own world, so later
        // resizes, color changes and shrinks act only on that world.
        worldBorder = LocationSerializer.deserialize(config.getString("center")).getWorld().getWorldBorder();


    }

    /**
     * Fixes border color
     */
    public void fixColor() {
        setRedBorder(border);
    }

    public void cleanup() {
        for (CraftiRunnable runnable : runnables)
            runnable.cancelIfStarted();
        runnables.clear();
    }

    /**
     * Sets the color of the border to red
     *
     * @param size size to set this border
     */
    public void setRedBorder(double size) {
        if (size <= 0)
            return;

        // Jumping to size + 1 and then moving to size over Long.MAX_VALUE seconds leaves the
        // border in an endless shrink, which is what gives the red look. Sizes of 0 or below are
        // ignored.
        worldBorder.setSize(size + 1);
        worldBorder.setSize(size, Long.MAX_VALUE);
    }

    /**
     * Sets the color of the border to green
     *
     * @param size size to set this border
     */
    @SuppressWarnings("unused")
    public void setGreenBorder(int size) {
        worldBorder.setSize(size - 1);
        worldBorder.setSize(size, Long.MAX_VALUE);
    }

    /**
     * Sets the color of the border to blue
     *
     * @param size size to set this border
     */
    @SuppressWarnings("unused")
    public void setBlueBorder(final int size) {
        worldBorder.setSize(size);
    }

    /**
     * Changes size of border to provided value
     *
     * @param size different border size
     */
    public void changeSize(double size) {
        border = size;
        // This 10-second animated resize replaces the endless red transition. fixColor is
        // therefore scheduled with a delay of 200 to restore it once the resize has had time to
        // finish.
        worldBorder.setSize(border, 10);
        Schedulers.runTaskLater(this::fixColor, 200);
    }

    /**
     * Check if the location provided is within the border
     *
     * @param loc location to check
     * @return if location is within border
     */
    public boolean isInBorder(Location loc) {
        // The check is a square, not a circle, and allows 10 blocks past the edge. With border 270
        // the limit is 270 / 2 + 10 = 145, so a point 140 blocks east of the center is inside and
        // one 150 blocks east is not.
        if (worldBorder == null || border < 1)
            return true;
        double dX = Math.abs(worldBorder.getCenter().getX() - loc.getX());
        double dZ = Math.abs(worldBorder.getCenter().getZ() - loc.getZ());
        return dX < (border / 2 + 10) && dZ < (border / 2 + 10);
    }

    public void onShrink(final int smallestSize, int timer, Runnable onShrinkEnd) {
        worldBorder.setSize(smallestSize, timer);

        CraftiRunnable runnable = new CraftiRunnable() {
            @Override
            public void run() {
                // The shrink runs over timer seconds while this task, with period 1, polls the
                // size. Once the size reaches smallestSize, polling stops, onShrinkEnd runs, and a
                // damage task with period 20 starts.
                if (worldBorder.getSize() <= smallestSize) {
                    cancel();

                    onShrinkEnd.run();
                    MinigameCore.getGameEngine().broadcast("&7The &e&lEND BATTLE &7has started! You will receive damage for &e&l30 &eseconds&7!");

                    CraftiRunnable runnable = new CraftiRunnable() {
                        int seconds = 0;

                        @Override
                        public void run() {
                            // seconds is post-incremented, so runs 0 to 29 deal 2.5 damage to each
                            // non-spectating GameUser and the 31st run cancels. The task also
                            // stops as soon as fewer than two teams are alive.
                            if (seconds++ >= 30 || MinigameCore.getTeamManager().getTeamsAlive().size() < 2) {
                                cancel();
                                return;
                            }
                            for (GameUser user : Users.getUserList(GameUser.class)) {
                                if (user.isSpectating())
                                    continue;
                                user.damage(2.5);
                            }
                        }
                    };
                    runnable.runTaskTimer(0, 20);
                    runnables.add(runnable);
                }
            }

        };
        runnable.runTaskTimer(0, 1);
        runnables.add(runnable);
    }


    // Getters & setters

    public Config getConfig() {
        return config;
    }

    public double getBorder() {
        return border;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    public void setWorldBorder(WorldBorder worldBorder) {
        this.worldBorder = worldBorder;
    }
}
