/* Stand-in for CraftBukkit 1.8.8's CraftMetaSkull: a head's owner, kept as a GameProfile in the field "profile"
 * (ItemBuilder sets it by reflection, with a skin texture in its properties). */
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import com.mojang.authlib.GameProfile;

import java.util.List;

import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaSkull extends CraftMetaItem implements SkullMeta {
    private GameProfile profile;

    @Override
    public boolean isEmpty() {
        return super.isEmpty() && profile == null;
    }

    @Override
    protected List<Object> parts() {
        List<Object> parts = super.parts();
        parts.add(profile == null ? null : profile.getId() + "/" + profile.getName());
        return parts;
    }

    @Override
    public CraftMetaSkull clone() {
        return (CraftMetaSkull) super.clone();
    }
}
