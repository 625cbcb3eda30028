/* Stand-in for CraftBukkit 1.8.8's CraftMetaLeatherArmor: the dye colour of leather armour. */
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.List;

import org.bukkit.Color;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class CraftMetaLeatherArmor extends CraftMetaItem implements LeatherArmorMeta {
    /** Undyed leather's colour. */
    private static final Color DEFAULT = Color.fromRGB(0xA0, 0x65, 0x40);
    private Color color = DEFAULT;

    @Override
    public Color getColor() {
        return color;
    }

    @Override
    public void setColor(Color color) {
        this.color = color == null ? DEFAULT : color;
    }

    @Override
    public boolean isEmpty() {
        return super.isEmpty() && color.equals(DEFAULT);
    }

    @Override
    protected List<Object> parts() {
        List<Object> parts = super.parts();
        parts.add(color);
        return parts;
    }

    @Override
    public CraftMetaLeatherArmor clone() {
        return (CraftMetaLeatherArmor) super.clone();
    }
}
