/*
 * Talent subtype for Bed Wars that declares no members of its own.
 */
package net.fenvolix.minigames.core.items.talent.bedwars;

import net.fenvolix.minigames.api.talent.Talent;

public interface BedWarsTalent extends Talent {
}
