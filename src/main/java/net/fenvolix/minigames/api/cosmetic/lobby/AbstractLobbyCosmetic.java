/*
 * Base lobby cosmetic whose identity comes from its linked menu entry: setMenuableLobbyCosmetic
 * copies the entry's id and name, and equals and hashCode use only that id. Until an entry is set,
 * every instance shares id -1 and name "-".
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

import java.util.Random;

public abstract class AbstractLobbyCosmetic implements LobbyCosmetic {

    protected static final Random random = new Random();

    private MenuableLobbyCosmetic menuableLobbyCosmetic;
    /**
     * -1 and "-" remain until a menu entry is set, so unlinked instances are all equal to each
     * other.
     */
    private int id = -1;
    private String name = "-";

    @Override
    public void setMenuableLobbyCosmetic(MenuableLobbyCosmetic cosmetic) {
        menuableLobbyCosmetic = cosmetic;
        // The id and name are copied when the entry is set, so later changes on the entry are not
        // seen here.
        id = cosmetic.getId();
        name = cosmetic.getName();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof LobbyCosmetic) {
            LobbyCosmetic that = (LobbyCosmetic)obj;
            return this.getId() == that.getId();
        }

        return false;
    }

    @Override
    public int hashCode() {
        // Uses the id directly as the hash, consistent with the id-only equals.
        return getId();
    }

    @Override
    public String toString() {
        return "AbstractLobbyCosmetic{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public MenuableLobbyCosmetic getMenuableLobbyCosmetic() {
        return menuableLobbyCosmetic;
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
