package net.fenvolix.minigames.util.rank;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.user.types.core.User;

/**
 * Player (donor) ranks. The id is stored in the `rank` column; the constant name in the nick data.
 * The defaults are the FENVOLIX look (PikaServerType renames them).
 */
@Getter
public enum Rank {

    RANK_0(0, 94, "&7", "Player", "&7", "&7", "&7", null, 0),
    RANK_1(1, 93, "&6", "Bronze", "&8[&6Bronze&8]&6 ", "&6Bronze &f", "&6Bronze &f", "rank.bronze", 1.25),
    RANK_2(2, 92, "&f", "Silver", "&8[&fSilver&8]&f ", "&fSilver &f", "&fSilver &f", "rank.silver", 1.5),
    RANK_3(3, 91, "&e", "Gold", "&8[&eGold&8]&e ", "&eGold &f", "&eGold &f", "rank.gold", 1.75),
    RANK_4(4, 90, "&b", "Diamond", "&8[&bDiamond&8]&b ", "&bDiamond &f", "&bDiamond &f", "rank.diamond", 2.0);

    public static final Rank[] CACHE = values();

    private final int id;
    /** scoreboard team priority; team names ("weight-NAME") sort after the staff ones also as text */
    private final int weight;
    @Setter
    private String color;
    @Setter
    private String name;
    /** chat prefix */
    @Setter
    private String displayname;
    @Setter
    private String nameTag;
    @Setter
    private String tabName;
    private final String permission;
    /** 0 for none */
    private final double coinMultiplier;

    Rank(int id, int weight, String color, String name, String displayname, String nameTag, String tabName, String permission, double coinMultiplier) {
        this.id = id;
        this.weight = weight;
        this.color = color;
        this.name = name;
        this.displayname = displayname;
        this.nameTag = nameTag;
        this.tabName = tabName;
        this.permission = permission;
        this.coinMultiplier = coinMultiplier;
    }

    public static Rank fromId(int rank) {
        for (Rank r : CACHE) if (r.getId() == rank) return r;
        throw new IllegalArgumentException("Unknown rank id " + rank);
    }

    /**
     * @return the highest rank whose permission the user has, RANK_0 if none
     */
    public static Rank getRankFromPermission(User user) {
        Rank userRank = RANK_0;
        for (Rank rank : CACHE) {
            if (rank.getPermission() != null && user.hasPermission(rank.getPermission()) && rank.isAtLeast(userRank)) {
                userRank = rank;
            }
        }
        return userRank;
    }

    /**
     * Rank by name, constant name or first letter (case-insensitive); "random", "-" or "*" for a random rank up to max.
     *
     * @throws IllegalArgumentException if no rank matches
     */
    public static Rank fromName(String input, Rank max) {
        if (input.equalsIgnoreCase("random") || input.equals("-") || input.equals("*")) {
            List<Rank> ranks = new ArrayList<>();
            for (Rank r : CACHE) if (max.isAtLeast(r)) ranks.add(r);
            return ranks.get(ThreadLocalRandom.current().nextInt(ranks.size()));
        }
        if (input.equalsIgnoreCase("player")) return RANK_0;

        for (Rank r : CACHE) {
            if (r.getName().equalsIgnoreCase(input) || r.name().equalsIgnoreCase(input)
                    || (input.length() == 1 && r.getName().toLowerCase().startsWith(input.toLowerCase()))) {
                return r;
            }
        }
        throw new IllegalArgumentException("Unknown rank " + input);
    }

    public boolean isAtLeast(Rank rank) {
        return this.id >= rank.id;
    }
}
