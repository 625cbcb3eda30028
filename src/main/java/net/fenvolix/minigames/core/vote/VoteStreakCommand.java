/*
 * Handles the votestreak command by opening a three-row menu with one item per VoteStreak. Each
 * item's material and lore show whether its reward is claimed, locked or claimable. Item building
 * lives in the menu's update handler. Each item's click handler checks the state again, changes
 * VoteData when a claim succeeds, and then calls menu.update(). Several reads here go through
 * VoteUser getters that reset an expired streak as a side effect.
 */
package net.fenvolix.minigames.core.vote;

import java.util.concurrent.TimeUnit;

import net.crafti.common.utils.Util;
import net.crafti.common.utils.item.ItemBuilder;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.core.utils.time.DurationFormatter;

import org.bukkit.Material;

public class VoteStreakCommand extends Command {

    public VoteStreakCommand() {
        super("votestreak");
        setPermission(null);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        final FenvolixMenu menu = new FenvolixMenu("Vote Streak Rewards", 3);
        final VoteUser voteUser = Users.getUser(user, VoteUser.class);

        // A null result means the user has no VoteUser form, and the message treats that as being
        // outside a lobby.
        if (voteUser == null) {
            user.msg(MinigameCore.getErrorPrefix() + "You can only use this command in a lobby.");
            return;
        }

        menu.setUpdateHandler(() -> {
            for (VoteStreak voteStreak : VoteStreak.CACHE) {
                final VoteStreakReward reward = voteStreak.getReward();
                final ItemBuilder itemBuilder = new ItemBuilder(Material.STORAGE_MINECART).
                        setName("&e▏ &6&lVote Streak Reward &f#" + reward.getStreakNeeded());

                // Claimed rewards switch to POWERED_MINECART. The check below runs afterwards and
                // overrides this with MINECART for any reward more than one vote ahead: with a
                // streak of 2, rewards 4 to 7 show MINECART.
                if (voteUser.getVoteData().getClaimedStreaks().contains(reward.getStreakNeeded())) {
                    itemBuilder.setType(Material.POWERED_MINECART);
                }

                if (reward.getStreakNeeded() > voteUser.getCurrentStreak() + 1) {
                    itemBuilder.setType(Material.MINECART);
                }

                if (reward.getStreakNeeded() == 1) {
                    itemBuilder.addLoreLines("&e▏ &7Start your streak by voting once.",
                            "&e▏ &7If you come back to &d/vote &7every",
                            "&e▏ &7day you will be able to earn",
                            "&e▏ &aextra &7rewards! Once you have",
                            "&e▏ &7reached the 7th reward you can",
                            "&e▏ &7start over the weekly rewards again.");
                }

                itemBuilder.addLoreLines("&e▏ &fRewards:");
                for (String rewardLine : reward.getRewards()) {
                    itemBuilder.addLoreLines("&e▏ &f" + rewardLine);
                }

                itemBuilder.addLoreLines(
                        "",
                        "&7Total Vote Streak: &b" + Util.format(voteUser.getVoteData().getTotalStreak())
                );

                if (voteUser.getVoteData().getStreak() >= 1) {
                    // Shows the time left until the 48-hour window after lastVote closes, which is
                    // the same window isVoteOnTime uses.
                    itemBuilder.addLoreLines("&d" + DurationFormatter.CONCISE.formatDateDiff(voteUser.getLastVote() + TimeUnit.HOURS.toMillis(48))
                            + " &7left to continue your voting streak.");
                }

                if (voteUser.getVoteData().getClaimedStreaks().contains(reward.getStreakNeeded())) {
                    itemBuilder.addLoreLines(" ", "&cYou already claimed this reward");
                } else if (!voteUser.getVoteData().canClaimStreak(reward.getStreakNeeded())) {
                    itemBuilder.addLoreLines(" ", "&cYou can not claim this reward yet.");
                    // The next reward in line, for a user who has not voted today, gets "Vote
                    // today". Otherwise needed is the threshold minus the current streak: a streak
                    // of 2 and reward 5 gives "3 more days". A user who already voted today sees
                    // "1 more day" for the next reward.
                    if (voteUser.getCurrentStreak() + 1 == reward.getStreakNeeded() && !voteUser.getVoteData().isSameDay()) {
                        itemBuilder.addLoreLine("&7Vote today to claim this reward");
                    } else {
                        final int needed = reward.getStreakNeeded() - voteUser.getCurrentStreak();
                        itemBuilder.addLoreLine("&7Vote for " + needed + " more day" + (needed != 1 ? "s" : "") + " in a row");
                    }
                } else {
                    itemBuilder.addLoreLines(" ", "&aClick here to claim your streak rewards");
                }

                // The click checks again through alreadyClaimed and canClaim, which may reset an
                // expired streak first. firstEmpty places items in CACHE order.
                menu.addMenuClick(itemBuilder.toItemStack(), type -> {
                    if (reward.alreadyClaimed(voteUser)) {
                        user.msg(MinigameCore.getErrorPrefix() + "You already claimed this vote streak reward.");
                    } else if (!reward.canClaim(voteUser)) {
                        user.msg(MinigameCore.getErrorPrefix() + "You need to vote more in order to claim this reward.");
                    } else {
                        // The threshold is recorded before onClaimStreak runs.
                        voteUser.getVoteData().getClaimedStreaks().add(voteStreak.getReward().getStreakNeeded());
                        reward.onClaimStreak(voteUser);

                        // Claiming threshold 7 or higher starts the weekly cycle over: the streak
                        // goes to 0 and all claims are cleared, including the one just added.
                        // totalStreak and lastVote are kept.
                        if (reward.getStreakNeeded() >= 7) {
                            voteUser.getVoteData().setStreak(0);
                            voteUser.getVoteData().getClaimedStreaks().clear();
                        }
                        menu.update();

                        user.msg(MinigameCore.getSuccessPrefix() + "You have your vote streak reward and earned:");
                        for (String rewardLine : reward.getRewards()) {
                            user.msg(rewardLine);
                        }
                    }
                }, menu.firstEmpty(menu.slots));
            }
        });
        menu.openMenu(user);
    }
}
