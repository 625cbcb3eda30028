/*
 * Receives the hologram that was clicked and the user who clicked it.
 */
package net.fenvolix.minigames.util.holo;

public interface HologramClickCallback {

    void handleClick(HoloAPI hologram, HologramUser user);
}
