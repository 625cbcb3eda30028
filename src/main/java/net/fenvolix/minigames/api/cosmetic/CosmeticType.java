/*
 * Lists the cosmetic categories, each holding a display name that setName can replace at runtime
 * for every user of that constant.
 */
package net.fenvolix.minigames.api.cosmetic;

public enum CosmeticType {
    MORPHS("Morphs"),
    SUITS("Suits"),
    PARTICLES("Particles"),
    CLOAKS("Cloaks"),
    HEADS("Heads"),
    GADGETS("Gadgets"),
    MOUNTS("Mounts"),
    CLICK_EFFECTS("Click Effects"),
    PROJECTILE_PARTICLES("Projectile Trails"),
    KILLMESSAGE("Kill Messages"),
    WIN_EFFECTS("Win Effects"),
    KILL_EFFECT("Kill Effects"),
    FIREBALL_TRAIL("Fireball Trails"),
    WOOD_TYPE("Wood Planks Skins"),
    BED_DESTROY("Bed Destroy Effects"),
    SHOPKEEPER_SKIN("Shop Keeper Skins"),
    UNKNOWN("&c&l???");

    private String name;

    /**
     * Drops the last character of the name, so "Morphs" gives "Morph" and "Click Effects" gives
     * "Click Effect".
     */
    public String getNameSingle() {
        return name.substring(0, name.length() - 1);
    }

    public String getName() {
        return name;
    }

    CosmeticType(String name) {
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
