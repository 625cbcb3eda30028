/*
 * Holds a user's rank, optional staff rank and clan tag on top of the global user data. Both
 * constructors resolve the rank from its numeric id and fall back to a permission-based lookup
 * when that resolution throws.
 */
package net.fenvolix.minigames.core.users.game.impl;

import net.fenvolix.minigames.core.users.game.GameRankUser;
import net.fenvolix.minigames.util.rank.Rank;
import net.fenvolix.minigames.util.rank.StaffRank;

public class GameRankUserImpl extends GlobalUserImpl implements GameRankUser {

    private Rank rank;
    private StaffRank staffRank;
    private String clanTag;

    public GameRankUserImpl(int userId, String name, int rank, int staffRank) {
        super(userId, name);

        try {
            setRank(Rank.fromId(rank));
        } catch (Exception e) {
            // Any exception from fromId lands here. The permission lookup is handed this partly
            // built object, whose rank is still null at this point.
            setRank(Rank.getRankFromPermission(this));
        }
        // A staff id of zero or below means no staff rank, so the field stays null.
        if (staffRank > 0) {
            setStaffRank(StaffRank.fromId(staffRank));
        }
    }

    public GameRankUserImpl(int userId, String name, int rank, int staffRank, String clanTag) {
        super(userId, name);

        try {
            setRank(Rank.fromId(rank));
        } catch (Exception e) {
            setRank(Rank.getRankFromPermission(this));
        }
        if (staffRank > 0) {
            setStaffRank(StaffRank.fromId(staffRank));
        }
        // Only this constructor sets a clan tag; the other leaves it null.
        setClanTag(clanTag);
    }


    @Override
    public Rank getRank() {
        return rank;
    }

    @Override
    public StaffRank getStaffRank() {
        return staffRank;
    }

    @Override
    public String getClanTag() {
        return clanTag;
    }

    @Override
    public void setRank(Rank rank) {
        this.rank = rank;
    }

    @Override
    public void setStaffRank(StaffRank staffRank) {
        this.staffRank = staffRank;
    }

    public void setClanTag(String clanTag) {
        this.clanTag = clanTag;
    }
}
