/* Stand-in for CraftBukkit 1.8.8's CraftMetaPotion: the custom effects of a potion item. */
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;

public class CraftMetaPotion extends CraftMetaItem implements PotionMeta {
    private List<PotionEffect> effects = new ArrayList<>();

    @Override
    public List<PotionEffect> getCustomEffects() {
        return new ArrayList<>(effects);
    }

    /** Adds the effect; one of the same type is replaced only when overwrite is set. */
    @Override
    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        for (int i = 0; i < effects.size(); i++)
            if (effects.get(i).getType() == effect.getType()) {
                if (!overwrite)
                    return false;
                effects.set(i, effect);
                return true;
            }
        return effects.add(effect);
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() && effects.isEmpty();
    }

    @Override
    protected List<Object> parts() {
        List<Object> parts = super.parts();
        parts.add(effects);
        return parts;
    }

    @Override
    public CraftMetaPotion clone() {
        CraftMetaPotion copy = (CraftMetaPotion) super.clone();
        copy.effects = new ArrayList<>(effects);
        return copy;
    }
}
