/*
 * Marks a talent as belonging to SkyWars without adding any members.
 */
package net.fenvolix.minigames.core.items.talent.skywars;

import net.fenvolix.minigames.api.talent.Talent;

public interface SkyWarsTalent extends Talent {
}
