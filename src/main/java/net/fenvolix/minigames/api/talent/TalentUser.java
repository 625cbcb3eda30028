/*
 * Adds talent ownership, equipping and persistence to a game user, built on a map of Talent to
 * TalentData. The default getTalents returns a new empty map on each call and setTalents does
 * nothing, so implementers override both for changes to persist. isTalentActive and getTalentLevel
 * first check the private-game settings active-talents and maxed-talents, which can switch all
 * talents off, force them on, or grant the highest level. serializeTalents parses a stored JSON
 * string into a map and deserializeTalents writes one, both through TalentUtils.GSON.
 */
package net.fenvolix.minigames.api.talent;

import com.google.common.collect.Maps;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.types.GameUser;

public interface TalentUser extends GameUser {

    default Map<Talent, TalentData> getTalents() {
        return Maps.newHashMap();
    }

    default void setTalents(final Map<Talent, TalentData> talents) {
    }

    /**
     * active-talents set to false is checked first and wins over maxed-talents set to true;
     * settings whose value is not a Boolean are ignored, and then the user's own slot decides.
     */
    default boolean isTalentActive(Talent talent) {
        if (API.getPrivateGameAPI() != null) {
            PrivateGameSetting<?> setting = API.getPrivateGameAPI().getSetting("active-talents");
            if (setting != null && setting.getValue() instanceof Boolean) {
                if (!((Boolean) setting.getValue())) {
                    return false;
                }
            }

            PrivateGameSetting<?> settingMaxed = API.getPrivateGameAPI().getSetting("maxed-talents");
            if (settingMaxed != null && settingMaxed.getValue() instanceof Boolean) {
                if ((Boolean) settingMaxed.getValue()) {
                    return true;
                }
            }
        }

        TalentData data = getTalents().get(talent);

        if (data == null) return false;

        return data.isActive();
    }

    /**
     * Does nothing for a talent the user has not unlocked; a slot outside 1 to 3 is stored but
     * does not count as active.
     */
    default void setTalentActive(Talent talent, final Integer slot) {
        final TalentData data = getTalentData(talent);

        if (data != null) {
            data.setSlot(slot);
        }
    }

    default void removeTalentActive(Talent talent) {
        final TalentData data = getTalentData(talent);

        if (data != null) {
            data.setSlot(null);
        }
    }

    default void setTalent(Talent talent, final TalentData level) {
        getTalents().put(talent, level);
    }

    default boolean hasTalent(Talent talent) {
        return getTalentData(talent) != null;
    }

    /**
     * A first unlock starts unequipped with a null slot; an existing entry keeps its slot and only
     * its level changes.
     */
    default void unlockTalent(Talent talent, final int level) {
        TalentData data = getTalentData(talent);
        if (data == null) {
            data = new TalentData(level, null);
        } else {
            data.setLevel(level);
        }

        setTalent(talent, data);
    }

    default TalentData getTalentData(Talent talent) {
        try {
            return getTalents().get(talent);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * With maxed-talents true the last element of getLevels is returned; otherwise the level whose
     * number equals the stored level, or null when the talent is not owned or no level matches.
     */
    default TalentLevel getTalentLevel(Talent talent) {
        TalentLevel talentLevel = null;

        if (API.getPrivateGameAPI() != null) {
            PrivateGameSetting<?> settingMaxed = API.getPrivateGameAPI().getSetting("maxed-talents");
            if (settingMaxed != null && settingMaxed.getValue() instanceof Boolean) {
                // This runs whenever the setting holds a Boolean, so a talent with an empty level
                // list throws here even when the setting is false.
                TalentLevel maxLevel = talent.getLevels().get(talent.getLevels().size() - 1);
                if ((Boolean) settingMaxed.getValue()) {
                    return maxLevel;
                }
            }
        }

        final TalentData data = getTalents().get(talent);

        if (data != null) {
            final int userLevel = data.getLevel();

            for (TalentLevel level : talent.getLevels()) {
                if (level.getLevel() == userLevel) {
                    talentLevel = level;
                    break;
                }
            }
        }

        return talentLevel;
    }

    /**
     * Null or empty input and malformed JSON, which is printed, all yield a new empty HashMap
     * instead of null.
     */
    default Map<Talent, TalentData> serializeTalents(final String serialized) {
        if (serialized == null || serialized.isEmpty()) {
            return new HashMap<>();
        }

        try {
            Map<Talent, TalentData> talents = TalentUtils.GSON.fromJson(serialized, TalentUtils.TALENT_DATA_TYPE);
            if (talents != null) {
                return talents;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return new HashMap<>();
    }

    /**
     * Writes the JSON array form produced by TalentDataTypeAdapter.
     */
    default String deserializeTalents() {
        return TalentUtils.GSON.toJson(getTalents(), TalentUtils.TALENT_DATA_TYPE);
    }
}
