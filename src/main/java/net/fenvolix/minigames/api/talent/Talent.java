/*
 * Describes a talent as an identified, named ability with a list of levels, an icon and
 * description text.
 */
package net.fenvolix.minigames.api.talent;

import java.util.List;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;
import net.fenvolix.minigames.util.ItemBuilder;

public interface Talent extends Identifiable, Nameable {

    List<TalentLevel> getLevels();

    ItemBuilder getIcon();
    String[] getDescription();

    String[] getLevelDesc();
}
