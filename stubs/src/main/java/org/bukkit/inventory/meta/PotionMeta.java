/* Stand-in for Bukkit 1.8.8 org.bukkit.inventory.meta.PotionMeta. */
package org.bukkit.inventory.meta;

import java.util.List;

import org.bukkit.potion.PotionEffect;

public interface PotionMeta extends ItemMeta {

    List<PotionEffect> getCustomEffects();

    boolean addCustomEffect(PotionEffect effect, boolean overwrite);

    @Override
    PotionMeta clone();
}
