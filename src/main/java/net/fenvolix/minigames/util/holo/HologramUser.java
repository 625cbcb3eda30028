/*
 * Extends a game user with a keyed map of holograms, plus default methods that keep what this
 * player sees in step with that map. Replacing or removing an entry destroys the old hologram for
 * this user and, if it was marked personal, empties its caches.
 */
package net.fenvolix.minigames.util.holo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import net.fenvolix.minigames.api.user.types.GameUser;

public interface HologramUser extends GameUser {

    Map<String, HoloAPI> getHolograms();

    default HoloAPI getHolo(String key) {
        return this.getHolograms().get(key);
    }

    /**
     * Returns a copy, so callers can remove entries while iterating it.
     */
    default Collection<HoloAPI> getAllHolos() {
        return new ArrayList<>(this.getHolograms().values());
    }

    default void removeHolo(String key) {
        HoloAPI holo = this.getHolograms().remove(key);
        if(holo != null) {
            holo.destroy(this);
            if(holo.isPersonal()) holo.cleanup();
        }
    }

    default void setHolo(String key, HoloAPI holo) {
        setHolo(key, holo, true);
    }

    /**
     * The new hologram is displayed before its personal flag is set, so the flag only matters when
     * it is later removed or replaced; the two-argument form passes true.
     */
    default void setHolo(String key, HoloAPI holo, boolean personal) {
        HoloAPI oldValue = this.getHolograms().put(key, holo);
        if(oldValue != null) {
            oldValue.destroy(this);
            if(oldValue.isPersonal()) oldValue.cleanup();
        }
        holo.display(this);
        holo.setPersonal(personal);
    }
}
