/* Stand-in for Bukkit 1.8.8 org.bukkit.inventory.meta.SkullMeta. */
package org.bukkit.inventory.meta;

public interface SkullMeta extends ItemMeta {

    @Override
    SkullMeta clone();
}
