/*
 * Mutable holder for one contract definition, filled through setters, whose identity rests only on
 * its id. getContract returns the object itself, so handler code that reaches fields through
 * getContract() on any Contract ends up here.
 */
package net.fenvolix.minigames.core.contracts;

import java.util.List;
import java.util.Objects;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.contracts.data.ContractRequirement;
import net.fenvolix.minigames.core.contracts.data.ContractReward;
import net.fenvolix.minigames.core.jobs.JobTier;
import net.fenvolix.minigames.util.rank.Rank;

public class ContractImpl implements Contract {
    private int id;
    private String name;
    private Rank neededRank;
    private int cost;
    private JobTier tier; //the tier is for when picking contracts (per tier)
    private long timeToComplete;
    private List<ContractRequirement> contractRequirements;
    private List<ContractReward> rewards;
    private GameType gameType;

    @Override
    public int getId() {
        return id;
    }

    @Override
    public ContractImpl getContract() {
        return this;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNeededRank(Rank neededRank) {
        this.neededRank = neededRank;
    }

    public void setCost(int cost) {
        this.cost = cost;
    }

    public void setTier(JobTier tier) {
        this.tier = tier;
    }

    public void setTimeToComplete(long timeToComplete) {
        this.timeToComplete = timeToComplete;
    }

    public void setContractRequirements(List<ContractRequirement> contractRequirements) {
        // Stores the given list itself, so later changes to that list show up in requirement
        // checks and in the job cache build.
        this.contractRequirements = contractRequirements;
    }

    public void setRewards(List<ContractReward> rewards) {
        this.rewards = rewards;
    }

    public void setGameType(GameType gameType) {
        this.gameType = gameType;
    }

    public String getName() {
        return name;
    }

    public Rank getNeededRank() {
        return neededRank;
    }

    public int getCost() {
        return cost;
    }

    public JobTier getTier() {
        return tier;
    }

    public long getTimeToComplete() {
        return timeToComplete;
    }

    public List<ContractRequirement> getContractRequirements() {
        return contractRequirements;
    }

    public List<ContractReward> getRewards() {
        return rewards;
    }

    public GameType getGameType() {
        return gameType;
    }

    // one contract per id, so a contract listed twice is drawn and stored once
    @Override
    public boolean equals(Object o) {
        // Equality needs the exact same class, so an object of another class, even a subclass,
        // never equals a ContractImpl with the same id.
        return this == o || o != null && getClass() == o.getClass() && id == ((ContractImpl) o).id;
    }

    @Override
    public int hashCode() {
        // Hashes only the id, matching equals; calling setId on a contract already used as a map
        // key or set member makes later lookups miss it.
        return Objects.hash(id);
    }
}
