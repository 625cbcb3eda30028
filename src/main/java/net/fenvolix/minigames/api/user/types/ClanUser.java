/*
 * Declares accessors for a user's clan: its name and id, three float multipliers for coins,
 * experience and lootboxes, a ranked-play flag, a trophy count, and a hook to request clan data.
 */
package net.fenvolix.minigames.api.user.types;

@SuppressWarnings("WeakerAccess")
public interface ClanUser {
    String getClanName();

    void setClanName(String clanName);

    int getUserId();

    int getClanId();

    void setClanId(int clanId);

    float getClanCoinMultiplier();

    void setClanCoinMultiplier(float coinMultiplier);

    float getClanExpMultiplier();

    void setClanExpMultiplier(float expMultiplier);

    float getClanLootboxMultiplier();

    void setClanLootboxMultiplier(float lootboxMultiplier);

    boolean isPlayingRanked();

    void setPlayingRanked(boolean mode);

    int getTrophies();

    void setTrophies(int trophies);

    void requestClanData();
}
