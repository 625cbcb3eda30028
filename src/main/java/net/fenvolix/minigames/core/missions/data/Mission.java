package net.fenvolix.minigames.core.missions.data;

import java.util.List;
import java.util.Objects;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.missions.MissionTier;
import net.fenvolix.minigames.core.missions.data.type.MissionType;
import net.fenvolix.minigames.util.rank.Rank;

/**
 * POJO class to represent a mission, used in manager classes.
 */
public class Mission {

    // The id of the mission
    private int id;

    // Name of the mission
    private String name;

    // MissionType
    private MissionType type;

    // Rewards to give after completing the mission
    private List<MissionReward> rewards;

    // Jobs that are needed to complete the mission
    private List<MissionRequirement> missionRequirements;

    // GameType the mission needs to be played in
    private GameType gameType = GameType.GLOBAL;

    // Rank the mission requires
    private Rank neededRank = Rank.RANK_0;

    // ServerType the mission is for
    private ServerType serverType = ServerType.FENVOLIX;

    // Tier of the mission
    private MissionTier tier = MissionTier.NONE;

    /**
     * @return {@link Mission#name} show the mission tier in brackets if the tier is not {@link MissionTier#NONE}
     */
    public String getName() {
        // With tier NONE the plain name is returned. Otherwise the tier name follows in brackets,
        // for example name "Kill" with tier name "T" gives "Kill (T)".
        if (this.tier == MissionTier.NONE) {
            return this.name;
        }

        return this.name + " (" + this.tier.getName() + ")";
    }

    /**
     * Missions are equal when their ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        // The exact class check means a subclass instance never equals a Mission, even with the
        // same id.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        Mission mission = (Mission) o;
        // Only the id counts. Two missions with the same id but different names, rewards or tiers
        // are equal and share one map entry.
        return this.id == mission.id;
    }

    @Override
    public int hashCode() {
        // Hashes the id alone, which keeps it consistent with equals for use as a HashMap key.
        return Objects.hash(this.id);
    }

    public int getId() {
        return this.id;
    }

    public MissionType getType() {
        return this.type;
    }

    public List<MissionReward> getRewards() {
        return this.rewards;
    }

    public List<MissionRequirement> getMissionRequirements() {
        return this.missionRequirements;
    }

    public GameType getGameType() {
        return this.gameType;
    }

    public Rank getNeededRank() {
        return this.neededRank;
    }

    public ServerType getServerType() {
        return this.serverType;
    }

    public MissionTier getTier() {
        return this.tier;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(MissionType type) {
        this.type = type;
    }

    public void setRewards(List<MissionReward> rewards) {
        this.rewards = rewards;
    }

    public void setMissionRequirements(List<MissionRequirement> missionRequirements) {
        this.missionRequirements = missionRequirements;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public void setNeededRank(Rank neededRank) {
        this.neededRank = neededRank;
    }

    public void setServerType(ServerType serverType) {
        this.serverType = serverType;
    }

    public void setTier(MissionTier tier) {
        this.tier = tier;
    }

}
