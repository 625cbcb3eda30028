// Stand-in for Polar's ClanPlayerInfo: a player's clan and its bonuses (read from JSON).
package net.raldenix.polar.common.clans;

public class ClanPlayerInfo {

    private String name;
    private int clanId;
    private float coinMultiplier;
    private float expMultiplier;
    private float lootboxMultiplier;
    private boolean playingRanked;
    private int trophies;

    public String getName() {
        return name;
    }

    public int getClanId() {
        return clanId;
    }

    public float getCoinMultiplier() {
        return coinMultiplier;
    }

    public float getExpMultiplier() {
        return expMultiplier;
    }

    public float getLootboxMultiplier() {
        return lootboxMultiplier;
    }

    public boolean isPlayingRanked() {
        return playingRanked;
    }

    public int getTrophies() {
        return trophies;
    }
}
