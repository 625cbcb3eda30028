/*
 * Describes a box kind: its id, names, and whether it is active, now or at a date.
 */
package net.fenvolix.minigames.api.cosmetic;

import java.util.Date;

import net.fenvolix.minigames.api.data.Identifiable;

public interface BoxType extends Identifiable {

    String name();

    String getBoxName();

    boolean isActive();

    boolean isActive(Date date);
}
