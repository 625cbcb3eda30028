/*
 * Draws from the weighted reward pool and checks that only weighted tiers appear. It runs the
 * end-of-game loot box through its chance, its cooldown and the player's opt-out, and sets a
 * forced rarity with /ga forcelootbox. Queued boxes and the saved cooldown are read back through
 * poll, which retries because saves are asynchronous.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.Set;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.api.reward.RewardItem;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.RandomCollection;

import org.junit.jupiter.api.Test;

/** The weighted reward pool, the random loot box at the end of a game and /gamesadmin forcelootbox. */
class LootBoxTest extends ServerTest {

    /** The first value of the query once it has one (saves are asynchronous). */
    static Object poll(String sql, Object... params) throws Exception {
        // Tries up to 50 times, sleeping 100 ms after each empty result, about five seconds in
        // all. It returns null if no value appears.
        Object value = null;
        for (int i = 0; i < 50 && value == null; i++) {
            value = query(sql, params);
            if (value == null) Thread.sleep(100);
        }
        return value;
    }

    @Test
    void poolDrawsOnlyTheWeightedTiers() {
        // The weight function gives TIER_4 weight 1 and every other tier 0, so only tier-4 items
        // can be drawn.
        RandomCollection<RewardItem> pool = API.getRewardAPI().getRandomCollection(tier -> tier == RewardTier.TIER_4 ? 1 : 0);
        Set<String> drawn = new HashSet<>();
        // 300 draws are enough to meet all four tier-4 items. Each is recorded as its class name
        // followed by its mode name.
        for (int i = 0; i < 300; i++) {
            RewardItem item = pool.next();
            assertEquals(RewardTier.TIER_4, item.getRewardTier());
            drawn.add(item.getClass().getSimpleName() + item.getMode().getName());
        }
        assertEquals(Set.of("SkyWarsKitRewardSolo", "SkyWarsKitRewardDoubles", "SkyWarsBoxRewardSolo", "SkyWarsBoxRewardDoubles"), drawn);
    }

    @Test
    void endOfGameLootBoxIsQueuedOncePerCooldown() throws Exception {
        run("join Iloot");
        IngameUser u = Users.getUser("Iloot", IngameUser.class);
        u.setLootboxMultiplier(100); // 5 % x 100: always
        assertTrue(sync(u::giveRandomLootBoxAtEndOfTheGame));
        // The box is queued as a games_queue row, and its JSON holds an amount of 1.
        String queued = poll("SELECT q.content FROM games_queue q JOIN global_data g ON g.id = q.user_id WHERE g.name = 'iloot'").toString();
        assertTrue(queued.contains("\"amount\":1"), queued);
        // The first box set a cooldown, so a second call at once gives nothing.
        assertFalse(sync(u::giveRandomLootBoxAtEndOfTheGame));
        run("quit Iloot");
        long cooldown = ((Number) poll("SELECT box_cooldown FROM games_global_data d JOIN global_data g ON g.id = d.user_id"
                + " WHERE g.name = 'iloot' AND box_cooldown > 0")).longValue();
        // After the quit, the saved cooldown lies more than 3,500,000 ms, about 58 minutes, ahead.
        assertTrue(cooldown > System.currentTimeMillis() + 3_500_000L);

        // the cooldown comes back on rejoin; a player who opted out of the end-of-game box gets none
        run("join Iloot");
        IngameUser back = Users.getUser("Iloot", IngameUser.class);
        assertEquals(cooldown, back.getBoxCooldown());
        // The cooldown is cleared and the multiplier set again, so the opt-out alone must cause
        // the refusal.
        back.setBoxCooldown(0);
        back.setLootboxMultiplier(100);
        back.setRandomLootBoxAtEndOfTheGame(false);
        assertFalse(sync(back::giveRandomLootBoxAtEndOfTheGame));
    }

    @Test
    void forceLootBoxSetsTheRarityForTheGameEnd() {
        run("join Iadm");
        run("op Iadm");
        try {
            // No argument and an unknown rarity are refused. A lower-case tier name is accepted
            // and becomes the engine's forced rarity.
            assertTrue(anyContains(told("Iadm", run("chat Iadm /ga forcelootbox")), "Please specify a rarity"));
            assertTrue(anyContains(told("Iadm", run("chat Iadm /ga forcelootbox shiny")), "Please pick a rarity: [DEFAULT, TIER_1"));
            assertTrue(anyContains(told("Iadm", run("chat Iadm /ga forcelootbox tier_3")), "lootbox at the game end."));
            assertEquals(Rarity.TIER_3, MinigameCore.getGameEngine().getForcedLootBox());
        } finally {
            // The forced rarity is cleared so no later game end in the shared server uses it.
            MinigameCore.getGameEngine().setForcedLootBox(null);
            run("deop Iadm");
        }
    }
}
