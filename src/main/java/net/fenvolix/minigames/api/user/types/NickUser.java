/*
 * Manages nickname disguise state kept in a single NicknameData object held by the implementer.
 * The defaults treat null data as no nickname, no disguise and no disguised rank. Each setter
 * first creates an empty NicknameData, so the write has an object to land on. The data moves to
 * and from JSON through NickUtils.GSON, and the disguised level display joins a LevelColor code
 * with the stored level. Setup, phase tracking and duplicate checks are left to implementers.
 */
package net.fenvolix.minigames.api.user.types;

import com.google.gson.JsonSyntaxException;

import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.fenvolix.minigames.util.nick.NickSetupPhase;
import net.fenvolix.minigames.util.nick.NickUtils;
import net.fenvolix.minigames.util.nick.NicknameData;
import net.fenvolix.minigames.util.rank.Rank;

@SuppressWarnings({"WeakerAccess"})
public interface NickUser {

    // --------------------------------------------------------------------- //
    //                             Defaults
    // --------------------------------------------------------------------- //

    String getRealName();

    /**
     * Returns the nickname, or null if there
     * is no nickname data.
     */
    default String getNickedName() {
        // The null check comes first because nick data is optional; without it, the call would
        // throw for a user who never had a nickname set.
        if(getNickData() == null) return null;
        return getNickData().getNickName();
    }

    /**
     * Sets nickname
     * @param nickname The new name
     */
    default void setNickedName(String nickname) {
        if(this.getNickData() == null) this.setNickData(new NicknameData());
        this.getNickData().setNickName(nickname);
    }

    void setOriginNickName(String name);

    /**
     * Returns if the user is disguised
     *
     */
    default boolean isDisguised() {
        return getNickData() != null && getNickData().isDisguised();
    }

    default boolean isDisguisedAsDonator() {
        // This needs a non-null disguised rank of at least RANK_1. A disguise with no rank data
        // counts as not a donator.
        return isDisguised() && getDisguisedRank() != null && getDisguisedRank().isAtLeast(Rank.RANK_1);
    }

    /**
     * Sets the nickname disguised
     * @param disguised The new name state
     */
    default void setDisguised(boolean disguised) {
        if(this.getNickData() == null) this.setNickData(new NicknameData());
        this.getNickData().setDisguised(disguised);
    }

    void setupNick();

    NickSetupPhase getNickPhase();

    void setNickPhase(NickSetupPhase phase);

    NicknameData getNickData();

    void setNickData(NicknameData nickData);

    default String deserializeNicknameData() {
        return NickUtils.GSON.toJson(this.getNickData(), NickUtils.NICKDATA_TYPE);
    }

    default NicknameData serializeNicknameData(String serialized) {
        // Null or empty input, a JSON null, and malformed JSON each yield a fresh NicknameData, so
        // the result is never null. Only malformed input prints a stack trace.
        if(serialized == null || serialized.isEmpty()) return new NicknameData();
        try {
            final NicknameData deserialized = NickUtils.GSON.fromJson(serialized, NickUtils.NICKDATA_TYPE);
            if (deserialized != null) return deserialized;
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return new NicknameData();
    }

    // --------------------------------------------------------------------- //
    //                             Nickname-Disguise Data
    // --------------------------------------------------------------------- //

    /**
     * Returns the disguised rank, if not disguised
     * does not matter.
     */
    default Rank getDisguisedRank() {
        if(getNickData() == null) return null;
        return getNickData().getRank();
    }

    default String getDisguisedLevel() {
        if(getNickData() == null || getNickData().getLevelColor() == null) return null;
        return getNickData().getLevelColor().getColor() + getNickData().getLevel();
    }

    default LevelColor getLevelColorFor(int level, LevelColor selected) {
        // A selected color whose level is strictly below the given level is kept. Otherwise the
        // loop keeps the last CACHE entry at or below the level, falling back to DEFAULT. For
        // example, level 10 with a color selected for level 20 takes the last cached color whose
        // level is 10 or less. Equal levels also fall through to the loop.
        if(selected.getLevel() < level) return selected;

        LevelColor highestPossible = LevelColor.DEFAULT;
        for(LevelColor cached : LevelColor.CACHE) {
            if(cached.getLevel() <= level) highestPossible = cached;
        }
        return highestPossible;
    }

    /**
     * @param level The new level
     */
    default void setDisguisedLevel(int level, LevelColor selected) {
        if(this.getNickData() == null) this.setNickData(new NicknameData());
        this.getNickData().setLevel(level);
        this.getNickData().setLevelColor(getLevelColorFor(level, selected));
    }

    void checkNicknameDuplicate();

    void doNicknameDisguise();
}
