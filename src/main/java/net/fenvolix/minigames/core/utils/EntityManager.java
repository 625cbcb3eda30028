/*
 * Registers custom entity classes in the server's entity type tables and spawns living entities of
 * a given class. The static block reads two private maps, d and f, from EntityTypes through
 * reflection. registerEntity then maps the class to a name in one and a numeric id in the other.
 * Spawning builds the entity through its World constructor, places it and adds it with the CUSTOM
 * spawn reason.
 */
package net.fenvolix.minigames.core.utils;

import java.lang.reflect.Field;
import java.util.Map;

import net.fenvolix.minigames.util.particle.ReflectionUtils;
import net.minecraft.server.v1_8_R3.Entity;
import net.minecraft.server.v1_8_R3.EntityLiving;
import net.minecraft.server.v1_8_R3.EntityTypes;
import net.minecraft.server.v1_8_R3.World;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.event.entity.CreatureSpawnEvent;

public class EntityManager {

    private static Map<Class<? extends Entity>, String> entityTypesD;
    private static Map<Class<? extends Entity>, Integer> entityTypesF;

    static {
        try {
            Field entityTypesDField = EntityTypes.class.getDeclaredField("d");
            entityTypesDField.setAccessible(true);
            entityTypesD = (Map<Class<? extends Entity>, String>)entityTypesDField.get(null);

            Field entityTypesFField = EntityTypes.class.getDeclaredField("f");
            entityTypesFField.setAccessible(true);
            entityTypesF = (Map<Class<? extends Entity>, Integer>)entityTypesFField.get(null);

        } catch (Exception e) {
            // If reflection fails the maps stay null, and each later registerEntity call only
            // prints the resulting exception.
            e.printStackTrace();
        }
    }

    public static void registerEntity(String name, int id, Class<? extends Entity> customClass) {
        try {
            entityTypesD.put(customClass, name);
            entityTypesF.put(customClass, id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static <T extends EntityLiving> T spawnEntity(Location loc, Class<T> clazz) {
        try {
            World mcWorld = ((CraftWorld)loc.getWorld()).getHandle();
            T entity = (T)ReflectionUtils.getConstructor(clazz, World.class).newInstance(mcWorld);

            entity.setLocation(loc.getX(), loc.getY(), loc.getZ(), loc.getYaw(), loc.getPitch());
            ((CraftLivingEntity)entity.getBukkitEntity()).setRemoveWhenFarAway(false);

            mcWorld.addEntity(entity, CreatureSpawnEvent.SpawnReason.CUSTOM);
            return entity;
        } catch (Exception e) {
            // Any failure, including a class without a World constructor, is rethrown as
            // IllegalArgumentException with the cause attached.
            throw new IllegalArgumentException("Couldn't find mob by class", e);
        }
    }

}
