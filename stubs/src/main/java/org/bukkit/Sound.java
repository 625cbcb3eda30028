/* Stand-in for Bukkit 1.8.8 org.bukkit.Sound: the sounds the code plays (XSound maps onto these names). */
package org.bukkit;

public enum Sound {
    CHICKEN_EGG_POP, CLICK, LEVEL_UP, NOTE_PLING, ORB_PICKUP, VILLAGER_YES
}
