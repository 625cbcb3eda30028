package net.fenvolix.minigames.api.user.types;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.util.rank.Rank;
import net.fenvolix.minigames.util.rank.StaffRank;

@SuppressWarnings({"unused", "WeakerAccess"})
public interface RankUser extends User {

    // --------------------------------------------------------------------- //
    //                             Getter and Setter
    // --------------------------------------------------------------------- //
    Rank getRank();

    void setRank(Rank rank);

    StaffRank getStaffRank();

    void setStaffRank(StaffRank rank);

    // --------------------------------------------------------------------- //
    //                             Defaults
    // --------------------------------------------------------------------- //


    /**
     * Checks if the user has a rank above RANK_0
     * (independent from staff rank)
     * @return Is user a donator?
     */
    default boolean isDonator() {
        // Compares ids, so any rank with an id above RANK_0's counts, whatever the staff rank.
        // getRank must not be null here.
        return getRank().getId() > Rank.RANK_0.getId();
    }

    default boolean isMedia() {
        // Without a staff rank a user is neither media nor staff. Any staff rank that is not media
        // counts as staff.
        if(getStaffRank() == null) return false;
        return getStaffRank().isMedia();
    }

    default boolean isStaff() {
        if(getStaffRank() == null) return false;
        return !getStaffRank().isMedia();
    }

    /**
     * Returns players rank color
     * staffrank has priority over normal rank
     *
     * @return the players rank color
     */
    default String getRankColor() {
        // A disguised NickUser shows the nick rank's color, ahead of any staff rank.
        if(this instanceof NickUser) {
            final NickUser nickUser = (NickUser)this;
            if(nickUser.isDisguised()) {
                return nickUser.getNickData().getRank().getColor();
            }
        }
        return getRealRankColor();
    }

    /**
     * Returns players rank color
     * staffrank has priority over normal rank
     *
     * @return the players rank color
     */
    default String getRealRankColor() {
        // Order is staff rank, then rank, then gray "&7" when both are null.
        if (getStaffRank() != null) {
            return getStaffRank().getColor();
        } else if (getRank() != null) {
            return getRank().getColor();
        }
        return "&7";
    }

    /**
     * Returns players rank display string
     * staffrank has priority over normal rank
     *
     * @return players rank display string
     */
    default String getRankPrefix() {
        // Disguised users show the disguised rank's name. Unlike getRealRankColor, the prefix
        // methods have no fallback for a null rank.
        if(this instanceof NickUser) {
            final NickUser nickUser = (NickUser)this;
            if(nickUser.isDisguised()) {
                return nickUser.getDisguisedRank().getDisplayname();
            }
        }
        return getRealRankPrefix();
    }

    /**
     * Returns players tablist prefix
     * @return Players rank tablist prefix
     */
    default String getRankTablistPrefix() {
        if(this instanceof NickUser) {
            final NickUser nickUser = (NickUser)this;
            if(nickUser.isDisguised()) {
                return nickUser.getDisguisedRank().getTabName();
            }
        }
        // Staff get their staff name tag; everyone else gets their rank's tab name.
        if (getStaffRank() != null) {
            return getStaffRank().getNameTag();
        } else {
            return getRank().getTabName();
        }
    }

    /**
     * Returns players rank display string
     * staffrank has priority over normal rank
     *
     * @return players rank display string
     */
    default String getRealRankPrefix() {
        if (getStaffRank() != null) {
            return getStaffRank().getDisplayName();
        }
        return getRank().getDisplayname();
    }
}
