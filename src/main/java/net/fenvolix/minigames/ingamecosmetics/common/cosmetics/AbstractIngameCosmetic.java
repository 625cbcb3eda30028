/*
 * The shared base of in-game cosmetics. It takes its id and name from the linked menuable cosmetic
 * and uses the id alone for equality and hashing. Cosmetics of different classes with the same id
 * are therefore equal.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.ingame.MenuableIngameCosmetic;

public abstract class AbstractIngameCosmetic implements IngameCosmetic {

    private MenuableIngameCosmetic menuableIngameCosmetic;
    /**
     * Until setMenuableIngameCosmetic is called, the id is -1 and the name "-". All unlinked
     * cosmetics are equal to each other.
     */
    private int id = -1;
    private String name = "-";

    @Override
    public void setMenuableIngameCosmetic(MenuableIngameCosmetic cosmetic) {
        menuableIngameCosmetic = cosmetic;
        // The id and name are copied once at link time. getId() and getName() return these copies.
        id = cosmetic.getId();
        name = cosmetic.getName();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof IngameCosmetic) {
            IngameCosmetic that = (IngameCosmetic) obj;
            // Any IngameCosmetic is compared by its getId(), whatever its class.
            return this.getId() == that.getId();
        }

        return false;
    }

    @Override
    public int hashCode() {
        // This is based on the same id as equals(), so equal cosmetics hash alike in sets and
        // maps.
        return Integer.hashCode(getId());
    }

    @Override
    public String toString() {
        return "AbstractIngameCosmetic{" +
                "id=" + getId() +
                ", name='" + getName() + '\'' +
                '}';
    }

    @Override
    public MenuableIngameCosmetic getMenuableIngameCosmetic() {
        return menuableIngameCosmetic;
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }
}
