/*
 * Supplies the server-type hooks the minigame core calls: an empty load step, a per-player tab
 * list header and footer, a vote message, and the registration of contracts and missions for The
 * Bridge, BedWars and SkyWars. sendTabList reads live figures from MinigameCore (game type and two
 * Redis values) and the user's own ping. It turns them into chat components and sends one header
 * and footer packet to that user. loadContracts and loadMissions build fixed lists of new
 * instances and hand each one to the core's contract or mission handler, so those handlers must be
 * available from MinigameCore before either method is called. The class keeps no fields of its
 * own; all shared state is reached through MinigameCore's static getters and Users.
 */
package net.fenvolix.minigames.core.type;

import java.util.Arrays;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.AbstractSeverType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.contracts.Contract;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsAggressive1;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsBreaker1;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsConsecutiveWinner1;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsConsecutiveWinner2;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsConsecutiveWinner3;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsFisherman2;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsGameBomb1;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsInvincible2;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsMurderer1;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsMurderer2;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsMurderer3;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsSlapper3;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsSlumber3;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsSpeedrunner1;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsSpeedrunner2;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsSpeedrunner3;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsWinner1;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsWinner2;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsWinner3;
import net.fenvolix.minigames.core.contracts.contracts.bedwars.BedwarsWorkout1;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarPsychoContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsArcherContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsArchitectContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsBloodForBloodContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsBuilderContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsCantStopPlayingContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsDiamondsContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsMurdererContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsNotHardContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsOverpoweredContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsPacifistContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsRusherContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsSlayerContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsSpeedrunnerContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsTeleporterContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsUnkillableContract;
import net.fenvolix.minigames.core.contracts.contracts.skywars.SkywarsVoidContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeBattleHealerContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeBullseyeContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeCheekyDefenderContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeDishonorTraitorContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeFireLordContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeGoldenBalanceContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeHerculesContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeImmortalContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeJackpotContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeKillerContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeLightContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeMVPContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeNotTodayContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeOnlyObjectiveContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeSpeedrunnerContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeStoneWarsContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeSwapperVoidContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeVoidContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeWeaklingContract;
import net.fenvolix.minigames.core.contracts.contracts.thebridge.TheBridgeWellLikedMinerContract;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.missions.bedwars.MissionBedWarsAllOut1;
import net.fenvolix.minigames.core.missions.missions.bedwars.MissionBedWarsAllOut3;
import net.fenvolix.minigames.core.missions.missions.bedwars.MissionBedWarsBow1;
import net.fenvolix.minigames.core.missions.missions.bedwars.MissionBedWarsBow2;
import net.fenvolix.minigames.core.missions.missions.bedwars.MissionBedWarsCollector1;
import net.fenvolix.minigames.core.missions.missions.bedwars.MissionBedWarsCollector2;
import net.fenvolix.minigames.core.missions.missions.bedwars.MissionBedWarsCollector3;
import net.fenvolix.minigames.core.missions.missions.bedwars.MissionBedWarsKills1;
import net.fenvolix.minigames.core.missions.missions.bedwars.MissionBedWarsKills2;
import net.fenvolix.minigames.core.missions.missions.bedwars.MissionBedWarsKills3;
import net.fenvolix.minigames.core.missions.missions.bedwars.MissionBedWarsUtility1;
import net.fenvolix.minigames.core.missions.missions.bedwars.MissionBedWarsUtility2;
import net.fenvolix.minigames.core.missions.missions.bedwars.MissionBedWarsVotes;
import net.fenvolix.minigames.core.missions.missions.bedwars.MissionBedWarsWinner1;
import net.fenvolix.minigames.core.missions.missions.skywars.MissionSkyWarsAllOut1;
import net.fenvolix.minigames.core.missions.missions.skywars.MissionSkyWarsAllOut3;
import net.fenvolix.minigames.core.missions.missions.skywars.MissionSkyWarsBow1;
import net.fenvolix.minigames.core.missions.missions.skywars.MissionSkyWarsBow2;
import net.fenvolix.minigames.core.missions.missions.skywars.MissionSkyWarsCollector1;
import net.fenvolix.minigames.core.missions.missions.skywars.MissionSkyWarsCollector2;
import net.fenvolix.minigames.core.missions.missions.skywars.MissionSkyWarsCollector3;
import net.fenvolix.minigames.core.missions.missions.skywars.MissionSkyWarsKills1;
import net.fenvolix.minigames.core.missions.missions.skywars.MissionSkyWarsKills2;
import net.fenvolix.minigames.core.missions.missions.skywars.MissionSkyWarsKills3;
import net.fenvolix.minigames.core.missions.missions.skywars.MissionSkyWarsModes;
import net.fenvolix.minigames.core.missions.missions.skywars.MissionSkyWarsVotes;
import net.fenvolix.minigames.core.missions.missions.skywars.MissionSkyWarsWinner1;
import net.fenvolix.minigames.core.missions.missions.skywars.MissionSkyWarsWinner2;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeBuilder1;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeEnchanter1;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeEnchanter2;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeGuardian3;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeHero1;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeHero3;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeHoarder2;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeLegend3;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeMiner1;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeRusher2;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeStacker3;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeStriker2;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeStriker3;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeWarrior1;
import net.fenvolix.minigames.core.missions.missions.thebridge.MissionTheBridgeWarrior2;
import net.fenvolix.minigames.core.tab.TabList;
import net.fenvolix.minigames.util.Utils;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

/**
 * Keeps no fields, so every method works only through MinigameCore, Users or the User passed in,
 * and a single instance can serve every player.
 */
public class FenvolixServerType extends AbstractSeverType {

    /**
     * This type needs no setup of its own, so the load hook does nothing; any code added here runs
     * whenever the core invokes onLoad.
     */
    @Override
    public void onLoad() {}

    /**
     * Everything is rebuilt on each call, so the figures shown are those at the moment of sending.
     * The header text is constant, while the footer changes per user and over time.
     */
    @Override
    public void sendTabList(User user) {
        // The space-plus-newline at each end pads the header with an empty row above and below.
        // The string is passed through Utils.color before being placed into JSON.
        final String title = Utils.color(" \n&e&lBlock&6&lCraft\n ");
        // Footer rows in order: the game type name with this user's ping (a ping of 42 shows as
        // "42ms"), the network total from Redis beside the local count taken as the size of
        // Users.getUserList(User.class), an empty row, the server address, a padding row, then
        // whatever getCurrentSale returns, appended last with no trailing newline. Redis is read
        // twice on every call.
        final String subTitle = Utils.color(" \n&6" + MinigameCore.getGameType().getName() + " &e" + user.getPing() + "ms\n"
        + "&e" + MinigameCore.getRedis().getTotal() + " &fplayers &7(" + (Users.getUserList(User.class).size()) + " in this server)\n"
        + "&7\n&6play.blockcraft.example\n \n"
        + MinigameCore.getRedis().getCurrentSale()
        );

        // The colored text is inserted as-is between the quotes of a {"text": ...} object and
        // parsed by ChatSerializer.a. Nothing is escaped, so the pieces, including the game type
        // name and the sale text, must not contain a double quote or backslash if the parsed JSON
        // is to match the intended text.
        final IChatBaseComponent tabTitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + title + "\"}");
        // Built the same way as the header; this component is the one that becomes the footer.
        final IChatBaseComponent tabSubTitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + subTitle + "\"}");
        final PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(tabTitle);

        // The footer has no constructor parameter, so it is set reflectively
        try {
            // TabList.subTitle is used as set(target, value), writing the footer component into
            // this particular packet instance before it is sent.
            TabList.subTitle.set(packet, tabSubTitle);
        } catch (Exception e) {
            // A failure is only printed here, not rethrown, so the caller of sendTabList never
            // learns that the footer was not set.
            e.printStackTrace();
        } finally {
            // Sending in finally means the packet goes out even when setting the footer failed, in
            // which case the player receives the header alone.
            user.sendPacket(packet);
        }
    }

    /**
     * Sends this user a framed block: an empty line, a heading, one line per vote link, and a
     * closing empty line. Nothing is broadcast to other players.
     */
    @Override
    public void sendVotes(User user) {
        user.msg("");
        user.msg(" &f&lVote for BlockCraft");
        // The boxed integers in the list are unboxed into i on each pass. The list alone decides
        // how many links appear and in what order, since nothing else bounds the loop; here that
        // is 1 through 8.
        for (int i : Arrays.asList(1, 2, 3, 4, 5, 6, 7, 8)) {
            // The number serves both as the visible label and as the last path segment of the
            // link. For example, i = 3 gives "#3" followed by a link ending in "/3".
            user.msg("  &e#&l" + i + "&6 vote.blockcraft.example/" + i);
        }
        user.msg("");
    }

    /**
     * Creates a fresh instance of each contract and registers it with the contract handler in list
     * order: The Bridge first, then BedWars, then SkyWars.
     */
    @Override
    public void loadContracts() {
        // Arrays.asList fixes the registration order. Each entry is a new object, so calling this
        // method again registers a second set of instances; what happens to repeats is decided by
        // addActiveContract.
        for (Contract contract : Arrays.asList(
                new TheBridgeCheekyDefenderContract(),
                new TheBridgeWellLikedMinerContract(),
                new TheBridgeFireLordContract(),
                new TheBridgeHerculesContract(),
                new TheBridgeKillerContract(),
                new TheBridgeLightContract(),
                new TheBridgeJackpotContract(),
                new TheBridgeNotTodayContract(),
                new TheBridgeSpeedrunnerContract(),
                new TheBridgeWeaklingContract(),
                new TheBridgeBattleHealerContract(),
                new TheBridgeBullseyeContract(),
                new TheBridgeDishonorTraitorContract(),
                new TheBridgeGoldenBalanceContract(),
                new TheBridgeImmortalContract(),
                new TheBridgeMVPContract(),
                new TheBridgeOnlyObjectiveContract(),
                new TheBridgeStoneWarsContract(),
                new TheBridgeSwapperVoidContract(),
                new TheBridgeVoidContract(),
                new BedwarsWinner1(),
                new BedwarsConsecutiveWinner1(),
                new BedwarsSpeedrunner1(),
                new BedwarsMurderer1(),
                new BedwarsGameBomb1(),
                new BedwarsWorkout1(),
                new BedwarsAggressive1(),
                new BedwarsBreaker1(),
                new BedwarsWinner2(),
                new BedwarsConsecutiveWinner2(),
                new BedwarsSpeedrunner2(),
                new BedwarsMurderer2(),
                new BedwarsSlapper3(),
                new BedwarsFisherman2(),
                new BedwarsInvincible2(),
                new BedwarsWinner3(),
                new BedwarsConsecutiveWinner3(),
                new BedwarsSpeedrunner3(),
                new BedwarsMurderer3(),
                new BedwarsSlumber3(),
                new SkywarPsychoContract(),
                new SkywarsArcherContract(),
                new SkywarsBloodForBloodContract(),
                new SkywarsBuilderContract(),
                new SkywarsCantStopPlayingContract(),
                new SkywarsBuilderContract(),
                new SkywarsCantStopPlayingContract(),
                new SkywarsDiamondsContract(),
                new SkywarsSpeedrunnerContract(),
                new SkywarsNotHardContract(),
                new SkywarsOverpoweredContract(),
                new SkywarsPacifistContract(),
                new SkywarsRusherContract(),
                new SkywarsSlayerContract(),
                new SkywarsTeleporterContract(),
                new SkywarsUnkillableContract(),
                new SkywarsVoidContract(),
                new SkywarsMurdererContract(),
                new SkywarsArchitectContract()
        )) {
            // The handler is fetched from MinigameCore on every pass rather than once, so it must
            // already be non-null when this method starts.
            MinigameCore.getContractHandler().addActiveContract(contract);
        }
        // The sync runs once, after the loop, so it acts on the handler only after the whole batch
        // has been added rather than after each contract.
        MinigameCore.getContractHandler().syncData();
    }

    /**
     * Registers missions in three separate batches, each through addActiveMission: SkyWars first,
     * then The Bridge, then BedWars. Unlike loadContracts, this method ends without any sync call
     * on its handler.
     */
    @Override
    public void loadMissions() {
        // Each game has its own list, so moving an entry between batches changes only its position
        // in the overall registration order, not how it is registered.
        for (Mission mission : Arrays.asList(
                //SkyWars
                new MissionSkyWarsAllOut1(),
                new MissionSkyWarsAllOut3(),
                new MissionSkyWarsBow1(),
                new MissionSkyWarsBow2(),
                new MissionSkyWarsCollector1(),
                new MissionSkyWarsCollector2(),
                new MissionSkyWarsCollector3(),
                new MissionSkyWarsKills1(),
                new MissionSkyWarsKills2(),
                new MissionSkyWarsKills3(),
                new MissionSkyWarsWinner1(),
                new MissionSkyWarsWinner2(),
                new MissionSkyWarsVotes(),
                new MissionSkyWarsModes()
        )) {
            // Adding happens one mission at a time, and the handler is looked up through
            // MinigameCore on each pass, as in loadContracts.
            MinigameCore.getMissionHandler().addActiveMission(mission);
        }
        // This batch starts only after every SkyWars mission has been added, so The Bridge
        // missions always follow them in registration order.
        for (Mission mission : Arrays.asList(
                //The Bridge
                new MissionTheBridgeWarrior1(),
                new MissionTheBridgeWarrior2(),
                new MissionTheBridgeMiner1(),
                new MissionTheBridgeEnchanter1(),
                new MissionTheBridgeEnchanter2(),
                new MissionTheBridgeBuilder1(),
                new MissionTheBridgeRusher2(),
                new MissionTheBridgeHero1(),
                new MissionTheBridgeHoarder2(),
                new MissionTheBridgeStriker2(),
                new MissionTheBridgeLegend3(),
                new MissionTheBridgeStacker3(),
                new MissionTheBridgeGuardian3(),
                new MissionTheBridgeStriker3(),
                new MissionTheBridgeHero3()
        )) {
            // Same call as in the first batch; the order within the list is the order of the
            // addActiveMission calls.
            MinigameCore.getMissionHandler().addActiveMission(mission);
        }
        // The BedWars batch is registered last, after both other games.
        for (Mission mission : Arrays.asList(
                //BedWars
                new MissionBedWarsKills1(),
                new MissionBedWarsKills2(),
                new MissionBedWarsKills3(),
                new MissionBedWarsUtility1(),
                new MissionBedWarsUtility2(),
                new MissionBedWarsWinner1(),
                new MissionBedWarsAllOut1(),
                new MissionBedWarsAllOut3(),
                new MissionBedWarsBow1(),
                new MissionBedWarsBow2(),
                new MissionBedWarsCollector1(),
                new MissionBedWarsCollector2(),
                new MissionBedWarsCollector3(),
                new MissionBedWarsVotes()
        )) {
            // This is the final registration step. Nothing runs after it in this method, so any
            // follow-up on the mission handler is left to whatever calls loadMissions.
            MinigameCore.getMissionHandler().addActiveMission(mission);
        }
    }
}
