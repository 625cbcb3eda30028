/* Stand-in for Bukkit 1.8.8 org.bukkit.entity.EntityType: the entity types the code and the stand-in use. */
package org.bukkit.entity;

public enum EntityType {
    DROPPED_ITEM, ARROW, FIREWORK, SNOWBALL, EGG, FIREBALL, SPLASH_POTION, PRIMED_TNT, ARMOR_STAND, SILVERFISH, WOLF, IRON_GOLEM,
    VILLAGER, PLAYER, UNKNOWN
}
