/*
 * Checks in-game cosmetics: how many are registered, what a player has unlocked and selected, and
 * how those play out in the world. The first test writes the columns the lobby would write
 * straight into the player's games_skywars_data row, between a quit and a rejoin, so the rejoin
 * loads them. It then checks the kill message text, the wood item and the shop keeper spawn. The
 * second test taps the player's Netty pipeline to record outgoing packets, spawns a human shop
 * keeper and looks for a player-info packet. All cosmetic settings are switched back on after each
 * test.
 */
package net.fenvolix.minigames;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults.DefaultWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WoodType;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.player.HumanShopKeeperSkin;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Villager;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** In-game cosmetics registered, unlocked and selected as the lobby stored them, and played in game. */
class CosmeticsTest extends ServerTest {

    /**
     * The four settings that gate in-game cosmetics. backOn re-enables them all after every test.
     */
    static final List<GameSetting> SETTINGS = List.of(GameSetting.USING_INGAME_COSMETICS, GameSetting.USING_WIN_EFFECT,
            GameSetting.USING_KILL_MESSAGES, GameSetting.USING_KILL_EFFECT);

    @AfterEach
    void backOn() {
        SETTINGS.forEach(s -> s.setEnabled(true));
    }

    @Test
    void selectionsAndUnlocksFromTheLobbyArePlayedInGame() throws Exception {
        assertEquals(14, MinigameCore.getIngameCosmeticsManager().getIngameCosmetics().size());
        assertEquals(14, API.getCosmeticAPI().getIngameCosmetics().size());
        assertEquals(2, MinigameCore.getIngameCosmeticsManager().getFromType(CosmeticType.KILLMESSAGE).size());

        run("join Icos");
        // Joining and quitting once creates the player's row, so the UPDATE below has a row to
        // change.
        run("quit Icos");
        // what the lobby writes: unlocks (one id no longer known) and the selected ids; 414 is "Random" kill message
        try (var c = db(); var s = c.createStatement()) {
            // The row is found through global_data.name, which holds the name lowercased.
            s.executeUpdate("UPDATE games_skywars_data SET unlocked_cosmetics = '[{\"cosmetic\":229,\"since\":5},{\"cosmetic\":999,\"since\":6}]',"
                    + " win_effect = 57, death_effect = 229, kill_message = 414"
                    + " WHERE user_id = (SELECT id FROM global_data WHERE name = 'icos')");
        }
        // The settings are on before the rejoin that reads the row.
        SETTINGS.forEach(s -> s.setEnabled(true));
        run("join Icos");
        IngameUser u = Users.getUser("Icos", IngameUser.class);
        // Only cosmetic 229 survives, with its since value of 5. The unknown id 999 is dropped.
        assertEquals(1, u.getUnlockedIngameCosmetics().size());
        assertEquals(5L, u.getUnlockedIngameCosmetics().get(MinigameCore.getIngameCosmeticsManager().fromId(229)));
        assertEquals(57, u.getSelectedWinEffect().getId());
        // The death_effect column feeds the selected kill effect.
        assertEquals(229, u.getSelectedKillEffect().getId());
        // "Random" picks among the unlocked kill messages that are not always unlocked: none here
        assertNull(u.getSelectedKillMessage());
        assertTrue(u.hasUnlockedCosmetic(new DefaultWinEffect()));
        // Serialising adds an entry for the default win effect 57, even though the stored unlocks
        // did not list it.
        assertTrue(u.serializeIngameCosmetics().contains("{\"cosmetic\":57,\"since\":"));

        KillMessage message = MinigameCore.getIngameCosmeticsManager().getKillMessageById(0);
        // Kill message 0 gives this SHOT template: two %s placeholders and an &7 colour code.
        assertEquals("%s &7has been shot by %s", message.getRandomMessage(KillType.SHOT));
        // the wood and shop keeper of the game: only the "Random" ones are registered here
        sync(() -> { ((WoodType) MinigameCore.getIngameCosmeticsManager().fromId(513)).onReceive(u, 16); return null; });
        assertTrue(java.util.Arrays.stream(u.getInventory().getContents()).anyMatch(i -> i != null && i.getType() == Material.WOOD && i.getAmount() == 16));
        LivingEntity keeper = sync(() -> MinigameCore.getIngameCosmeticsManager().getShopKeeperById(721).spawnShopKeeper(u.getLocation()));
        assertTrue(keeper instanceof Villager);
        // The spawned villager is removed so it stays out of later tests.
        sync(() -> { keeper.remove(); return null; });
    }

    @Test
    void humanShopKeeperIsTakenOffThePlayersTabList() {
        run("join Ihum");
        // Netty writes on its event-loop thread while the test thread reads, so the list must
        // tolerate concurrent access.
        List<Object> sent = new CopyOnWriteArrayList<>();
        ((CraftPlayer) Bukkit.getPlayer("Ihum")).getHandle().playerConnection.networkManager.channel.pipeline()
                .addBefore("packet_handler", "t6-spy", new ChannelOutboundHandlerAdapter() {
                    @Override
                    public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) throws Exception {
                        sent.add(msg);
                        super.write(ctx, msg, promise);
                    }
                });
        // A minimal subclass with fixed skin and signature strings and a Villager body.
        HumanShopKeeperSkin skin = new HumanShopKeeperSkin() {
            public String getSkin() { return "skin"; }
            protected String getSignature() { return "signature"; }
            public Class<? extends Entity> getShopEntity() { return Villager.class; }
        };
        LivingEntity npc = sync(() -> skin.spawnShopKeeper(Bukkit.getPlayer("Ihum").getLocation()));
        // Spawning registers a profile under the NPC's name in the static activeProfiles list.
        assertTrue(HumanShopKeeperSkin.activeProfiles.stream().anyMatch(p -> p.getName().equals(npc.getName())));
        // Gives the server 25 ticks to send the delayed player-info packet.
        run("tick 25");
        assertTrue(sent.stream().anyMatch(p -> p instanceof PacketPlayOutPlayerInfo), sent.toString());
        // Clearing the static list keeps this profile out of later tests.
        sync(() -> { npc.remove(); HumanShopKeeperSkin.activeProfiles.clear(); return null; });
    }
}
