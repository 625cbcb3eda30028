/*
 * Keeps the pool of known contracts and the subset currently offered to players, and persists that
 * subset in a database row keyed by the server's game type name. checkContractsReset reads the
 * stored reset times and, once a day has passed or the times are off, calls updateNewContractData,
 * which clears the active map, draws new contracts per tier and saves them, and then
 * updateResetTime records the new times. Saving writes the active list, then the per-contract
 * modify times, and then notifies lobbies of the same type to sync. syncData rebuilds the active
 * map from that row. allContracts, activeLobbyContracts and the two timestamps are the state these
 * methods share.
 */
package net.fenvolix.minigames.core.contracts;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import net.crafti.common.Core;
import net.fenvolix.minigames.api.database.queries.ContractQuery;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.contracts.data.ContractProgress;
import net.fenvolix.minigames.core.contracts.data.ContractRequirement;
import net.fenvolix.minigames.core.contracts.listener.ContractListener;
import net.fenvolix.minigames.core.contracts.listener.LobbyContractListener;
import net.fenvolix.minigames.core.jobs.Job;
import net.fenvolix.minigames.core.jobs.JobTier;
import net.fenvolix.minigames.util.logging.Logger;

/**
 * This class handles contracts.
 */
public class ContractHandler {
    public static boolean DEBUG_CONTRACTS = false;
    /**
     * Drives every draw in putNewContract and is exposed through getRand.
     */
    private Random rand = new Random();

    /* list of ALL contracts */
    public final List<Contract> allContracts = new ArrayList<>(); //get randomly and show players
    /* list of active contracts currently open for players */
    private final Map<Contract, ContractData> activeLobbyContracts = new LinkedHashMap<>();
    /* cache of the contracts that have a requirement for each job */
    private final Map<Job, Set<Contract>> contractJobCache = Maps.newHashMap();
    /* map of the GUI slots per server type */
    private final Map<ServerType, int[]> slots = Maps.newHashMap();

    /**
     * Boxed, so both stay null until checkContractsReset or syncData assigns them; nextReset is
     * only assigned when the stored value is non-zero.
     */
    private Long lastTimeStamp;
    private Long nextReset;

    /**
     * Listeners are registered only on the FENVOLIX server type, and the lobby listener only when
     * there is no team manager.
     */
    public ContractHandler() {// registers the listeners
        if (MinigameCore.getServerType() == ServerType.FENVOLIX) {
            MinigameCore.getInstance().registerListener(new ContractListener());
            if (MinigameCore.getTeamManager() == null) {
                MinigameCore.getInstance().registerListener(new LobbyContractListener());
            }
        }

        //gui slots
        this.slots.put(ServerType.FENVOLIX, new int[]{10, 11, 12, 14, 15, 16});
        this.slots.put(ServerType.PIKA, new int[]{11, 12, 13, 14, 15, 21, 22, 23});
    }

    public void addActiveContract(Contract contract) {
        // Delegates with slot 0.
        addActiveContract(contract, 0);
    }

    public void addActiveContract(Contract contract, int slot) {
        if (contract.getContract() == null) return;
        // A contract whose game type differs from the server's is ignored, so a GLOBAL contract
        // passes only when the server's own game type is GLOBAL.
        if (MinigameCore.getGameType() != contract.getContract().getGameType()) return;
        addContract(contract);
        // Adding a contract with an id that is already active replaces its ContractData, because
        // keys compare by id.
        activeLobbyContracts.put(contract, new ContractData(contract));
    }

    public void addContract(Contract contract) { //avoids duplicates
        // contains() compares by id, so this is a linear scan and a second contract with an
        // existing id is dropped.
        if (!this.allContracts.contains(contract))
            this.allContracts.add(contract);
    }

    public List<Contract> getByTier(JobTier tier) {
        return this.allContracts.stream().filter(c -> c.getContract().getTier() == tier).collect(Collectors.toList());
    }

    public void loadContracts() {
        MinigameCore.getServerType().getType().loadContracts();
    }

    /**
     * Linear search of the pool; returns null when no contract has the id.
     */
    Contract getContractById(int id) { //used to get a contract by Id
        for (Contract contr : this.allContracts) {
            if (contr.getId() == id) {
                return contr;
            }
        }
        return null;
    }

    public Map<Contract, ContractData> getActiveGamemodeContracts() {
        // Builds a new HashMap on each call, so the insertion order of activeLobbyContracts is not
        // kept; GLOBAL contracts pass on any server, and others only when they match the server's
        // game type.
        Map<Contract, ContractData> contractData = new HashMap<>();
        for (Map.Entry<Contract, ContractData> entry : this.activeLobbyContracts.entrySet()) {
            if (entry.getKey().getContract().getGameType() != GameType.GLOBAL) {//if not a global contract
                if (entry.getKey().getContract().getGameType() == MinigameCore.getGameType()) {//if should be active in this gamemode server
                    contractData.put(entry.getKey(), entry.getValue());
                }
            } else {//global contract should be put in gamelist
                contractData.put(entry.getKey(), entry.getValue());
            }
        }
        return contractData;
    }

    /**
     * A contract is kept when the user has no progress on it or when any requirement is still
     * below its target. Example: requirements at 5/10 and 10/10 keep it, while 10/10 and 3/3 drop
     * it. A contract with progress but no requirements is dropped.
     */
    public List<Contract> getAvailableContracts(ContractUser user) {
        List<Contract> available = new ArrayList<>(); //only send the contracts that aren't completed
        for (Contract contract : getActiveGamemodeContracts().keySet()) {
            ContractProgress progress = user.getProgress(contract);
            if (progress != null) {//if contract invested into
                for (ContractRequirement requirement : contract.getContract().getContractRequirements()) {
                    int currValue = requirement.getCurrentValue(progress);
                    int neededValue = requirement.getValue();
                    if (currValue < neededValue) {
                        available.add(contract);
                        break;
                    }
                }
            } else {
                available.add(contract);
            }
        }
        return available;
    }

    private Set<Contract> contractsByJob(Job job) {
        // Filled once per job from the pool as it stands on the first call; contracts added to the
        // pool later do not appear for a job that is already cached.
        Set<Contract> contracts = this.contractJobCache.get(job);
        if (contracts == null) {
            contracts = new HashSet<>();
            for (Contract contract : this.getAllContracts()) {
                for (ContractRequirement requirement : contract.getContract().getContractRequirements()) {
                    // Jobs are matched by id, and the Set stores a contract once even when several
                    // of its requirements name the same job.
                    if (requirement.getJob().getId() == job.getId()) {
                        contracts.add(contract);
                    }
                }
            }
            this.contractJobCache.put(job, contracts);
        }

        return contracts;
    }

    public void checkContractsReset() {//contracts load method
        long time = System.nanoTime();
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement select = c.prepareStatement(ContractQuery.SELECT_DATA);
            select.setString(1, MinigameCore.getGameType().getName());
            ResultSet rs = select.executeQuery();
            Logger.log("Loading contract data for server " + MinigameCore.getGameType() + ". (Took " + Logger.ms(time) + " ms)");
            // When no row exists for this game type, nothing is loaded or reset.
            if (rs.next()) {
                long lastReset = rs.getLong("reset");
                long nextReset = rs.getLong("next_reset");
                // JDBC getLong returns 0 for SQL NULL, so 0 is treated as no reset ever recorded.
                if (lastReset != 0) {//if exists
                    if (nextReset != 0) {
                        this.nextReset = nextReset;
                    }
                    // A reset happens when a day has passed since the last reset, when now is past
                    // the stored next reset, or when the last reset is not in the past. The local
                    // nextReset is used here, so a stored 0 always triggers a reset. Example: a
                    // last reset 2 hours ago and a next reset 22 hours ahead meet none of these,
                    // so the active set is kept.
                    if ((System.currentTimeMillis() - lastReset >= TimeUnit.DAYS.toMillis(1)) ||
                            System.currentTimeMillis() > nextReset ||
                            System.currentTimeMillis() - lastReset <= 0) {
                        updateNewContractData();
                        updateResetTime();
                    }//else active contracts are still active
                    // Keeps the value read from the row, even when a reset has just written a
                    // newer time.
                    lastTimeStamp = lastReset;
                } else {
                    //if last reset variable doesn't exist just put the current time
                    updateNewContractData();
                    updateResetTime();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }
    }

    /**
     * picks a new set of active contracts per tier and saves them
     */
    public void updateNewContractData() {
        Logger.log("Updating new contracts!");
        Logger.log("Picking from a pool of " + this.allContracts.size());
        // A snapshot is taken before clearing, so the draws below can avoid the contracts of the
        // previous round.
        Map<Contract, ContractData> oldContracts = ImmutableMap.copyOf(this.activeLobbyContracts);
        this.activeLobbyContracts.clear();
        //tier 1 put 4 new contracts
        this.putNewContract(this.getByTier(JobTier.TIER_1), 4, oldContracts.keySet());
        //tier 2 put 2 new contracts
        this.putNewContract(this.getByTier(JobTier.TIER_2), 2, oldContracts.keySet());
        //tier 3 put 1 new contracts
        this.putNewContract(this.getByTier(JobTier.TIER_3), 1, oldContracts.keySet());
        Logger.log("Finished updating contracts. Saving " + this.activeLobbyContracts.size() + " contracts. " + "Should be 7.");

        // Also writes the modify times and notifies lobbies to sync.
        saveActiveContracts();
    }

    /**
     * Stops once maxSize contracts are accepted or after 1000 attempts; attempts is incremented in
     * the loop condition. For the first 100 attempts, contracts in noInclude are rejected. A
     * contract already active is always rejected. Example: when a pool of 3 all sit in noInclude
     * and 2 are needed, attempts 1 to 100 are rejected and the later draws accept two distinct
     * ones. A pool with fewer distinct contracts than maxSize runs all 1000 attempts and adds
     * fewer.
     */
    private void putNewContract(List<Contract> contractsPool, int maxSize, Set<Contract> noInclude) {
        int i = 0;
        int attempts = 0;
        while (i < maxSize && attempts++ < 1000) {
            if (contractsPool.size() < 1) {
                System.out.println("There is not enough contracts for this pool.");
                break;
            }
            // Uniform pick with repeats allowed, so the same contract can be drawn again and is
            // then rejected by the map check.
            Contract contract = contractsPool.get(rand.nextInt(contractsPool.size()));
            // yesterday's contracts only come back when the pool has too few others
            if ((!noInclude.contains(contract) || attempts > 100) && !this.activeLobbyContracts.containsKey(contract)) {
                this.activeLobbyContracts.put(contract, new ContractData(contract));
                i++;
            }
        }
    }

    public void saveActiveContracts() {
        Logger.log("Saving active contracts into the database for " + MinigameCore.getGameType().getName());
        // Only contracts of this server's own game type are written; see serializeActiveContracts.
        JsonElement serializedContracts = serializeActiveContracts();
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement update = c.prepareStatement(ContractQuery.UPDATE_ACTIVE);
            update.setString(1, serializedContracts.toString());
            update.setString(2, MinigameCore.getGameType().getName());
            update.execute();
        } catch (SQLException e) {
            // The failure is only printed, and the method still goes on to write the modify times
            // and send the sync notice.
            e.printStackTrace();
        }
        Logger.log("Saved active contracts into the database for " + MinigameCore.getGameType().getName());
        updateContractModifyTime();
        Logger.log("Sending SYNC to all lobbies with the same type.");
        // The message is "sync" followed directly by the game type name.
        Core.getModuleManager().sendMinigameLobbyNotify("contracts", "sync" + MinigameCore.getGameType().getName());
    }

    private Map<Contract, Long> getContractModifiedTimes() {
        Map<Contract, Long> modifiedTimes = new HashMap<>();
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement select = c.prepareStatement(ContractQuery.SELECT_DATA);
            select.setString(1, MinigameCore.getGameType().getName());
            ResultSet rs = select.executeQuery();
            // Returns an empty map when the row is missing, the column is null, or the query
            // fails.
            if (rs.next()) {
                String contract_times = rs.getString("prev_contract_changes");
                if (contract_times != null) {
                    JsonElement arrayOfTimes = new Gson().fromJson(contract_times, JsonArray.class);
                    modifiedTimes = ContractsModifyData.deserialize(arrayOfTimes);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }
        return modifiedTimes;
    }

    private JsonElement serializeActiveContracts() {
        JsonArray arr = new JsonArray();
        for (Map.Entry<Contract, ContractData> entry : this.activeLobbyContracts.entrySet()) {
            // The comparison is exact, so GLOBAL contracts are not written unless the server's
            // game type is GLOBAL.
            if (entry.getKey().getContract().getGameType() != MinigameCore.getGameType()) {
                continue;
            }
            arr.add(entry.getKey().serialize());
        }

        return arr;
    }

    public void syncData() {
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement select = c.prepareStatement(ContractQuery.SELECT_DATA);
            select.setString(1, MinigameCore.getGameType().getName());
            ResultSet rs = select.executeQuery();
            if (rs.next()) {
                String activeContractsSerialized = rs.getString("active_contracts");
                long lastReset = rs.getLong("reset");
                long nextReset = rs.getLong("next_reset");

                if (nextReset != 0) {
                    this.nextReset = nextReset;
                }
                this.lastTimeStamp = lastReset;
                // A null column leaves the in-memory active map untouched.
                if (activeContractsSerialized != null) { //will be null if there is no saved contracts
                    activeLobbyContracts.clear();
                    JsonElement contract_arr = new Gson().fromJson(activeContractsSerialized, JsonArray.class);
                    // An empty stored array triggers a fresh draw and save; the loop below then
                    // adds nothing, so the new picks stay active.
                    if (contract_arr.getAsJsonArray().size() <= 0) {
                        updateNewContractData();
                    }
                    for (JsonElement contractId : contract_arr.getAsJsonArray()) {
                        Contract contr = Contract.deserialize(contractId);
                        this.activeLobbyContracts.put(contr, new ContractData(contr));
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }
    }

    public void updateContractModifyTime() {
        // Built from the whole active map, without the game-type filter used when saving the
        // active list.
        JsonElement contractTimeChange = ContractsModifyData.serialize(this.activeLobbyContracts);
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement updateTimes = c.prepareStatement(ContractQuery.UPDATE_TIMES);
            updateTimes.setString(1, contractTimeChange.toString());
            updateTimes.setString(2, MinigameCore.getGameType().getName());
            updateTimes.execute();
            Logger.log("Updated reset time for contracts for " + MinigameCore.getGameType());
        } catch (SQLException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }
    }

    public void updateResetTime() {
        /* stores the current time as the last reset and schedules the next reset one day later */
        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement update = c.prepareStatement(ContractQuery.UPDATE_DATA);
            update.setLong(1, System.currentTimeMillis());
            // The next reset is set 86,400,000 ms after this call, using a second clock read.
            update.setLong(2, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1));
            update.setString(3, MinigameCore.getGameType().getName());
            update.execute();
            Logger.log("Updated reset time for contracts for " + MinigameCore.getGameType());
        } catch (SQLException e) {
            e.printStackTrace();
            MinigameCore.quickSentryCapture(e);
        }
    }

    public Random getRand() {
        return rand;
    }

    public List<Contract> getAllContracts() {
        // Returns the live list rather than a copy, so a caller that changes it changes the pool
        // that draws and the job cache read.
        return allContracts;
    }

    public Map<Contract, ContractData> getActiveLobbyContracts() {
        // Returns the live map; changes made by callers show up in what is saved and served.
        return activeLobbyContracts;
    }

    public Map<Job, Set<Contract>> getContractJobCache() {
        return contractJobCache;
    }

    public Map<ServerType, int[]> getSlots() {
        return slots;
    }

    public Long getLastTimeStamp() {
        return lastTimeStamp;
    }

    public Long getNextReset() {
        return nextReset;
    }
}
