/*
 * Declares accessors for a user's guild membership and its float bonuses: chances of doubled
 * coins, experience and votes, rare lootboxes, extra guild coins, cosmetics and box-in-box, plus
 * several coin, experience and lootbox multipliers, and a hook to request guild data.
 */
package net.fenvolix.minigames.api.user.types;

@SuppressWarnings({"WeakerAccess"})
public interface GuildUser {
    String getGuildName();

    void setGuildName(String guildName);

    // This has the same signature as in ClanUser and GlobalUser, so a class implementing several
    // of these interfaces supplies one getUserId for all of them.
    int getUserId();

    int getGuildId();

    void setGuildId(int guildId);

    float getDoubleCoinChance();

    void setDoubleCoinChance(float doubleCoinChance);

    float getDoubleExpChance();

    void setDoubleExpChance(float doubleExpChance);

    float getDoubleVoteChance();

    void setDoubleVoteChance(float doubleVoteChance);

    float getCoinMultiplierGuild();

    void setCoinMultiplierGuild(float coinMultiplierGuild);

    float getExpMultiplierGuild();

    void setExpMultiplierGuild(float expMultiplierGuild);

    float getGuildExpMultiplier();

    void setGuildExpMultiplier(float guildExpMultiplier);

    float getLootboxMultiplier();

    void setLootboxMultiplier(float lootboxMultiplier);

    float getRareLootboxChance();

    void setRareLootboxChance(float rareLootboxChance);

    float getExtraGuildCoinsChance();

    void setExtraGuildCoinsChance(float extraGuildCoinsChance);

    float getGuildCosmeticChance();

    void setGuildCosmeticChance(float guildCosmeticChance);

    float getNormalCosmeticChance();

    void setNormalCosmeticChance(float normalCosmeticChance);

    float getBoxInBoxChance();

    void setBoxInBoxChance(float boxInBox);

    void requestGuildData();
}
