// Stand-in for Polar's GuildPlayerInfo: a player's guild and its perks (read from JSON).
package net.raldenix.polar.common.guilds;

public class GuildPlayerInfo {

    private String name;
    private int guildId;
    private float doubleCoinChance;
    private float doubleExpChance;
    private float doubleVoteChance;
    private float coinMultiplier;
    private float expMultiplier;
    private float guildExpMultiplier;
    private float lootboxMultiplier;
    private float rareLootboxChance;
    private float guildCosmeticChance;
    private float normalCosmeticChance;
    private float boxInBoxChance;
    private float extraGuildCoinsChance;

    public String getName() {
        return name;
    }

    public int getGuildId() {
        return guildId;
    }

    public float getDoubleCoinChance() {
        return doubleCoinChance;
    }

    public float getDoubleExpChance() {
        return doubleExpChance;
    }

    public float getDoubleVoteChance() {
        return doubleVoteChance;
    }

    public float getCoinMultiplier() {
        return coinMultiplier;
    }

    public float getExpMultiplier() {
        return expMultiplier;
    }

    public float getGuildExpMultiplier() {
        return guildExpMultiplier;
    }

    public float getLootboxMultiplier() {
        return lootboxMultiplier;
    }

    public float getRareLootboxChance() {
        return rareLootboxChance;
    }

    public float getGuildCosmeticChance() {
        return guildCosmeticChance;
    }

    public float getNormalCosmeticChance() {
        return normalCosmeticChance;
    }

    public float getBoxInBoxChance() {
        return boxInBoxChance;
    }

    public float getExtraGuildCoinsChance() {
        return extraGuildCoinsChance;
    }
}
