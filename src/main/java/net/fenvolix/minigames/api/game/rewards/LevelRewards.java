/*
 * Defines the fixed table of per-level rewards from LEVEL_1 to LEVEL_100, plus EXTRA_ entries
 * whose ids lie above that range. Each entry holds a reward kind, a type string whose meaning
 * depends on that kind, and an amount. Numeric ids come from the constant names, and getById maps
 * them back; the Gson adapter in this package uses that mapping to store claimed rewards. getDesc
 * turns an entry into display lines. The static lookups find entries by level, bracket color or id
 * by scanning the cached values array.
 */
package net.fenvolix.minigames.api.game.rewards;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.game.rewards.color.LevelBracketColor;
import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.md_5.bungee.api.ChatColor;

public enum LevelRewards implements Identifiable {

    /**
     * How the type string is read depends on the reward kind: a rarity name for LOOTBOX, one game
     * name or several joined by ':' for COINS, minutes and booster value joined by ':' for
     * PERSONAL_BOOSTERS, and a LevelColor constant name for LEVEL_COLOR.
     */
    LEVEL_1(RewardType.LOOTBOX, "DEFAULT", 1),
    LEVEL_2(RewardType.LOOTBOX, "DEFAULT", 1),
    LEVEL_3(RewardType.COINS, "BEDWARS", 200),
    LEVEL_4(RewardType.COINS, "SKYWARS", 200),
    LEVEL_5(RewardType.LEVEL_COLOR, "COLOR_1", 1),
    LEVEL_6(RewardType.COINS, "BEDWARS", 250),
    LEVEL_7(RewardType.COINS, "SKYWARS", 250),
    LEVEL_8(RewardType.LOOTBOX, "TIER_1", 1),
    LEVEL_9(RewardType.COINS, "BEDWARS:SKYWARS", 500),
    LEVEL_10(RewardType.LEVEL_COLOR, "COLOR_2", 1),
    LEVEL_11(RewardType.COINS, "BEDWARS", 350),
    LEVEL_12(RewardType.COINS, "SKYWARS", 350),
    LEVEL_13(RewardType.PERSONAL_BOOSTERS, "30:2.5", 1),
    LEVEL_14(RewardType.COINS, "BEDWARS:SKYWARS", 750),
    LEVEL_15(RewardType.LEVEL_COLOR, "COLOR_3", 1),
    LEVEL_16(RewardType.COINS, "BEDWARS", 500),
    LEVEL_17(RewardType.COINS, "SKYWARS", 500),
    LEVEL_18(RewardType.LOOTBOX, "TIER_2", 1),
    LEVEL_19(RewardType.COINS, "BEDWARS:SKYWARS", 750),
    LEVEL_20(RewardType.LEVEL_COLOR, "COLOR_4", 1),
    LEVEL_21(RewardType.COINS, "BEDWARS", 750),
    LEVEL_22(RewardType.COINS, "SKYWARS", 750),
    LEVEL_23(RewardType.PERSONAL_BOOSTERS, "30:2.5", 1),
    LEVEL_24(RewardType.COINS, "BEDWARS:SKYWARS", 750),
    LEVEL_25(RewardType.LEVEL_COLOR, "COLOR_5", 1),
    LEVEL_26(RewardType.COINS, "BEDWARS", 1000),
    LEVEL_27(RewardType.COINS, "SKYWARS", 1000),
    LEVEL_28(RewardType.LOOTBOX, "TIER_4", 1),
    LEVEL_29(RewardType.COINS, "BEDWARS:SKYWARS", 1000),
    LEVEL_30(RewardType.LEVEL_COLOR, "COLOR_6", 1),
    LEVEL_31(RewardType.COINS, "BEDWARS", 1500),
    LEVEL_32(RewardType.COINS, "SKYWARS", 1500),
    LEVEL_33(RewardType.LOOTBOX, "TIER_3", 1),
    LEVEL_34(RewardType.COINS, "BEDWARS:SKYWARS", 1000),
    LEVEL_35(RewardType.LEVEL_COLOR, "COLOR_7", 1),
    LEVEL_36(RewardType.COINS, "BEDWARS", 2500),
    LEVEL_37(RewardType.COINS, "SKYWARS", 2500),
    LEVEL_38(RewardType.LOOTBOX, "TIER_3", 1),
    LEVEL_39(RewardType.COINS, "BEDWARS:SKYWARS", 2000),
    LEVEL_40(RewardType.LEVEL_COLOR, "COLOR_8", 1),
    LEVEL_41(RewardType.COINS, "BEDWARS", 5000),
    LEVEL_42(RewardType.COINS, "SKYWARS", 5000),
    LEVEL_43(RewardType.PERSONAL_BOOSTERS, "30:4", 1),
    LEVEL_44(RewardType.COINS, "BEDWARS:SKYWARS", 5000),
    LEVEL_45(RewardType.LEVEL_COLOR, "COLOR_9", 1),
    LEVEL_46(RewardType.COINS, "BEDWARS", 7500),
    LEVEL_47(RewardType.COINS, "SKYWARS", 7500),
    LEVEL_48(RewardType.LOOTBOX, "DEFAULT", 1),
    LEVEL_49(RewardType.COINS, "BEDWARS:SKYWARS", 7500),
    LEVEL_50(RewardType.LEVEL_COLOR, "COLOR_10", 1),
    LEVEL_51(RewardType.LOOTBOX, "TIER_5", 1),
    LEVEL_52(RewardType.LOOTBOX, "TIER_1", 2),
    LEVEL_53(RewardType.LOOTBOX, "TIER_1", 2),
    LEVEL_54(RewardType.LOOTBOX, "TIER_1", 2),
    LEVEL_55(RewardType.LOOTBOX, "TIER_3", 3),
    LEVEL_56(RewardType.LOOTBOX, "TIER_1", 2),
    LEVEL_57(RewardType.LOOTBOX, "TIER_1", 2),
    LEVEL_58(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_59(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_60(RewardType.LEVEL_COLOR, "COLOR_11", 1),
    LEVEL_61(RewardType.LOOTBOX, "TIER_4", 2),
    LEVEL_62(RewardType.LOOTBOX, "TIER_1", 2),
    LEVEL_63(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_64(RewardType.LOOTBOX, "TIER_1", 2),
    LEVEL_65(RewardType.LOOTBOX, "TIER_2", 2),
    LEVEL_66(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_67(RewardType.LOOTBOX, "TIER_1", 2),
    LEVEL_68(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_69(RewardType.LOOTBOX, "TIER_5", 1),
    LEVEL_70(RewardType.COINS, "BEDWARS:SKYWARS", 7500),
    LEVEL_71(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_72(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_73(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_74(RewardType.LOOTBOX, "TIER_2", 2),
    LEVEL_75(RewardType.LEVEL_COLOR, "COLOR_12", 2),
    LEVEL_76(RewardType.PERSONAL_BOOSTERS, "60:2.5", 2),
    LEVEL_77(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_78(RewardType.LOOTBOX, "TIER_2", 2),
    LEVEL_79(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_80(RewardType.LOOTBOX, "DEFAULT", 3),
    LEVEL_81(RewardType.LOOTBOX, "TIER_2", 2),
    LEVEL_82(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_83(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_84(RewardType.LOOTBOX, "TIER_2", 2),
    LEVEL_85(RewardType.LOOTBOX, "TIER_3", 3),
    LEVEL_86(RewardType.LOOTBOX, "TIER_3", 2),
    LEVEL_87(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_88(RewardType.LOOTBOX, "TIER_3", 2),
    LEVEL_89(RewardType.LOOTBOX, "TIER_4", 2),
    LEVEL_90(RewardType.PERSONAL_BOOSTERS, "60:2.5", 2),
    LEVEL_91(RewardType.LOOTBOX, "TIER_4", 2),
    LEVEL_92(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_93(RewardType.LOOTBOX, "TIER_2", 2),
    LEVEL_94(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_95(RewardType.PERSONAL_BOOSTERS, "60:2.5", 1),
    LEVEL_96(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_97(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_98(RewardType.LOOTBOX, "DEFAULT", 2),
    LEVEL_99(RewardType.LOOTBOX, "TIER_4", 2),
    LEVEL_100(RewardType.LEVEL_COLOR, "COLOR_13", 1),
    /**
     * EXTRA_ entries carry their id as the second name segment, so this one has id 1001.
     * getLevelRewards leaves them out, and getDesc has no BRACKET_COLOR branch, so they describe
     * as "No Reward".
     */
    EXTRA_1001_VOTE_BRACKET(RewardType.BRACKET_COLOR, "COLOR_VOTE", 1),
    EXTRA_1002_HALLOWEEN_BRACKET(RewardType.BRACKET_COLOR, "COLOR_HALLOWEEN", 1);

    /**
     * values() returns a new array on every call, so one copy is kept for the lookups below;
     * writing into this public array would change what every lookup sees.
     */
    public final static LevelRewards[] CACHE = values();
    public static LevelRewards[] LEVEL_REWARDS;

    /**
     * Tries the LEVEL_ name first, where valueOf throws IllegalArgumentException if no such
     * constant exists, then takes the first constant whose name starts with "EXTRA_" plus the id.
     * For example, 42 gives LEVEL_42, 1002 gives EXTRA_1002_HALLOWEEN_BRACKET, and 500 finds
     * neither and returns null.
     */
    public static LevelRewards getById(int id) {
        try {
            return valueOf("LEVEL_" + id);
        } catch (IllegalArgumentException ignored) {
        }
        return Arrays.stream(CACHE).filter(levelRewards -> levelRewards.name().startsWith("EXTRA_" + id)).findFirst().orElse(null);
    }

    private final RewardType rewardType;
    private final String type;
    private final int amount;
    private Integer id;

    @Override
    public int getId() {
        if (this.id == null) {
            // Takes the segment after the first underscore, so LEVEL_42 gives 42 and
            // EXTRA_1001_VOTE_BRACKET gives 1001, and getById(getId()) returns the same constant;
            // the result is kept so the name is parsed only once.
            this.id = Integer.parseInt(this.name().split("_")[1]);
        }
        return id;
    }

    /**
     * Returns lore lines built from the reward kind, type and amount. Kinds without a branch, and
     * COINS entries whose single game name does not resolve, fall through to the one "No Reward"
     * line at the end.
     */
    public String[] getDesc() {
        if (getRewardType() == RewardType.LOOTBOX) {
            try {
                // If the upper-cased type names no Rarity constant, valueOf throws and the catch
                // block returns a plain grey line. DEFAULT omits the rarity display name, so
                // LEVEL_58 reads "2x Loot Box" after the rarity color.
                Rarity rarity = Rarity.valueOf(getType().toUpperCase());
                return new String[]{
                        ChatColor.DARK_GRAY + "▪ " + rarity.getColor() + getAmount() + "x " + (rarity != Rarity.DEFAULT ? rarity.getDisplayName() + " " : "") + RewardType.LOOTBOX.getName()

                };
            } catch (IllegalArgumentException ignored) {
                return new String[]{ChatColor.DARK_GRAY + "▪ &7" + getAmount() + "x &7" + RewardType.LOOTBOX.getName()};
            }
        } else if (getRewardType() == RewardType.COINS) {
            // Yields one line per game, each with the full amount, so LEVEL_9 shows 500 coins for
            // each of its two games. Names that GameType.fromName does not resolve are skipped,
            // which can leave the array empty.
            if (getType().contains(":")) {
                List<String> coins = new ArrayList<>();
                for (String games : getType().split(":")) {
                    GameType gameType = GameType.fromName(games.toUpperCase());
                    if (gameType != null) {
                        coins.add(ChatColor.DARK_GRAY + "▪ &6" + getAmount() + " " + gameType.getName() + " Coins");
                    }
                }
                return coins.toArray(new String[0]);
            } else {
                // An unresolved single game name returns nothing here and falls through to "No
                // Reward".
                GameType gameType = GameType.fromName(getType().toUpperCase());
                if (gameType != null) {
                    return new String[]{
                            ChatColor.DARK_GRAY + "▪ &6" + getAmount() + " " + gameType.getName() + " Coins"
                    };
                }
            }
        } else if (getRewardType() == RewardType.PERSONAL_BOOSTERS) {
            // Reads the type as minutes:value and needs the ':', so "30:2.5" with amount 1 reads
            // "1x 2.5 Personal Booster (30 min)".
            return new String[]{
                    ChatColor.DARK_GRAY + "▪ &6" + getAmount() + "x " + getType().split(":")[1] + " Personal Booster (" + getType().split(":")[0] + " min)"
            };
        } else if (getRewardType() == RewardType.LEVEL_COLOR) {
            // Unlike the loot box branch, an unknown color name is not caught here, so the
            // IllegalArgumentException reaches the caller.
            LevelColor color = LevelColor.valueOf(getType().toUpperCase());
            return new String[]{
                    ChatColor.DARK_GRAY + "▪ " + color.getColor() + color.getName() + " &7Level Color"
            };
        }
        return new String[]{
                ChatColor.RED + "No Reward"
        };
    }

    LevelRewards(RewardType rewardType, String type, int amount) {
        this.rewardType = rewardType;
        this.type = type;
        this.amount = amount;
    }

    public RewardType getRewardType() {
        return rewardType;
    }

    public String getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * Keeps only LEVEL_ entries, in declaration order, so the 100 level constants come back in a
     * new array on each call, with LEVEL_1 at index 0.
     */
    public static LevelRewards[] getLevelRewards() {
        List<LevelRewards> levelRewards = new ArrayList<>();
        for (LevelRewards rewards : CACHE) {
            if (rewards.name().startsWith("LEVEL_")) {
                levelRewards.add(rewards);
            }
        }
        return levelRewards.toArray(new LevelRewards[0]);
    }

    /**
     * Matches on a substring of the constant name and returns the first match in declaration
     * order, LEVEL_ entries included. Returns null when no name contains the bracket's name, and
     * hasBracketColor relies on that null.
     */
    public static LevelRewards fromBracket(LevelBracketColor color) {
        for (LevelRewards rewards : CACHE) {
            if (rewards.name().contains(color.name())) {
                return rewards;
            }
        }
        return null;
    }

    /**
     * Compares names case-insensitively and returns LEVEL_1 instead of null when nothing matches,
     * so level 0 or 101 yields LEVEL_1.
     */
    public static LevelRewards fromLevel(int level) {
        for (LevelRewards rewards : CACHE) {
            if (rewards.name().equalsIgnoreCase("LEVEL_" + level)) {
                return rewards;
            }
        }
        return LevelRewards.LEVEL_1;
    }

    /**
     * The name is the display label; only LOOTBOX sets one, and the other kinds get an empty
     * string through the no-argument constructor.
     */
    public enum RewardType {
        LOOTBOX("Loot Box"), COINS, PERSONAL_BOOSTERS, BRACKET_COLOR, LEVEL_COLOR;

        String name;

        RewardType() {
            this("");
        }

        RewardType(String name) {
            this.name = name;
        }

        /**
         * Each enum constant is a single shared instance, so renaming here changes the label
         * everywhere, including the loot box lines in getDesc.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
