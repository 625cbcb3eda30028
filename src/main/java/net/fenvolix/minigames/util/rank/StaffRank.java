/*
 * Staff and media ranks, each carrying two numeric ids, a weight, colour and prefix strings, and
 * the permission node that grants it. getRankFromPermission checks every rank against a User and
 * keeps the one with the highest id. isAtLeast compares ranks by id, and fromId looks them up by
 * internalId. Neither id follows declaration order: ADMIN has id 11 while DEVELOPER, declared
 * after it, has 10, and PARTNER and MEDIA share id 3. All fields but media have setters, so
 * changes apply to the single shared constant.
 */
package net.fenvolix.minigames.util.rank;

import net.fenvolix.minigames.api.user.types.core.User;

public enum StaffRank {

    YOUTUBER(1, 1, 21, "&4", "YouTuber", "&8[&fYou&cTube&8]&f ", "&fYou&cTube &f", "staff.youtube", true),
    TWITCH(2, 13, 20, "&5", "Twitch", "&8[&5Twitch&8]&5 ", "&5Twitch &f", "staff.twitch", true),
    PARTNER(3, 14, 19, "&e", "Partner", "&8[&ePartner&8]&f ", "&ePartner &f", "staff.partner", true),
    MEDIA(3, 15, 18, "&c", "Media Staff", "&8[&cMedia&8]&f ", "&cMedia &f", "staff.media", true),
    TRIAL(4, 3, 17, "&a", "Trial", "&8[&aTrial&8]&a ", "&aTrial &f", "staff.trial"),
    HELPER(5, 4, 16, "&2", "Helper", "&8[&2Helper&8]&2 ", "&2Helper &f", "staff.helper"),
    JRMOD(6, 5, 15, "&b", "JrMod", "&8[&bJr.Mod&8]&b ", "&bJr.Mod &f", "staff.jrmod"),
    MODERATOR(7, 6, 14, "&3", "Moderator", "&8[&3Moderator&8]&3 ", "&3Moderator &f", "staff.moderator"),
    SRMOD(8, 7, 13, "&9", "SrMod", "&8[&9Sr.Mod&8]&9 ", "&9Sr.Mod &f", "staff.srmod"),
    JR_DEVELOPER(9, 9, 11, "&e", "JrDeveloper", "&8[&eJr.Developer&8]&e ", "&eJr.Dev &f", "staff.jrdeveloper"),
    ADMIN(11, 10, 9, "&c", "Admin", "&8[&cAdmin&8]&c ", "&cAdmin &f", "staff.admin"),
    DEVELOPER(10, 8, 7, "&e", "Developer", "&8[&eDeveloper&8]&e ", "&eDeveloper &f", "staff.developer"),
    MANAGER(12, 11, 5, "&c", "Manager", "&8[&cManager&8]&c ", "&cManager &f", "staff.manager"),
    OWNER(13, 12, 1, "&6", "Owner", "&8[&6Owner&8]&6 ", "&6Owner &f", "staff.owner");

    /**
     * values() is called once here, so the lookups do not clone the array on every call.
     */
    public static final StaffRank[] CACHE = values();

    /**
     * <b>internalId</b> looked up by {@link #fromId(int)}<br>
     * <b>id</b> for comparisons
     */
    private int internalId;
    private int id;
    /**
     * Weight falls in declaration order from 21 for YOUTUBER to 1 for OWNER, and no method here
     * reads it.
     */
    private int weight;
    private String name;
    private String color;
    /**
     * displayName holds the chatPrefix argument and nameTag holds tabPrefix.
     */
    private String displayName;
    private String nameTag;
    private String permission;
    /**
     * This is true only for constants built with the nine-argument constructor: YOUTUBER, TWITCH,
     * PARTNER and MEDIA.
     */
    private final boolean media;

    /**
     * Takes id before internalId and colour before name, which is the opposite of the field order,
     * and sets media to false.
     */
    StaffRank(int id, int internalId, int weight, String color, String name, String chatPrefix, String tabPrefix, String permission) {
        this.id = id;
        this.internalId = internalId;
        this.weight = weight;
        this.color = color;
        this.name = name;
        this.displayName = chatPrefix;
        this.nameTag = tabPrefix;
        this.permission = permission;
        this.media = false;
    }

    StaffRank(int id, int internalId, int weight, String color, String name, String chatPrefix, String tabPrefix, String permission, boolean isMedia) {
        this.id = id;
        this.internalId = internalId;
        this.weight = weight;
        this.color = color;
        this.name = name;
        this.displayName = chatPrefix;
        this.nameTag = tabPrefix;
        this.permission = permission;
        this.media = isMedia;
    }


    /**
     * Matches on internalId, not id, so fromId(8) returns DEVELOPER although DEVELOPER.getId() is
     * 10. A value no constant holds throws IllegalArgumentException with no message.
     */
    public static StaffRank fromId(int rank) {
        for (StaffRank r : StaffRank.CACHE) if (r.getInternalId() == rank) return r;
        throw new IllegalArgumentException();
    }

    /**
     * Returns null when the user holds none of the permissions. Because the comparison is strict,
     * a tie on id keeps the rank found first in CACHE, so a user holding both staff.partner and
     * staff.media gets PARTNER. With staff.admin and staff.developer, ADMIN (11) wins over
     * DEVELOPER (10).
     */
    public static StaffRank getRankFromPermission(User user) {
        StaffRank userRank = null;
        for (StaffRank rank : StaffRank.CACHE) {
            String perm = rank.getPermission();
            if (user.hasPermission(perm) && (userRank == null || userRank.getId() < rank.getId())) {
                userRank = rank;
            }
        }
        return userRank;
    }

    /**
     * Compares by id, so ADMIN.isAtLeast(DEVELOPER) is true while the reverse is false, and
     * PARTNER and MEDIA each count as at least the other.
     */
    public boolean isAtLeast(StaffRank rank) {
        return this.id >= rank.id;
    }

    public int getInternalId() {
        return internalId;
    }

    public int getId() {
        return id;
    }

    public int getWeight() {
        return weight;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getNameTag() {
        return nameTag;
    }

    public String getPermission() {
        return permission;
    }

    public boolean isMedia() {
        return media;
    }

    /**
     * Changing internalId or id here alters fromId, isAtLeast and getRankFromPermission for every
     * caller in the JVM, since the constant is shared.
     */
    public void setInternalId(int internalId) {
        this.internalId = internalId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setNameTag(String nameTag) {
        this.nameTag = nameTag;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }
}
