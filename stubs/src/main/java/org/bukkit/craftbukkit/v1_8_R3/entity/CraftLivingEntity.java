/* Stand-in for CraftBukkit 1.8.8's CraftLivingEntity: health (damage fires EntityDamageEvent, cause CUSTOM), potion effects and projectiles of a living entity. */
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.v1_8_R3.EntityLiving;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Projectile;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CraftLivingEntity extends CraftEntity implements LivingEntity {
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    /**
     * Health lives in the wrapper rather than in the NMS handle as in CraftBukkit, so setting it
     * here leaves the handle's health as it was.
     */
    private double health = 20, maxHealth = 20;
    private boolean removeWhenFarAway = true, canPickupItems;

    public CraftLivingEntity(CraftServer server, EntityLiving entity) {
        super(server, entity);
    }

    @Override
    public EntityLiving getHandle() {
        return (EntityLiving) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.UNKNOWN;
    }

    @Override
    public double getHealth() {
        return health;
    }

    @Override
    public void setHealth(double health) {
        if (health < 0 || health > maxHealth)
            throw new IllegalArgumentException("Health must be between 0 and " + maxHealth + ", but was " + health);
        this.health = health;
    }

    @Override
    public double getMaxHealth() {
        return maxHealth;
    }

    @Override
    public void damage(double amount) {
        EntityDamageEvent event = new EntityDamageEvent(this, EntityDamageEvent.DamageCause.CUSTOM, amount);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled())
            setHealth(Math.max(0, health - event.getFinalDamage()));
    }

    @Override
    public boolean isDead() {
        return super.isDead() || health <= 0;
    }

    @Override
    public double getEyeHeight() {
        // The same for every living entity here; CraftBukkit asks the NMS entity, whose head
        // height depends on its kind.
        return 1.62;
    }

    @Override
    public Location getEyeLocation() {
        return getLocation().add(0, getEyeHeight(), 0);
    }

    /** As Bukkit: a weaker or shorter effect does not replace a present one of the same type. */
    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        PotionEffect present = effects.get(effect.getType());
        if (present != null && (present.getAmplifier() > effect.getAmplifier()
            || present.getAmplifier() == effect.getAmplifier() && present.getDuration() > effect.getDuration()))
            return false;
        // Durations never count down here, so an added effect stays until it is removed; in
        // CraftBukkit the server's ticks wear effects off.
        effects.put(effect.getType(), effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    @Override
    public void setRemoveWhenFarAway(boolean remove) {
        removeWhenFarAway = remove;
    }

    public boolean getRemoveWhenFarAway() {
        return removeWhenFarAway;
    }

    @Override
    public void setCanPickupItems(boolean pickup) {
        canPickupItems = pickup;
    }

    public boolean getCanPickupItems() {
        return canPickupItems;
    }

    /** Mobs of the stand-in carry no equipment, so there is nothing to clear. */
    @Override
    public EntityEquipment getEquipment() {
        return () -> {
        };
    }

    /** Arrows only: leaves from the eyes along the look direction. */
    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
        if (!projectile.isAssignableFrom(CraftArrow.class))
            throw new IllegalArgumentException("Cannot launch " + projectile.getName());
        CraftArrow arrow = new CraftArrow(server, this);
        Location eyes = getEyeLocation();
        arrow.teleport(eyes);
        arrow.setVelocity(eyes.getDirection().multiply(2));
        return projectile.cast(arrow);
    }
}
