/*
 * Mutable holder of a user's boxes per mode: the owned set and the selected box for each mode,
 * both starting as empty HashMaps. The setters replace the maps outright rather than merging into
 * them.
 */
package net.fenvolix.minigames.api.box;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.fenvolix.minigames.api.game.Mode;

public class BoxData {

    public Map<Mode, Set<Box>> ownedBoxes;
    public Map<Mode, Box> activeBox;

    public BoxData() {
        this.ownedBoxes = new HashMap<>();
        this.activeBox = new HashMap<>();
    }

    public Map<Mode, Set<Box>> getOwnedBoxes() {
        return ownedBoxes;
    }

    public Map<Mode, Box> getActiveBox() {
        return activeBox;
    }

    public void setOwnedBoxes(Map<Mode, Set<Box>> ownedBoxes) {
        this.ownedBoxes = ownedBoxes;
    }

    public void setActiveBox(Map<Mode, Box> activeBox) {
        this.activeBox = activeBox;
    }
}
