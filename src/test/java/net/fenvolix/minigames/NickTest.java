/*
 * Exercises nicknames end to end on a lobby server: /nick, /nicksettings and /unnick, the staff
 * commands /who, /realname and /nickadmin, the randomizer menu, refusals, and what is restored on
 * rejoin. Each test joins players with a chosen rank, then checks what they were told, the tab
 * list as sent over the wire, the scoreboard team prefix, and rows in the database. The tab list
 * is caught by a Netty handler spliced into the viewer's channel pipeline. Several nick checks
 * finish asynchronously, so runUntil and poll retry for up to 5 s instead of trusting one
 * command's output.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.properties.Property;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.contracts.listener.LobbyContractListener;
import net.fenvolix.minigames.util.rank.Rank;
import net.fenvolix.minigames.util.rank.StaffRank;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.event.player.PlayerJoinEvent;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Nicknames. The nick commands answer only in a lobby: this class runs on its own server, started with lobby: true. */
class NickTest extends ServerTest {

    /** Each test starts with fresh rows (no disguise left by another test). */
    @BeforeEach
    void freshRows() throws Exception {
        try (var c = db()) {
            // Clears the game rows of every player whose name starts with n, the prefix all
            // players of this class use, so a disguise or rank saved by one test is not loaded by
            // the next.
            c.createStatement().execute("DELETE FROM games_global_data WHERE user_id IN (SELECT id FROM global_data WHERE name LIKE 'n%')");
        }
    }

    @Test
    void startsAsALobbyWithoutGame() {
        // In lobby mode no team manager or game engine exists, and the lobby contract listener is
        // registered for joins instead.
        assertNull(MinigameCore.getTeamManager());
        assertNull(MinigameCore.getGameEngine());
        assertTrue(Arrays.stream(PlayerJoinEvent.getHandlerList().getRegisteredListeners())
                .anyMatch(l -> l.getListener() instanceof LobbyContractListener));
        List<String> lines = run("join Nann");
        lines.addAll(run("join Nbob"));
        lines.addAll(run("tick 100"));
        // Two players and 100 ticks must not bring any countdown message.
        assertFalse(anyContains(lines, "The game will start"), lines.toString());
    }

    /**
     * Rank and staff rank are set inside sync so they change on the server thread; staff is null
     * for a player without a staff rank.
     */
    private static void join(String name, Rank rank, StaffRank staff) {
        run("join " + name);
        sync(() -> {
            GameUser user = Users.getUser(name, GameUser.class);
            user.setRank(rank);
            user.setStaffRank(staff);
            return null;
        });
    }

    /** Runs the line, then waits until the player was told the text (the /nick name check is async). */
    private static List<String> runUntil(String line, String name, String text) throws Exception {
        int from = Main.TRANSCRIPT.size();
        run(line);
        List<String> told = List.of();
        // Re-reads every transcript line since from each 100 ms, up to 50 times (about 5 s),
        // keeping only what the named player was told.
        for (int i = 0; i < 50 && !anyContains(told, text); i++) {
            Thread.sleep(100);
            told = told(name, since(from));
        }
        assertTrue(anyContains(told, text), name + " was not told " + text + ": " + told);
        return told;
    }

    private static void poll(String sql, Object... params) throws Exception {
        // Retries until the query gives a row or 5 s pass; the final assertNotNull shows the SQL
        // on failure.
        for (int i = 0; i < 50 && query(sql, params) == null; i++) Thread.sleep(100);
        assertNotNull(query(sql, params), sql);
    }

    /**
     * Prefix for poll: the caller appends the condition on d and passes the player's name as the
     * single ? parameter.
     */
    private static final String DATA = "SELECT 1 FROM games_global_data d JOIN global_data g ON g.id = d.user_id WHERE g.name = ? AND ";

    /** The names of the tab-list entries the viewer's client is sent, after the nick handler. */
    private static List<String> tabNames(String viewer) {
        // A copy-on-write list because the handler appends on the Netty event loop while the test
        // thread reads it.
        List<String> names = new CopyOnWriteArrayList<>();
        sync(() -> ((CraftPlayer) Bukkit.getPlayer(viewer)).getHandle().playerConnection.networkManager.channel.pipeline()
                .addAfter("encoder", "nick-test", new ChannelOutboundHandlerAdapter() {
                    @Override
                    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
                        if (msg instanceof PacketPlayOutPlayerInfo) {
                            // The entry list is the packet's private field b, read by reflection;
                            // each entry's profile name is recorded, then the packet is passed on
                            // unchanged.
                            Field entries = PacketPlayOutPlayerInfo.class.getDeclaredField("b");
                            entries.setAccessible(true);
                            for (Object data : (List<?>) entries.get(msg))
                                names.add(((PacketPlayOutPlayerInfo.PlayerInfoData) data).a().getName());
                        }
                        super.write(ctx, msg, promise);
                    }
                }));
        return names;
    }

    @Test
    void nickShowsInChatTabAndNametagAndIsKeptOnRejoin() throws Exception {
        join("Nann", Rank.RANK_3, null);
        run("join Nbob");
        // Captured before the nick so the rename packets are recorded; after 25 ticks the list
        // must hold Nzed and never Nann.
        List<String> tab = tabNames("Nbob");
        List<String> told = runUntil("chat Nann /nick Nzed Silver", "Nann", "[Book] Nickname Status");
        assertTrue(anyContains(told, "You have been disguised as: [Silver] Nzed"), told.toString());
        run("tick 25");
        assertTrue(tab.contains("Nzed") && !tab.contains("Nann"), tab.toString());
        // The team is still found by the real name Nann as entry, while its prefix must show the
        // disguised rank.
        String nametag = sync(() -> Bukkit.getPlayer("Nbob").getScoreboard().getTeams().stream()
                .filter(t -> t.hasEntry("Nann")).findFirst().orElseThrow().getPrefix());
        assertTrue(nametag.contains("Silver"), nametag);
        assertTrue(anyContains(told("Nbob", run("chat Nann hello")), "[Silver] Nzed [1] » hello"));

        run("quit Nann");
        // The Silver argument is stored as RANK_2, and the disguise must be saved after the quit
        // before the rejoin reads it back.
        poll(DATA + "d.disguised_data LIKE '%\"nickname\":\"Nzed\",\"rank\":\"RANK_2\"%'", "Nann");
        run("join Nann");
        List<String> chat = told("Nbob", run("chat Nann back"));
        assertTrue(anyContains(chat, "[Silver] Nzed [1] » back") && !anyContains(chat, "Nann"), chat.toString());
    }

    @Test
    void statusBookSettingsAndUnnick() throws Exception {
        join("Nann", Rank.RANK_3, null);
        run("join Nbob");
        // A made-up own skin is put on the profile first, so the disguise's skin can be told apart
        // from it and its return after /unnick checked.
        Property skin = new Property("textures", "own skin", "signature");
        sync(() -> ((CraftPlayer) Bukkit.getPlayer("Nann")).getProfile().getProperties().put("textures", skin));
        runUntil("chat Nann /nick Nzed", "Nann", "You have been disguised as");
        runUntil("chat Nann /nick", "Nann", "[Book] Nickname Status");

        // ranks above the own one are not offered and not taken
        assertTrue(told("Nann", run("chat Nann /nicksettings rank")).contains("[Book] Select rank"));
        // Nann holds RANK_3, so RANK_4 (whose prefix is Diamond) is refused and must not appear in
        // chat, while RANK_2 (Silver) is taken.
        run("chat Nann /nicksettings rank RANK_4");
        assertFalse(anyContains(told("Nbob", run("chat Nann a")), "Diamond"));
        assertTrue(anyContains(told("Nann", run("chat Nann /nicksettings rank RANK_2")), "Your rank is now disguised as [Silver]"));

        // the level is typed in chat, which no one else sees, until it is one the player may take
        assertTrue(anyContains(told("Nann", run("chat Nann /nicksettings level")), "Please enter the level you want to disguise with"));
        // Taken before the level is typed, so the check below covers every line since and proves
        // Nbob never saw the typed 5.
        int from = Main.TRANSCRIPT.size();
        // Level 5 is refused as above the player's level, and 1 is then accepted.
        runUntil("chat Nann 5", "Nann", "can not be higher than your current level");
        assertFalse(anyContains(told("Nbob", since(from)), "» 5"));
        runUntil("chat Nann 1", "Nann", "Your level is now disguised as 1");
        assertTrue(anyContains(told("Nbob", run("chat Nann hi")), "[Silver] Nzed [1] » hi"));

        // a Gold donor without the nickname permission removes the disguise too; the disguise's skin replaces the own one
        // while disguised, and the own one comes back
        Callable<List<Property>> textures = () -> List.copyOf(((CraftPlayer) Bukkit.getPlayer("Nann")).getProfile().getProperties().get("textures"));
        List<Property> disguised = sync(textures);
        assertTrue(disguised.size() == 1 && !disguised.contains(skin), disguised.toString());
        runUntil("chat Nann /unnick", "Nann", "Your nickname has been removed");
        assertEquals(List.of(skin), sync(textures));
        assertTrue(anyContains(told("Nbob", run("chat Nann bye")), "Nann [1] » bye"));
        // A second /unnick with no disguise left gives the not-disguised answer.
        assertTrue(anyContains(told("Nann", run("chat Nann /unnick")), "You are not disguised."));
        // The removal is logged with old name Nzed and new name Nann.
        poll("SELECT 1 FROM nickname_logs WHERE target = 'Nann' AND old_name = 'Nzed' AND new_name = 'Nann'");
    }

    @Test
    void staffSeeWhoIsDisguisedAndTheLogs() throws Exception {
        join("Nann", Rank.RANK_3, null);
        run("join Nbob");
        join("Ncat", Rank.RANK_0, StaffRank.TRIAL);
        runUntil("chat Nann /nick Nzed", "Nann", "You have been disguised as");

        // Nbob has no staff rank and is refused both commands; Ncat as TRIAL staff may list
        // disguises and look up real names, even typed in lower case through /rlname, and asking
        // about a player who is not nicked gives the not-in-server answer.
        assertTrue(told("Nbob", run("chat Nbob /who")).contains("Nickname ▏ You are not allowed to perform that command."));
        assertTrue(told("Nbob", run("chat Nbob /realname Nzed")).contains("Nickname ▏ You are not allowed to perform that command."));
        assertTrue(told("Ncat", run("chat Ncat /who")).contains(" ▪ Nann disguised as Nzed"));
        assertTrue(told("Ncat", run("chat Ncat /rlname nzed")).contains("Nickname ▏ The real username of Nzed is Nann."));
        assertTrue(anyContains(told("Ncat", run("chat Ncat /realname Nbob")), "That nicknamed user is not in your current server."));

        sync(() -> {
            // The nickadmin permission is granted through an attachment of the plugin, set on the
            // server thread.
            Bukkit.getPlayer("Ncat").addAttachment(API.getJavaPlugin()).setPermission("crafti.common.command.nickadmin", true);
            return null;
        });
        List<String> told = runUntil("chat Ncat /nickadmin history Nann", "Ncat", "From Nann to Nzed");
        assertTrue(anyContains(told, "Nickname Logs for Nann"), told.toString());
        // Logs can be filtered by a gamemode name, and a name with no entries gets its own answer.
        runUntil("chat Ncat /nickadmin logs Nzed SkyWars", "Ncat", "Showing for gamemode SkyWars.");
        runUntil("chat Ncat /nickadmin logs Nobody", "Ncat", "No logs found for Nobody.");
    }

    @Test
    void randomNickFromTheRandomizer() throws Exception {
        join("Nann", Rank.RANK_3, null);
        // *r opens the randomizer menu instead of naming a nick; clicking slot 11 picks a name,
        // checked to be 3 to 16 characters, not the real name, and told to the player.
        run("chat Nann /nick *r");
        assertTrue(sync(() -> Bukkit.getPlayer("Nann").getOpenInventory().getTopInventory().getTitle()).contains("Nickname Randomizer"));
        List<String> told = runUntil("click Nann 11", "Nann", "You have been disguised as");
        String nick = sync(() -> Users.getUser("Nann", GameUser.class).getNickedName());
        assertTrue(nick.length() >= 3 && nick.length() <= 16 && !nick.equals("Nann") && anyContains(told, nick), told.toString());
    }

    @Test
    void nickRefusals() throws Exception {
        // Ndan joins and leaves so that a stored player of that name exists for the
        // existing-player refusal below.
        run("join Ndan");
        run("quit Ndan");
        join("Nann", Rank.RANK_3, null);
        run("join Nbob");
        // Nbob joined without a rank, so /nick is refused.
        assertTrue(anyContains(told("Nbob", run("chat Nbob /nick Nzed")), "Only users with a Gold can use the /nick command."));
        assertTrue(anyContains(told("Nann", run("chat Nann /nick N!a")), "must be at least 3 characters long"));
        // Nbob is online in this lobby, so his name can't be taken as a nick.
        assertTrue(anyContains(told("Nann", run("chat Nann /nick Nbob")), "has been taken by someone in this lobby"));
        runUntil("chat Nann /nick Ndan", "Nann", "You cannot be disguised as an existing player.");
        // a rank above the own one is not taken
        runUntil("chat Nann /nick Nzed Diamond", "Nann", "You have been disguised as: Nzed");
    }

    @Test
    void onRejoinATakenNickIsChangedAndALostRankDropsTheDisguise() throws Exception {
        join("Nann", Rank.RANK_3, null);
        runUntil("chat Nann /nick Neve", "Nann", "You have been disguised as");
        run("quit Nann");
        poll(DATA + "d.disguised_data LIKE '%Neve%'", "Nann");
        // A real player now holds the saved nick Neve, so on rejoin Nann gets a changed nick that
        // contains Neve.
        run("join Neve");
        assertTrue(anyContains(told("Nann", run("join Nann")), "Someone in your server already had the nickname Neve so you have been nicked as"));
        String nick = sync(() -> Users.getUser("Nann", GameUser.class).getNickedName());
        assertTrue(!nick.equals("Neve") && nick.contains("Neve") && anyContains(told("Neve", run("chat Nann hi")), nick + " [1] » hi"), nick);

        // Dropping the rank to RANK_0 and waiting for the saved rank 0 makes the next join drop
        // the disguise, so chat shows the real name.
        sync(() -> {
            Users.getUser("Nann", GameUser.class).setRank(Rank.RANK_0);
            return null;
        });
        run("quit Nann");
        poll(DATA + "d.`rank` = 0", "Nann");
        run("join Nann");
        assertTrue(anyContains(told("Neve", run("chat Nann hi")), "Nann [1] » hi"));
    }
}
