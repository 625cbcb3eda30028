/*
 * Describes and grants the four-vote streak reward: 65 games experience, 300 coins in each active
 * game type and one Voting crate key.
 */
package net.fenvolix.minigames.core.vote.rewards;

import net.crafti.common.member.Members;
import net.crafti.common.modules.modules.virtualcrate.VirtualCrateMember;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.vote.VoteStreakReward;

public class VoteStreakRewardFour implements VoteStreakReward {

    @Override
    public int getStreakNeeded() {
        return 4;
    }

    @Override
    public String[] getRewards() {
        return new String[] {
                "&965 Experience",
                "&6300 Coins &7(All modes)",
                MinigameCore.getServerType() == ServerType.PIKA ? "&b1 Extra Vote Crate Key" : "&a1 Extra Voting Crate Key",
        };
    }

    @Override
    public void onClaimStreak(GameUser user) {
        user.addGamesExperience(65, true);

        for (GameType activeGameType : MinigameCore.getActiveGameTypes()) {
            user.addCoins(activeGameType, 300);
        }

        // The key is added only when the lookup returns a VirtualCrateMember. Experience and coins
        // have already been granted before this check, so a null member still gets those.
        VirtualCrateMember member = (VirtualCrateMember) Members.getMember(user.getPlayer(), VirtualCrateMember.class);
        if (member != null) member.addKeys("Voting", 1);
    }
}
