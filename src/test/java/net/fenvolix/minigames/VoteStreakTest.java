/*
 * Tests the /votestreak menu and its claims on a player loaded as a lobby user with vote data. The
 * join helper joins the player through the console, then on the server thread builds a LobbyUser,
 * loads it, registers it with the user handler and seeds its streak, last vote and claimed days.
 * Clicks on the menu's slots then claim rewards or are refused. The tests check the user's vote
 * data, coins and the queued coin rows in the database.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.core.users.AbstractUserHandler;
import net.fenvolix.minigames.core.users.game.impl.CoreUser;
import net.fenvolix.minigames.core.vote.VoteData;
import net.fenvolix.minigames.core.vote.VoteUser;
import net.fenvolix.minigames.util.WaitingLoader;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.Test;

/** /votestreak, the menu of the seven daily rewards and their claims. */
class VoteStreakTest extends ServerTest {

    /** The user a lobby plug-in hands in: the core's user keeping vote data. */
    static class LobbyUser extends CoreUser implements VoteUser {
        @Getter @Setter
        private VoteData voteData = new VoteData();
        @Getter @Setter
        private int voteCrystals;

        LobbyUser(String name, UUID uuid) {
            super(name, uuid);
        }
    }

    /** Joins the player and loads him as the lobby's user with that streak, claims and last vote. */
    @SuppressWarnings("unchecked")
    private static LobbyUser join(String name, int streak, long lastVote, Integer... claimed) {
        run("join " + name);
        return sync(() -> {
            Player player = Bukkit.getPlayer(name);
            LobbyUser user = new LobbyUser(name, player.getUniqueId());
            // When the loader's response comes, the user is completed with the live player and
            // added to the user handler under the player's UUID. A call to disallow does nothing.
            user.load(new WaitingLoader() {
                public void verifyResponse(boolean allowed) {
                    user.completePlayer(player);
                    ((AbstractUserHandler<CoreUser>) API.getUserHandler()).add(user, player.getUniqueId());
                }

                public void disallow(String reason) {
                }
            });
            user.getVoteData().setStreak(streak);
            user.getVoteData().setTotalStreak(streak);
            user.getVoteData().setLastVote(lastVote);
            // Claimed days are reward numbers counted from 1, as slot 0 of the menu is day 1.
            user.getVoteData().getClaimedStreaks().addAll(List.of(claimed));
            return user;
        });
    }

    private static Material item(String name, int slot) {
        // Reads the item in a slot of the top inventory the player has open. An empty slot gives
        // null, and getType then throws.
        return sync(() -> Bukkit.getPlayer(name).getOpenInventory().getTopInventory().getItem(slot).getType());
    }

    private static long hoursAgo(int hours) {
        return System.currentTimeMillis() - TimeUnit.HOURS.toMillis(hours);
    }

    @Test
    void menuAndClaim() throws Exception {
        // Streak 2, last vote an hour ago, day 1 already claimed.
        LobbyUser user = join("Cvic", 2, hoursAgo(1), 1);
        int coins = user.getCoins();
        run("chat Cvic /votestreak");
        assertEquals(List.of(Material.POWERED_MINECART, Material.STORAGE_MINECART, Material.STORAGE_MINECART, Material.MINECART),
                List.of(item("Cvic", 0), item("Cvic", 1), item("Cvic", 2), item("Cvic", 3)));

        // Slot 1 is day 2. Its claim gives 40 Experience, adds day 2 to the claimed list and adds
        // 150 coins. The slot then shows a powered minecart like the claimed day 1.
        List<String> claimed = told("Cvic", run("click Cvic 1"));
        assertTrue(claimed.contains("40 Experience"), claimed.toString());
        assertEquals(List.of(1, 2), user.getVoteData().getClaimedStreaks());
        assertEquals(coins + 150, user.getCoins());
        assertEquals(Material.POWERED_MINECART, item("Cvic", 1));
        // the coins of the other two modes wait in the queue for their servers
        int id = user.getUserId();
        // Polls up to 50 times at 100 ms, about 5 s, for the two queue rows, as they may reach the
        // database after the click returns.
        for (int i = 0; i < 50 && ((Number) query("SELECT COUNT(*) FROM games_queue WHERE user_id = ?", id)).intValue() < 2; i++)
            Thread.sleep(100);
        assertEquals(2, ((Number) query("SELECT COUNT(*) FROM games_queue WHERE user_id = ? AND content LIKE '%150%'", id)).intValue());
    }

    /** Claimed twice, not reached yet, a streak broken after 48 h, and the 7th reward starting over. */
    @Test
    void claimRules() {
        LobbyUser user = join("Cwes", 2, hoursAgo(1), 1);
        run("chat Cwes /votestreak");
        // Slot 0 is day 1, already claimed; slot 3 is day 4, beyond the streak of 2.
        assertTrue(told("Cwes", run("click Cwes 0")).contains("(!) You already claimed this vote streak reward."));
        assertTrue(told("Cwes", run("click Cwes 3")).contains("(!) You need to vote more in order to claim this reward."));

        // 49 hours is past the 48 h limit, so the streak falls to 0 and even the unclaimed day 2
        // is refused.
        user.getVoteData().setLastVote(hoursAgo(49));
        run("chat Cwes /votestreak");
        assertTrue(told("Cwes", run("click Cwes 1")).contains("(!) You need to vote more in order to claim this reward."));
        assertEquals(0, user.getVoteData().getStreak());

        user.getVoteData().setStreak(7);
        user.getVoteData().setLastVote(hoursAgo(1));
        user.getVoteData().getClaimedStreaks().addAll(List.of(1, 2, 3, 4, 5, 6));
        run("chat Cwes /votestreak");
        // Slot 6 is day 7, with days 1 to 6 claimed. Claiming it sets the streak to 0 and empties
        // the claimed list.
        run("click Cwes 6");
        assertEquals(0, user.getVoteData().getStreak());
        assertEquals(new ArrayList<>(), user.getVoteData().getClaimedStreaks());
    }

    @Test
    void lobbyOnlyAndDataRoundTrip() {
        run("join Cxia");
        // Joined without the helper's LobbyUser setup, the player is refused with the lobby-only
        // message.
        assertTrue(told("Cxia", run("chat Cxia /votestreak")).contains("(!) You can only use this command in a lobby."));

        LobbyUser user = new LobbyUser("Cxia", UUID.randomUUID());
        user.getVoteData().setStreak(3);
        user.getVoteData().setTotalStreak(10);
        user.getVoteData().setLastVote(12345L);
        user.getVoteData().getClaimedStreaks().addAll(List.of(1, 3));
        // Only the vote data is under test here, so the user needs no player or registration.
        // assertEquals compares through VoteData's equals.
        assertEquals(user.getVoteData(), user.deserializeVoteData(user.serializeVoteData()));
    }
}
