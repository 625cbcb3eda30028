/*
 * Exercises SkyWars talents. It unlocks, levels and selects them on a live user, checks their save
 * on quit and load on join through the games_skywars_data row, and tests two effects in game:
 * softened fall damage and a raised hit that kills. The falls helper gathers the distinct health
 * losses over repeated falls of 4.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.items.talent.skywars.FenvolixSkyWarsTalents;
import net.fenvolix.minigames.core.items.talent.skywars.SkyWarsTalent;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** SkyWars talents registered, unlocked, levelled and selected, saved with the user, and their effect in game. */
class TalentsTest extends ServerTest {

    /**
     * Reads the stored talents column, looked up through the global_data name. The tests pass the
     * names in lower case.
     */
    static final String TALENTS = "SELECT d.talents FROM games_skywars_data d JOIN global_data g ON g.id = d.user_id WHERE g.name = ?";

    @AfterEach
    void off() {
        // One test switches to IN_GAME for the fall damage, and this sets the state back for the
        // tests that follow.
        GameState.setState(GameState.IN_LOBBY);
    }

    static IngameUser user(String name) {
        return Users.getUser(name, IngameUser.class);
    }

    /** Health lost by each of n falls of 4. */
    static Set<Double> falls(String name, int n) {
        Set<Double> lost = new HashSet<>();
        for (int i = 0; i < n; i++) {
            // Health is reset to 20 before each fall, so every loss is measured from full health.
            sync(() -> { user(name).setHealth(20); return null; });
            run("damage " + name + " FALL 4");
            // Rounding to two decimals keeps float noise from splitting one loss into two set
            // entries, e.g. 1.4400000001 and 1.44.
            lost.add(Math.round((20 - sync(() -> user(name).getHealth())) * 100) / 100.0);
        }
        return lost;
    }

    @Test
    void unlockedLevelledSelectedKeptOnRejoinAndFeatherWeightSoftensFalls() throws Exception {
        // Ten SkyWars talents are registered, and id 3 is Feather Weight, the id the saved JSON
        // below must carry.
        assertEquals(10, API.getTalentAPI().getTalents(SkyWarsTalent.class).size());
        assertEquals(FenvolixSkyWarsTalents.FEATHER_WEIGHT, API.getTalentAPI().getTalent(3));

        run("join Ital");
        sync(() -> {
            IngameUser u = user("Ital");
            u.unlockTalent(FenvolixSkyWarsTalents.FEATHER_WEIGHT, 8);
            // Feather Weight goes in slot 1. Rage is unlocked at level 2 but left unselected, and
            // the reload must keep it that way.
            u.setTalentActive(FenvolixSkyWarsTalents.FEATHER_WEIGHT, 1);
            u.unlockTalent(FenvolixSkyWarsTalents.RAGE, 2);
            return null;
        });
        run("quit Ital");
        // The quit saves the talents, and Feather Weight's entry must hold slot 1 and level 8.
        assertTrue(LootBoxTest.poll(TALENTS, "ital").toString().contains("\"talent\":3,\"data\":{\"slot\":1,\"level\":8}"));

        run("join Ital");
        IngameUser u = user("Ital");
        assertEquals(8, u.getTalentLevel(FenvolixSkyWarsTalents.FEATHER_WEIGHT).getLevel());
        assertTrue(u.isTalentActive(FenvolixSkyWarsTalents.FEATHER_WEIGHT));
        assertTrue(u.hasTalent(FenvolixSkyWarsTalents.RAGE) && !u.isTalentActive(FenvolixSkyWarsTalents.RAGE));

        // in game, level 8: 45 % chance of (4 - 52 %) x 0.75
        GameState.setState(GameState.IN_GAME);
        // Worked: 4 × 0.48 = 1.92, and × 0.75 = 1.44; otherwise the full 4 is lost. Over 40 falls
        // both results are all but certain to appear.
        assertEquals(Set.of(4.0, 1.44), falls("Ital", 40));
        sync(() -> { u.removeTalentActive(FenvolixSkyWarsTalents.FEATHER_WEIGHT); return null; });
        // Once unselected, the talent no longer applies, and each of the 15 falls costs the full
        // 4.
        assertEquals(Set.of(4.0), falls("Ital", 15));
    }

    /** Last Stand raises a hit (4 to 6) after the fight handler saw it: a raised hit that is lethal kills. */
    @Test
    void aHitRaisedByLastStandToLethalKills() {
        GameLifecycleTest.startGame("Idav", "Ieve");
        sync(() -> {
            user("Ieve").unlockTalent(FenvolixSkyWarsTalents.AGGRESSIVE_MODE, 7);
            user("Ieve").setTalentActive(FenvolixSkyWarsTalents.AGGRESSIVE_MODE, 1);
            user("Ieve").setHealth(4);
            return null;
        });
        List<String> lines = List.of();
        // Up to 40 hits, stopping once Idav is spectating. Idav is set to 4.8 before each hit, so
        // a plain hit of 4 leaves 0.8, while a hit raised to 6 is lethal.
        for (int i = 0; i < 40 && !sync(() -> user("Idav").isSpectating()); i++) {
            sync(() -> { user("Idav").setHealth(4.8); return null; });
            lines = run("damage Idav Ieve 4");
            // After each hit Idav must be dead or still above 0.7, never left alive at zero
            // health.
            assertTrue(sync(() -> user("Idav").isSpectating() || user("Idav").getHealth() > 0.7), "alive at 0 health");
        }
        // Only the last hit's lines are checked, and those are the killing hit's. If 40 hits never
        // kill, this assertion fails.
        assertTrue(told("Ieve", lines).contains("SkyWars » Idav has been killed by Ieve"), lines.toString());
        GameLifecycleTest.refresh();
    }

    @Test
    void atMostThreeTalentsStaySelectedAndUnknownOnesAreDropped() throws Exception {
        run("join Ithree");
        run("quit Ithree");
        LootBoxTest.poll(TALENTS, "ithree"); // the save on quit is done
        // Five entries: unknown talent 77 in slot 1, then ids 1 to 4 in slots 1 to 4, at level 2.
        StringBuilder json = new StringBuilder("[{\"talent\":77,\"data\":{\"slot\":1,\"level\":1}}");
        for (int id = 1; id <= 4; id++) json.append(",{\"talent\":").append(id).append(",\"data\":{\"slot\":").append(id).append(",\"level\":2}}");
        try (var c = db(); var s = c.prepareStatement("UPDATE games_skywars_data SET talents = ? WHERE user_id = (SELECT id FROM global_data WHERE name = 'ithree')")) {
            s.setString(1, json.append("]").toString());
            s.executeUpdate();
        }
        run("join Ithree");
        IngameUser u = user("Ithree");
        // The unknown 77 is dropped, leaving 4 talents. Of the four selected ones only 3 stay
        // selected, and Rage is not among ids 1 to 4.
        assertEquals(4, u.getTalents().size());
        assertEquals(3, u.getTalents().values().stream().filter(d -> d.isActive()).count());
        assertFalse(u.hasTalent(FenvolixSkyWarsTalents.RAGE));
    }
}
