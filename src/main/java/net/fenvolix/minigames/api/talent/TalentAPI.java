/*
 * Registers talents, finds one by numeric id, or lists all of one implementation class.
 */
package net.fenvolix.minigames.api.talent;

import java.util.List;

public interface TalentAPI {

    void registerTalent(Talent talent);
    Talent getTalent(int id);

    <T extends Talent> List<T> getTalents(Class<T> clazz);
}
