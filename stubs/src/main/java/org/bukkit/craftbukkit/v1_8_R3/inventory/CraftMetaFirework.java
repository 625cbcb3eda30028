/* Stand-in for CraftBukkit 1.8.8's CraftMetaFirework: the effects and flight power of a firework rocket. */
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftMetaFirework extends CraftMetaItem implements FireworkMeta {
    private List<FireworkEffect> effects = new ArrayList<>();
    private int power;

    @Override
    public void addEffect(FireworkEffect effect) throws IllegalArgumentException {
        if (effect == null)
            throw new IllegalArgumentException("Effect cannot be null");
        effects.add(effect);
    }

    @Override
    public void setPower(int power) throws IllegalArgumentException {
        if (power < 0 || power > 128)
            throw new IllegalArgumentException("Power cannot be less than zero or greater than 128: " + power);
        this.power = power;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() && effects.isEmpty() && power == 0;
    }

    @Override
    protected List<Object> parts() {
        List<Object> parts = super.parts();
        parts.add(effects);
        parts.add(power);
        return parts;
    }

    @Override
    public CraftMetaFirework clone() {
        CraftMetaFirework copy = (CraftMetaFirework) super.clone();
        copy.effects = new ArrayList<>(effects);
        return copy;
    }
}
