/*
 * Velocity pushes for entities caught near an explosion. The TNT-style methods derive a horizontal
 * push from each axis offset, folded by getCoord so it fades past half the blast distance. They
 * derive a vertical push from that distance minus the gap between the 3D and horizontal
 * separation, then scale both by the power fields. The fireball and simple TNT variants push along
 * the unit direction from the blast, scaled by (10 - d) / 10.
 */
package net.fenvolix.minigames.core.utils;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityExplodeEvent;
import org.bukkit.util.Vector;

public class Knockback {

    /**
     * Shared tuning values read by onTntKnockback and onFireballKnockback. They are public and
     * mutable, so a change applies to every later call.
     */
    public static double xPower = 0.59;
    public static double zPower = 0.59;
    public static double yClosePower = 0.80;
    public static double yFarPower = 0.59;
    public static double verticalMultiplier = 0.80;


    @Deprecated
    public static void onKnockback(final EntityExplodeEvent e, final Location loc, final double xPower, final double zPower, final double yClosePower, final double yFarPower) {
        for (final Entity entity : loc.getWorld().getEntities()) {
            if (entity.getLocation().getWorld() != loc.getWorld()) continue;
            if (entity instanceof Player && ((Player) entity).getGameMode() != GameMode.SURVIVAL) continue;
            // Blast reach is yield times 16, e.g. yield 0.25 gives 4.
            final double distance = e.getYield() * 16F;
            if (loc.distance(entity.getLocation()) <= distance) {
                final double difZ = entity.getLocation().getZ() - loc.getZ();
                final double difX = entity.getLocation().getX() - loc.getX();
                double z = difZ;
                double x = difX;
                x = getCoord(distance, x);
                z = getCoord(distance, z);
                double y = distance - (loc.distance(entity.getLocation()) - Math.sqrt(difX * difX + difZ * difZ));
                // Offsets within half a block on an axis are halved, softening the push for
                // entities nearly aligned with the blast on that axis.
                if (x < 0.5 && x > -0.5) {
                    x *= 0.5;
                }
                if (z < 0.5 && z > -0.5) {
                    z *= 0.5;
                }
                y *= e.getYield() * 0.20;
                x *= xPower;
                // A reach of 1.35 or less selects the close vertical factor.
                y *= (distance <= 1.35) ? yClosePower : yFarPower;
                z *= zPower;
                final Vector v = entity.getVelocity();
                entity.setVelocity(new Vector(x + v.getX(), y + v.getY(), z + v.getZ()));
            }
        }
    }

    public static void onTntKnockback(final Player user, final Location explosiveLocation, final double distance, final double yieldMultiplied) {
        final double difZ = user.getLocation().getZ() - explosiveLocation.getZ();
        final double difX = user.getLocation().getX() - explosiveLocation.getX();
        double z = difZ;
        double x = difX;
        x = getCoord(distance, x);
        z = getCoord(distance, z);
        double y = distance - (explosiveLocation.distance(user.getLocation()) - Math.sqrt(difX * difX + difZ * difZ));
        if (x < 0.5 && x > -0.5) {
            x *= 0.5;
        }
        if (z < 0.5 && z > -0.5) {
            z *= 0.5;
        }
        y *= yieldMultiplied;
        x *= xPower;
        y *= (distance <= 1.35) ? yClosePower : yFarPower;
        z *= zPower;

        final Vector v = user.getVelocity();

        v.add(new Vector(x, y, z));

        // Sneaking or blocking players keep only 40 percent of the combined velocity, including
        // their existing motion.
        if (user.isSneaking() || user.isBlocking()) {
            v.multiply(0.4);
        }

        user.setVelocity(v);
    }

    public static void onTntKnockback(Entity e, Location explosiveLocation) {
        Vector velocity = e.getLocation().clone().subtract(explosiveLocation).toVector();
        // Targets level with or slightly below the blast get one unit of upward lift before
        // normalizing.
        if(velocity.getY() < 0.1) {
            velocity.add(new Vector(0, 1, 0));
        }

        velocity.normalize().multiply(2.5);

        Location eyeLoc = e instanceof Player ? ((Player) e).getEyeLocation() : e.getLocation();
        // Scaled by (10 - d) / 10 with d measured to the eye, e.g. a player 4 blocks away gets 2.5
        // * 0.6 = 1.5.
        e.setVelocity(velocity.multiply((10 - explosiveLocation.distance(eyeLoc)) / 10));
    }

    public static void onFireballKnockback(Entity e, Location explosiveLocation) {
        Location eyeLoc = e instanceof Player ? ((Player) e).getEyeLocation() : e.getLocation();
        final Vector velocity = eyeLoc
                .clone()
                .subtract(explosiveLocation)
                .toVector()
                .normalize()
                .multiply(1.9);

        // Only the vertical part is damped by verticalMultiplier, 0.8 by default.
        velocity.setY(velocity.getY() * verticalMultiplier);

        e.setVelocity(velocity.multiply((10 - explosiveLocation.distance(eyeLoc)) / 10));
    }

    /**
     * Folds an offset back toward zero beyond half the distance, mirrored for negatives. With
     * distance 4, an offset of 3 becomes 2 - 1 = 1, and -3 becomes -2 - (2 - 3) = -1.
     */
    public static double getCoord(final double distance, double coord) {
        if (coord > 0.0) {
            if (coord > distance / 2.0) {
                coord = distance / 2.0 - (coord - distance / 2.0);
            }
        } else if (coord < -(distance / 2.0)) {
            coord = -(distance / 2.0) - (distance / 2.0 + coord);
        }
        return coord;
    }
}
