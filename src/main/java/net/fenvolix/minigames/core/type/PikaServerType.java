/*
 * Sets up one server flavour of the minigame core. onLoad overwrites the names, colours, icons and
 * text templates held on shared constants: cosmetic types, rarities, reward tiers, level colours,
 * ranks, staff ranks, rarity amounts, mission rewards, countdowns, boosters and level brackets.
 * Other code reading those constants then sees these values. The other overrides act per player or
 * while missions load: sendTabList builds the player-list header and footer, sendVotes prints the
 * vote links, and loadMissions registers the SkyWars and BedWars missions with the core's mission
 * handler through addMission.
 */
package net.fenvolix.minigames.core.type;

import java.util.Arrays;

import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.cosmetic.RarityAmount;
import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.api.game.rewards.LevelRewards;
import net.fenvolix.minigames.api.game.rewards.color.LevelBracketColor;
import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.AbstractSeverType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.countdowns.announce.CountdownType;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.type.MissionRewardType;
import net.fenvolix.minigames.core.missions.missions.bedwars.pika.MissionBedWarsAllRoundWeekly;
import net.fenvolix.minigames.core.missions.missions.bedwars.pika.MissionBedWarsChampionDaily;
import net.fenvolix.minigames.core.missions.missions.bedwars.pika.MissionBedWarsChaoticWeekly;
import net.fenvolix.minigames.core.missions.missions.bedwars.pika.MissionBedWarsCollectorDaily;
import net.fenvolix.minigames.core.missions.missions.bedwars.pika.MissionBedWarsGrindWeekly;
import net.fenvolix.minigames.core.missions.missions.bedwars.pika.MissionBedWarsKillerDaily;
import net.fenvolix.minigames.core.missions.missions.bedwars.pika.MissionBedWarsRichmanWeekly;
import net.fenvolix.minigames.core.missions.missions.bedwars.pika.MissionBedWarsRusherDaily;
import net.fenvolix.minigames.core.missions.missions.bedwars.pika.MissionBedWarsSleepWalkerDaily;
import net.fenvolix.minigames.core.missions.missions.bedwars.pika.MissionBedWarsVotes;
import net.fenvolix.minigames.core.missions.missions.bedwars.pika.MissionBedWarsWinnerDaily;
import net.fenvolix.minigames.core.missions.missions.skywars.pika.MissionSkyWarsChampionDaily;
import net.fenvolix.minigames.core.missions.missions.skywars.pika.MissionSkyWarsChaoticWeekly;
import net.fenvolix.minigames.core.missions.missions.skywars.pika.MissionSkyWarsCrazyDaily;
import net.fenvolix.minigames.core.missions.missions.skywars.pika.MissionSkyWarsGrindWeekly;
import net.fenvolix.minigames.core.missions.missions.skywars.pika.MissionSkyWarsKillerDaily;
import net.fenvolix.minigames.core.missions.missions.skywars.pika.MissionSkyWarsManiacDaily;
import net.fenvolix.minigames.core.missions.missions.skywars.pika.MissionSkyWarsRichmanWeekly;
import net.fenvolix.minigames.core.missions.missions.skywars.pika.MissionSkyWarsRumbleWeekly;
import net.fenvolix.minigames.core.missions.missions.skywars.pika.MissionSkyWarsRusherDaily;
import net.fenvolix.minigames.core.missions.missions.skywars.pika.MissionSkyWarsVotes;
import net.fenvolix.minigames.core.missions.missions.skywars.pika.MissionSkyWarsWinnerDaily;
import net.fenvolix.minigames.core.tab.TabList;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.rank.Rank;
import net.fenvolix.minigames.util.rank.StaffRank;
import net.md_5.bungee.api.ChatColor;
import net.minecraft.server.v1_8_R3.IChatBaseComponent;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.Color;
import org.bukkit.Material;

/**
 * Each override fills a hook of AbstractSeverType; nothing here keeps instance state, and every
 * change lands on static or enum-style constants.
 */
public class PikaServerType extends AbstractSeverType {

    /**
     * Order matters here: the rarity block has to run before the reward-tier loop, because the
     * loop copies each rarity's colour, display name and plain colour into the matching tier. If
     * the loop ran first, tiers would get whatever values the rarities held before this method.
     */
    @Override
    public void onLoad() {
        // Cosmetics
        CosmeticType.WIN_EFFECTS.setName("Victory Dances");
        // Only the display names change; the constants themselves stay the same, so any code
        // holding them keeps working.
        CosmeticType.PROJECTILE_PARTICLES.setName("Projectile Trails");
        CosmeticType.FIREBALL_TRAIL.setName("Fireball Trails");
        CosmeticType.KILL_EFFECT.setName("Kill Animations");
        CosmeticType.MORPHS.setName("Disguises");
        CosmeticType.BED_DESTROY.setName("Bed Destroy Animations");

        // Rarities
        Rarity.TIER_1.setColor("&b");
        // TIER_1 keeps the display name it already had, since only its colour and firework colour
        // are set. Each RGB component given to Color.fromRGB must lie in 0 to 255.
        Rarity.TIER_1.setFireworkColor(Color.fromRGB(3, 202, 252));

        Rarity.TIER_2.setColor("&a");
        Rarity.TIER_2.setDisplayName("Epic");
        Rarity.TIER_2.setFireworkColor(Color.fromRGB(3, 252, 49));

        Rarity.TIER_3.setColor("&e");
        Rarity.TIER_3.setDisplayName("Unique");
        Rarity.TIER_3.setFireworkColor(Color.fromRGB(252, 240, 3));

        Rarity.TIER_4.setColor("&9&l");
        // Tiers 4 and 5 use a bold colour ("&9&l"), so their plain colour holds the same colour
        // code without the bold "&l". Tiers 1 to 3 set no plain colour here and keep their earlier
        // value.
        Rarity.TIER_4.setPlainColor("&9");
        Rarity.TIER_4.setDisplayName("Crazy");
        Rarity.TIER_4.setFireworkColor(Color.fromRGB(3, 65, 252));

        Rarity.TIER_5.setColor("&4&l");
        Rarity.TIER_5.setPlainColor("&4");
        Rarity.TIER_5.setDisplayName("Godly");
        Rarity.TIER_5.setFireworkColor(Color.fromRGB(135, 0, 0));


        // Reward tiers
        for (RewardTier tier : RewardTier.CACHE) {
            // Rarity.getById can return null when no rarity shares the tier's id; such tiers are
            // left unchanged.
            Rarity rarity = Rarity.getById(tier.getId());
            // The EVENT tier is skipped even when a rarity with its id exists, so it keeps its own
            // colour and name.
            if (rarity != null && tier != RewardTier.EVENT) {
                tier.setColor(rarity.getColor());
                tier.setName(rarity.getDisplayName());
                tier.setPlainColor(rarity.getPlainColor());
            }
        }

        // Level colors
        LevelColor.DEFAULT.setColor("&f");
        LevelColor.DEFAULT.setName("White");
        // The byte is the legacy item data value that picks the dye shade matching the colour
        // name. The bold variants below use wool blocks instead, so the menu can tell bold from
        // plain.
        LevelColor.DEFAULT.setIcon(new ItemBuilder(Material.INK_SACK, 1, (byte) 15));
        LevelColor.COLOR_1.setColor("&a");
        LevelColor.COLOR_1.setName("Green");
        LevelColor.COLOR_1.setIcon(new ItemBuilder(Material.INK_SACK, 1, (byte) 10));
        LevelColor.COLOR_2.setColor("&b");
        LevelColor.COLOR_2.setName("Aqua");
        LevelColor.COLOR_2.setIcon(new ItemBuilder(Material.INK_SACK, 1, (byte) 12));
        LevelColor.COLOR_3.setColor("&d");
        LevelColor.COLOR_3.setName("Pink");
        LevelColor.COLOR_3.setIcon(new ItemBuilder(Material.INK_SACK, 1, (byte) 9));
        LevelColor.COLOR_4.setColor("&6");
        LevelColor.COLOR_4.setName("Orange");
        LevelColor.COLOR_4.setIcon(new ItemBuilder(Material.INK_SACK, 1, (byte) 14));
        LevelColor.COLOR_5.setColor("&e");
        LevelColor.COLOR_5.setName("Yellow");
        LevelColor.COLOR_5.setIcon(new ItemBuilder(Material.INK_SACK, 1, (byte) 11));
        LevelColor.COLOR_6.setColor("&c");
        LevelColor.COLOR_6.setName("Red");
        LevelColor.COLOR_6.setIcon(new ItemBuilder(Material.INK_SACK, 1, (byte) 1));
        LevelColor.COLOR_7.setColor("&f&l");
        LevelColor.COLOR_7.setName("White Bold");
        LevelColor.COLOR_7.setIcon(new ItemBuilder(Material.WOOL, 1, (byte) 0));
        LevelColor.COLOR_8.setColor("&a&l");
        LevelColor.COLOR_8.setName("Green Bold");
        LevelColor.COLOR_8.setIcon(new ItemBuilder(Material.WOOL, 1, (byte) 5));
        LevelColor.COLOR_9.setColor("&b&l");
        LevelColor.COLOR_9.setName("Aqua Bold");
        LevelColor.COLOR_9.setIcon(new ItemBuilder(Material.WOOL, 1, (byte) 3));
        LevelColor.COLOR_10.setColor("&d&l");
        LevelColor.COLOR_10.setName("Pink Bold");
        LevelColor.COLOR_10.setIcon(new ItemBuilder(Material.WOOL, 1, (byte) 6));
        LevelColor.COLOR_11.setColor("&6&l");
        LevelColor.COLOR_11.setName("Orange Bold");
        LevelColor.COLOR_11.setIcon(new ItemBuilder(Material.WOOL, 1, (byte) 1));
        LevelColor.COLOR_12.setColor("&e&l");
        LevelColor.COLOR_12.setName("Yellow Bold");
        LevelColor.COLOR_12.setIcon(new ItemBuilder(Material.WOOL, 1, (byte) 4));
        LevelColor.COLOR_13.setColor("&c&l");
        LevelColor.COLOR_13.setName("Red Bold");
        LevelColor.COLOR_13.setIcon(new ItemBuilder(Material.WOOL, 1, (byte) 14));


        // Level rewards
        LevelRewards.RewardType.LOOTBOX.setName("Mystery Box");

        // User ranks
        Rank.RANK_1.setDisplayname("&8<&a&lVIP&8>&2 ");
        // Each rank gets a chat display name wrapped in dark-gray "&8<" and ">" brackets, plus a
        // name tag and a tab-list prefix without the brackets. The trailing colour code and space
        // colour the player name that follows and keep it apart from the prefix.
        Rank.RANK_1.setName("VIP");
        Rank.RANK_1.setNameTag("&a&lVIP&2 ");
        Rank.RANK_1.setTabName("&a&lVIP&2 ");
        Rank.RANK_1.setColor("&a");

        Rank.RANK_2.setDisplayname("&8<&b&lElite&8>&3 ");
        Rank.RANK_2.setName("Elite");
        Rank.RANK_2.setNameTag("&b&lElite&3 ");
        Rank.RANK_2.setTabName("&b&lElite&3 ");
        Rank.RANK_2.setColor("&b");

        Rank.RANK_3.setDisplayname("&8<&6&lTitan&8>&e ");
        Rank.RANK_3.setName("Titan");
        Rank.RANK_3.setNameTag("&6&lTitan&e ");
        Rank.RANK_3.setTabName("&6&lTitan&e ");
        Rank.RANK_3.setColor("&6");

        Rank.RANK_4.setDisplayname("&8<&4&lChampion&8>&c ");
        Rank.RANK_4.setName("Champion");
        Rank.RANK_4.setNameTag("&4&lChampion&c ");
        Rank.RANK_4.setTabName("&4&lChampion&c ");
        Rank.RANK_4.setColor("&4");


        // Staff ranks
        StaffRank.TWITCH.setDisplayName("&8<&5&lTwitch&8>&d ");
        StaffRank.TWITCH.setNameTag("&5&lTwitch&d ");
        StaffRank.TWITCH.setColor("&5");

        StaffRank.YOUTUBER.setDisplayName("&8<&f&lYou&c&lTube&8>&c ");
        StaffRank.YOUTUBER.setNameTag("&lYou&c&lTube&f ");
        StaffRank.YOUTUBER.setColor("&c");

        StaffRank.PARTNER.setDisplayName("&8<&e&lPartner&8>&e ");
        StaffRank.PARTNER.setNameTag("&e&lPartner&f ");
        StaffRank.PARTNER.setColor("&e");

        StaffRank.MEDIA.setDisplayName("&8<&c&lMedia&8>&c ");
        StaffRank.MEDIA.setNameTag("&c&lMedia&f ");
        StaffRank.MEDIA.setColor("&c");

        StaffRank.TRIAL.setDisplayName("&8<&b&lTrial&8>&b ");
        StaffRank.TRIAL.setNameTag("&b&lTrial&b ");
        StaffRank.TRIAL.setColor("&b");

        StaffRank.HELPER.setDisplayName("&8<&9&lHelper&8>&9 ");
        StaffRank.HELPER.setNameTag("&9&lHelper&9 ");
        StaffRank.HELPER.setColor("&9");

        StaffRank.MODERATOR.setDisplayName("&8<&2&lModerator&8>&2 ");
        StaffRank.MODERATOR.setNameTag("&2&lModerator&2 ");
        StaffRank.MODERATOR.setColor("&2");

        StaffRank.SRMOD.setDisplayName("&8<&3&lSr Mod&8>&3 ");
        StaffRank.SRMOD.setNameTag("&3&lSr Mod&3 ");
        StaffRank.SRMOD.setColor("&3");

        StaffRank.DEVELOPER.setDisplayName("&8<&c&lDeveloper&8>&c ");
        StaffRank.DEVELOPER.setNameTag("&c&lDeveloper&c ");
        StaffRank.DEVELOPER.setColor("&c");

        StaffRank.ADMIN.setDisplayName("&8<&c&lAdmin&8>&c ");
        StaffRank.ADMIN.setNameTag("&c&lAdmin&c ");
        StaffRank.ADMIN.setColor("&c");

        StaffRank.MANAGER.setDisplayName("&8<&c&lManager&8>&4 ");
        StaffRank.MANAGER.setNameTag("&c&lManager&4 ");
        StaffRank.MANAGER.setColor("&c");

        StaffRank.OWNER.setDisplayName("&8<&4&lOwner&8>&4 ");
        StaffRank.OWNER.setNameTag("&4&lOwner&4 ");
        StaffRank.OWNER.setColor("&4");


        // Rarity amount
        RarityAmount.DEFAULT.set(3, 2, 1, 1, 1);
        RarityAmount.COMMON.set(2, 2, 2, 1, 1);
        RarityAmount.RARE.set(1, 2, 2, 2, 1);
        RarityAmount.EPIC.set(0, 2, 3, 2, 1);
        RarityAmount.LEGENDARY.set(0, 0, 0, 4, 3);
        RarityAmount.MYTHICAL.set(0, 0, 0, 0, 7);

        // Reward types
        MissionRewardType.COINS.setColor(ChatColor.GREEN);
        MissionRewardType.COINS.setColor(ChatColor.GREEN);
        // The tiered box names and colours follow the rarities set above: TIER2 is "Epic" in green
        // like Rarity.TIER_2's "&a", and TIER3 is "Unique" in yellow like "&e". TIER1's aqua
        // matches TIER_1's "&b".
        MissionRewardType.RANDOM_LOOTBOX.setName("Mystery Box");
        MissionRewardType.RANDOM_LOOTBOX.setColor(ChatColor.WHITE);
        MissionRewardType.TIER1_LOOTBOX.setName("Common Mystery Box");
        MissionRewardType.TIER1_LOOTBOX.setColor(ChatColor.AQUA);
        MissionRewardType.TIER2_LOOTBOX.setName("Epic Mystery Box");
        MissionRewardType.TIER2_LOOTBOX.setColor(ChatColor.GREEN);
        MissionRewardType.TIER3_LOOTBOX.setName("Unique Mystery Box");
        MissionRewardType.TIER3_LOOTBOX.setColor(ChatColor.YELLOW);

        // Countdowns
        CountdownType.STARTING.setMessage("&7The game will start in &e&l%s&7.");

        // Booster types
        BoosterCurrencyType.LOOTBOX.setName("Mystery Box");
        // Each array element is one lore line, and the empty strings give blank spacer lines.
        // Tokens in braces such as {multiplier}, {gamemode}, {receiver}, {duration} and {store}
        // stay literal here, and nothing in this file replaces them.
        BoosterCurrencyType.LOOTBOX.setDesc(new String[]{"", "&7Activate a &6&lx{multiplier} &6 Lootbox booster", "&7on the gamemode {gamemode}!", "{receiver}", "&6x{multiplier} &7chance of receiving a lootbox", "&7for &a{duration} &7long!", ""});
        BoosterCurrencyType.LOOTBOX.setDescGlobal(new String[]{"&7Boosters doubles the chances of", "&7every user on a gamemode to receive a lootbox.", "&7And you will earn coins for every", "&7player that tips you!", "", "&7➟ Buy your boosters at &a{store}&7."});
        BoosterCurrencyType.LOOTBOX.setDescPersonal(new String[]{"&7Personal boosters double the chance", "&7of you receiving a lootbox.", "&7You can get personal boosters by", "&7completing quests, or by voting.", "", "&7➟ Buy your boosters at &a{store}&7."});

        // LevelBracket
        LevelBracketColor.VOTE_BRACKET.setIcon(new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvOTY0ZjI1Y2ZmZjc1NGYyODdhOTgzOGQ4ZWZlMDM5OTgwNzNjMjJkZjdhOWQzMDI1YzQyNWUzZWQ3ZmY1MmMyMCJ9fX0="));
        LevelBracketColor.VOTE_BRACKET.setColor("&b");
        LevelBracketColor.VOTE_BRACKET.setName("Vote Blue Brackets");
        LevelBracketColor.HALLOWEEN_BRACKET.setIcon(new ItemBuilder("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvMjE0MThlOTA5NjFlZWNkZTg3ZmFmOTQ3YTVhMDFjZmJmNWU5Njg0Y2M5ODJhMjUzNGMxMjBiYTJhYzRmYTA2YyJ9fX0="));
        // The Halloween bracket replaces the default left and right bracket characters and carries
        // a second colour as well as the main one.
        LevelBracketColor.HALLOWEEN_BRACKET.setBracketLeft("\uFD3E");
        LevelBracketColor.HALLOWEEN_BRACKET.setBracketRight("\uFD3F");
        LevelBracketColor.HALLOWEEN_BRACKET.setColor("&6");
        LevelBracketColor.HALLOWEEN_BRACKET.setSecondColor("&5");
    }

    @Override
    public void sendTabList(User user) {
        // The header shows the total player count reported through Redis and the name of the
        // current game type. Utils.color runs before the text is embedded in JSON, so the
        // component receives already-translated colour codes.
        String title = Utils.color("\n &ePlaying on &lBlockHaven&e with " + MinigameCore.getRedis().getTotal() + " players \n&7You are connected to &b" + MinigameCore.getGameType().getName() + "\n ");

        // The footer counts only User objects known to this server's Users list, not the network
        // total used in the header, and then appends the current sale text from Redis.
        String subTitle = Utils.color(" \n&7(Currently playing with " + Users.getUserList(User.class).size() + ")\n &7play.server.example\n \n"
                + MinigameCore.getRedis().getCurrentSale());

        // Each string is wrapped as the "text" value of a JSON literal and parsed by the server's
        // chat serializer into a chat component.
        IChatBaseComponent tabTitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + title + "\"}");
        IChatBaseComponent tabSubTitle = IChatBaseComponent.ChatSerializer.a("{\"text\":\"" + subTitle + "\"}");

        // The packet constructor takes only the header, so the footer has to be placed on the
        // packet separately just below.
        PacketPlayOutPlayerListHeaderFooter packet = new PacketPlayOutPlayerListHeaderFooter(tabTitle);

        try {
            // TabList.subTitle sets the footer component on the packet. Any exception is printed
            // rather than thrown, so a failure here leaves a packet that has only a header.
            TabList.subTitle.set(packet, tabSubTitle);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Sending happens in finally, so the player always gets the packet even when setting
            // the footer fails.
            user.sendPacket(packet);
        }
    }

    @Override
    public void sendVotes(User user) {
        user.msg("");
        user.msg("  &b➜ &e&lBlockHaven &c&lVoting &f&lSites");
        user.msg("");
        // Prints seven numbered lines in order, 1 through 7, each with the site number appended to
        // the vote path.
        for (int site : Arrays.asList(1, 2, 3, 4, 5, 6, 7))
            user.msg("  &b&l◆&f vote.server.example/" + site + " &7(Click)");
        user.msg("");
    }

    @Override
    public void loadContracts() {

    }

    @Override
    public void loadMissions() {
        // SkyWars and BedWars each register eleven missions, daily and weekly ones plus a votes
        // mission, in the order listed.
        addMission(
                new MissionSkyWarsWinnerDaily(),
                new MissionSkyWarsKillerDaily(),
                new MissionSkyWarsCrazyDaily(),
                new MissionSkyWarsManiacDaily(),
                new MissionSkyWarsRusherDaily(),
                new MissionSkyWarsGrindWeekly(),
                new MissionSkyWarsRumbleWeekly(),
                new MissionSkyWarsChaoticWeekly(),
                new MissionSkyWarsRichmanWeekly(),
                new MissionSkyWarsChampionDaily(),
                new MissionSkyWarsVotes()
        );

        addMission(
                new MissionBedWarsWinnerDaily(),
                new MissionBedWarsKillerDaily(),
                new MissionBedWarsCollectorDaily(),
                new MissionBedWarsRusherDaily(),
                new MissionBedWarsSleepWalkerDaily(),
                new MissionBedWarsGrindWeekly(),
                new MissionBedWarsAllRoundWeekly(),
                new MissionBedWarsChaoticWeekly(),
                new MissionBedWarsRichmanWeekly(),
                new MissionBedWarsChampionDaily(),
                new MissionBedWarsVotes()
        );
    }

    /**
     * Each mission goes to the core's mission handler with a second argument of 0. The varargs
     * form lets both game groups register in one call each, and passing no missions registers
     * nothing.
     */
    private void addMission(Mission... missions) {
        for (Mission m : missions)
            MinigameCore.getMissionHandler().addActiveMission(m, 0);
    }
}
