/*
 * Adds contract behaviour to a game user through default methods that work on the
 * Contract-to-ContractData map returned by getContractEntityData().getContractData(). The job
 * progress methods send the same job and value to every tracked contract, and do nothing while
 * cantChange() is true. handleContractsJoin and checkContractsReset both drop contracts the
 * handler no longer lists as active lobby contracts, then apply each contract's time limit and
 * refund half its cost on a timeout. handleContractCompleted finishes a contract at once but hands
 * out its rewards in a delayed task. Only handleContractsJoin creates the entity data when it is
 * null; the other methods dereference it directly.
 */
package net.fenvolix.minigames.core.contracts;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.contracts.data.ContractProgress;
import net.fenvolix.minigames.core.contracts.data.ContractReward;
import net.fenvolix.minigames.core.jobs.Job;
import net.fenvolix.minigames.core.jobs.data.JobRewardType;
import net.fenvolix.minigames.core.missions.data.type.MissionRewardType;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

public interface ContractUser extends GameUser, ContractEntity {

    default List<Contract> getAvailableContracts() {
        return MinigameCore.getContractHandler().getAvailableContracts(this);
    }

    /**
     * Applies the same increment to every tracked contract, so what happens for a contract that
     * does not use this job is left to ContractData.
     */
    default void addProgress(Job job, int val) {
        if (cantChange()) return;
        for (Map.Entry<Contract, ContractData> contr : getContractEntityData().getContractData().entrySet())
            contr.getValue().addProgress(this, job, val);
    }

    /**
     * Raises progress but never lowers it, because each contract keeps the larger of val and its
     * own stored value: stored 4 with val 2 stays 4, while val 6 sets 6.
     */
    default void setProgressGame(Job job, int val) {
        if (cantChange()) return;
        for (Map.Entry<Contract, ContractData> contr : getContractEntityData().getContractData().entrySet())
            contr.getValue().setProgress(this, job, Math.max(val, contr.getValue().getContractProgress().getProgress(job)));
    }

    /**
     * Unlike setProgressGame, this overwrites without comparing, so it can lower progress as well
     * as raise it.
     */
    default void setJobProgress(Job job, int val) {
        if (cantChange()) return;
        for (Map.Entry<Contract, ContractData> contr : getContractEntityData().getContractData().entrySet())
            contr.getValue().setProgress(this, job, val);
    }

    default int getJobProgress(Job job) {
        // only the first tracked contract is consulted
        for (Map.Entry<Contract, ContractData> contr : getContractEntityData().getContractData().entrySet()) {
            return contr.getValue().getContractProgress().getProgress(job);
        }
        // -1 is returned only when the contract map is empty.
        return -1;
    }

    default void checkContractsReset() {
    	// removeIf on the key set removes the matching entries from the backing map, so data for
    	// contracts missing from the active lobby set is discarded here.
    	getContractEntityData().getContractData().keySet().removeIf(contract ->
                !MinigameCore.getContractHandler().getActiveLobbyContracts().containsKey(contract));

        // Only activated entries are examined, and they are copied into a list first, so the loop
        // walks a snapshot rather than the live map.
        for (Map.Entry<Contract, ContractData> entry : getContractEntityData().getContractData().entrySet().stream().filter(c -> c.getValue().getContractProgress().isActivated()).collect(Collectors.toList())) {
            ContractProgress progress = entry.getValue().getContractProgress();
            Long startTime = progress.getStartTime();

            long timeToComplete = entry.getKey().getContract().getTimeToComplete();

            if (startTime != null && progress.isActivated() && !progress.isCompleted()) {
                // Elapsed time must be strictly below the limit: with a one-hour limit of
                // 3,600,000 ms, a check at exactly start + 3,600,000 counts as not in time.
                boolean didFinishInTime = System.currentTimeMillis() - startTime < timeToComplete;

                if (progress.isCompleted() && didFinishInTime) {
                    handleContractCompleted(entry.getKey().getContract());
                    return;
                }

                if (!didFinishInTime) {
                    // On a timeout, progress is cleared and the contract is marked completed,
                    // which keeps it out of later checks here because they require !isCompleted().
                    // Half the cost is refunded using integer division, so a cost of 250 returns
                    // 125.
                    progress.resetProgress();
                    progress.setCompleted(true);
                    sendMessage("&7You have failed &b" + entry.getKey().getContract().getName() + " &7.");
                    sendMessage("&7You have been refunded &6&l" + entry.getKey().getContract().getCost() / 2 + " &r&6coins");
                    addStat(Stats.CONTRACTS_FAILED, 1);
                    addCoins(entry.getKey().getContract().getCost() / 2);
                }
            }
        }
    }

    /**
     * Marks the contract finished and counts the completion right away, but the summary and every
     * reward are handed out inside a task scheduled with a delay of 2, so balances change only
     * when that task runs.
     */
    default void handleContractCompleted(Contract contract) {
        ContractImpl contr = contract.getContract();
        ContractData contractData = getContractEntityData().getContractData(contr);

        contractData.getContractProgress().finish();
        addStat(Stats.CONTRACTS_COMPLETED, 1);

        Schedulers.runTaskLater(() -> {
            sendCenteredMessage(Utils.color("&f&l&m---&r &d&lYou completed a Contract&r &f&l&m---"));
            msg("");
            sendCenteredMessage("&8▪ &7Contract: &e&l" + contr.getName());
            msg("");
            sendCenteredMessage("&f&lRewards:");
            for (ContractReward reward : contr.getRewards()) {
                // A reward whose needed rank id is above the user's rank id is skipped without
                // being shown or granted; an equal id qualifies.
                if (reward.getNeededRank().getId() > getRank().getId()) continue;
                JobRewardType rewardType = reward.getContractRewardType();
                int amount = reward.getAmount();

                switch (rewardType) {
                    case EXPERIENCE:
                        sendCenteredMessage("&8▪ &9&l" + amount + "&9 Experience");
                        addGamesExperience(amount, true);
                        addStat(Stats.EXPERIENCE_EARNED_MISSION, amount);
                        break;
                    case COINS:
                        // When an IngameUser view exists, coins go through addFlatCoins and the
                        // message shows the value it returns, while the stat always records the
                        // listed amount.
                        IngameUser ingameUser = Users.getUser(this,IngameUser.class,false);
                        int givenCoins = ingameUser != null ? ingameUser.addFlatCoins(amount,true) : addCoins(amount);
                        addStat(Stats.COINS_EARNED_MISSION, amount);
                        sendCenteredMessage("&8▪ &6&l" + givenCoins + "&6 Coins");
                        break;
                    case GEMS:
                        // Gems are queued through addGemsToQueue rather than added directly.
                        addGemsToQueue(amount);
                        sendCenteredMessage("&8▪ &2&l" + amount + "&2 Gems");
                        break;
                    case BRAINS:
                        sendCenteredMessage("&8▪ &d&l" + amount + "&d Brains");
                        addBrains(amount);
                        break;
                    case TIER1_LOOTBOX:
                        // Loot box names come from MissionRewardType while the granted rarity
                        // comes from Rarity, so the two must stay paired in each case.
                        sendCenteredMessage("&8▪ &a&l" + amount + "&a " + MissionRewardType.TIER1_LOOTBOX.getName());
                        addLootBoxToQueue(amount, Rarity.TIER_1);
                        break;
                    case TIER2_LOOTBOX:
                        sendCenteredMessage("&8▪ &a&l" + amount + "&a " + MissionRewardType.TIER2_LOOTBOX.getName());
                        addLootBoxToQueue(amount, Rarity.TIER_2);
                        break;
                    case TIER3_LOOTBOX:
                        sendCenteredMessage("&8▪ &a&l" + amount + "&a " + MissionRewardType.TIER3_LOOTBOX.getName());
                        addLootBoxToQueue(amount, Rarity.TIER_3);
                        break;
                    case RANDOM_LOOTBOX:
                        sendCenteredMessage("&8▪ &a&l" + amount + "&a " + MissionRewardType.RANDOM_LOOTBOX.getName());
                        addRandomLootBoxToQueue(amount);
                        break;
                    case KEY_FRAGMENTS:
                        sendCenteredMessage("&8▪ &b&l" + amount + "&b Key Fragments");
                        addKeyFragments(amount);
                        break;
                }
            }

            msg("");
        }, 2);
    }

    /**
     * Visits every entry instead of stopping at the first match; the AtomicBoolean only serves as
     * a flag the lambda is able to set.
     */
    default boolean hasAnActiveContract() {
        AtomicBoolean hasActivatedOne = new AtomicBoolean(false);

        getContractEntityData().getContractData().forEach((k, v) -> {
            if(v.getContractProgress().isActivated()) {
                hasActivatedOne.set(true);
            }
        });

        return hasActivatedOne.get();
    }

    /**
     * Creates empty entity data when none exists, then, as checkContractsReset does, prunes
     * contracts that are absent from the active lobby set.
     */
    default void handleContractsJoin() {
        if (getContractEntityData() == null)
           setContractEntityData(new ContractEntityData());

        Map<Contract, ContractData> contractDataMap = getContractEntityData().getContractData();

        contractDataMap.keySet().removeIf(contract -> !MinigameCore.getContractHandler().getActiveLobbyContracts().containsKey(contract));

        for (Map.Entry<Contract, ContractData> entry : contractDataMap.entrySet()) {
            ContractProgress contractProgress = entry.getValue().getContractProgress();
            ContractImpl contract = entry.getKey().getContract();

            if (!contractProgress.isActivated())
                continue;

            Long startTime = contractProgress.getStartTime();
            Long timeToComplete = contract.getTimeToComplete();

            boolean didFinishInTime = System.currentTimeMillis() - startTime < timeToComplete;

            // A contract already completed inside its limit is simply marked finished here, with
            // no message or reward.
            if (contractProgress.isCompleted() && didFinishInTime) {
                contractProgress.setCompleted(true);
                contractProgress.finish();
                continue;
            }

            // A timeout here finishes the contract and refunds half its cost, but unlike
            // checkContractsReset it neither resets progress nor adds to CONTRACTS_FAILED.
            if (!didFinishInTime) {
                contractProgress.setCompleted(true);
                contractProgress.finish();
                sendMessage("&7You have been refunded &6" + contract.getCost() / 2 + "&7 because you didn't finish &1" + contract.getName() + "&7 in the allotted time.");
                addCoins(contract.getCost() / 2);
            }
        }
    }
}
