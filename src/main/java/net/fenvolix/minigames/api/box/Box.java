/*
 * Marks a box as something that has an id and a name, adding no members of its own.
 */
package net.fenvolix.minigames.api.box;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;

public interface Box extends Identifiable, Nameable {

}
