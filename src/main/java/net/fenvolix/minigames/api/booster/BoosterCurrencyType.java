/*
 * Lists the kinds of reward a booster can multiply. Each kind has a numeric id, a skull texture
 * string, three lore arrays and a display name. The lore arrays are templates whose {multiplier},
 * {gamemode}, {receiver}, {duration} and {store} placeholders are left for the caller to replace.
 * Constants are found by id through fromId or by name through valueOf, and both scan CACHE. Every
 * field except id has a setter, and each constant exists once per JVM, so a setter call changes
 * that constant for all code that uses it.
 */
package net.fenvolix.minigames.api.booster;

public enum BoosterCurrencyType {

    /**
     * Id 1. This is also what valueOf returns for "normal" and the currency that Booster's short
     * constructor picks.
     */
    COIN(1,
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvZDgxODgzNDVkYzZhMWJmMDg2NjMzODViOTlmMmJkMTU1MWE0OTI5MmE5M2I4NGUwYTk3YjkxN2I1NjViZjQxYSJ9fX0=",
            new String[]{
                    "",
                    "&7Activate a &6&lx{multiplier} &6 Coin booster",
                    "&7on {gamemode}!",
                    "{receiver}",
                    "&6x{multiplier} &7coins for &a{duration} &7long!",
                    "",
            },
            new String[]{
                    "&7Boosters doubles the income of",
                    "&7every user their coins on a gamemode.",
                    "&7And you will earn coins for every",
                    "&7player that tips you!",
                    "",
                    "&7➟ Buy your boosters at &a{store}&7.",
            },
            new String[]{
                    "&7Personal boosters double the income",
                    "&7of your earned coins",
                    "&7You can get personal boosters by",
                    "&7completing quests, or by voting.",
                    "",
                    "&7➟ Buy your network boosters at &a{store}&7."
            }, "Coin"),
    EXPERIENCE(2,
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzA1NGMyOWM3ODA5MDQ3MWMxZWEwNThiZDY0MTg5NzM5MWM5ZTQ2OTRhYTlkMTQwYWZiYmE4ZDBjYzQzNjM3In19fQ==",
            new String[]{
                    "",
                    "&7Activate a &6&lx{multiplier} &6 Experience booster",
                    "&7on {gamemode}!",
                    "{receiver}",
                    "&6x{multiplier} &7experience for &a{duration} &7long!",
                    "",
            },
            new String[]{
                    "&7Boosters doubles the income of",
                    "&7every user their experience on a gamemode.",
                    "&7And you will earn coins for every",
                    "&7player that tips you!",
                    "",
                    "&7➟ Buy your boosters at &a{store}&7.",
            },
            new String[]{
                    "&7Personal boosters double the income",
                    "&7of your earned experience",
                    "&7You can get personal boosters by",
                    "&7completing quests, or by voting.",
                    "",
                    "&7➟ Buy your boosters at &a{store}&7."
            }, "Experience"),
    LOOTBOX(3,
            "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNzc2YWQ5ZmY3ZDYwNmYzMWFkYjYyNGIxNDk2ZjY3ZWI2ZDI2OTk0NGUxNDcwNTJlNTdlNDg3NDFiMTQ4MmE0In19fQ==",
            new String[]{
                    "",
                    "&7Activate a &6&lx{multiplier} &6 Lootbox booster",
                    "&7on {gamemode}!",
                    "{receiver}",
                    "&6x{multiplier} &7chance of receiving a lootbox",
                    "&7for &a{duration} &7long!",
                    "",
            },
            new String[]{
                    "&7Boosters doubles the chances of",
                    "&7every user on a gamemode to receive a lootbox.",
                    "&7And you will earn coins for every",
                    "&7player that tips you!",
                    "",
                    "&7➟ Buy your boosters at &a{store}&7.",
            },
            new String[]{
                    "&7Personal boosters double the chance",
                    "&7of you receiving a lootbox.",
                    "&7You can get personal boosters by",
                    "&7completing quests, or by voting.",
                    "",
                    "&7➟ Buy your boosters at &a{store}&7."
            }, "Lootbox");

    /**
     * values() returns a fresh copy on each call, so taking it once here lets the lookups below
     * reuse one array.
     */
    public static BoosterCurrencyType[] CACHE = values();
    private final int id;
    private String skull;
    private String[] desc;
    private String[] descGlobal;
    private String[] descPersonal;
    private String name;

    /**
     * Linear scan matching getId. Example: 3 returns LOOTBOX, while 0 or 4 throws
     * IllegalArgumentException, so callers that read ids from storage must handle that exception.
     */
    public static BoosterCurrencyType fromId(int id) {
        for (BoosterCurrencyType type : CACHE) {
            if (type.getId() == id) {
                return type;
            }
        }

        throw new IllegalArgumentException("Invalid BoosterType (" + id + ") ID");
    }

    /**
     * Lenient lookup on any object's toString. "normal" in any case maps to COIN. Otherwise
     * constant names match ignoring case, so "experience" gives EXPERIENCE. No match gives null
     * rather than an exception, and a null argument throws NullPointerException. An argument whose
     * static type is String binds to the enum's built-in valueOf(String), which is case-sensitive
     * and throws, so only arguments of other types reach this method.
     */
    public static BoosterCurrencyType valueOf(Object type) {
        String t = type.toString();

        if (t.equalsIgnoreCase("normal")) return COIN;

        for (BoosterCurrencyType currencyType : CACHE) {
            if (currencyType.name().equalsIgnoreCase(t)) return currencyType;
        }

        return null;
    }

    /**
     * Stores the arrays as given. getDesc and its siblings therefore hand out these same arrays,
     * and writing into one alters it for every caller.
     */
    BoosterCurrencyType(int id, String skull, String[] desc, String[] descGlobal, String[] descPersonal, String name) {
        this.id = id;
        this.skull = skull;
        this.desc = desc;
        this.descGlobal = descGlobal;
        this.descPersonal = descPersonal;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getSkull() {
        return this.skull;
    }

    /**
     * Replaces the skull for this constant everywhere in the JVM, not for a single booster.
     */
    public void setSkull(String pSkull) {
        this.skull = pSkull;
    }

    public String[] getDesc() {
        return this.desc;
    }

    public String[] getDescGlobal() {
        return this.descGlobal;
    }

    public String[] getDescPersonal() {
        return this.descPersonal;
    }

    public void setDesc(String[] pDesc) {
        this.desc = pDesc;
    }

    public void setDescGlobal(String[] pDescGlobal) {
        this.descGlobal = pDescGlobal;
    }

    public void setDescPersonal(String[] pDescPersonal) {
        this.descPersonal = pDescPersonal;
    }

    /**
     * Display name such as "Coin". It is separate from name(), which gives "COIN" and is what
     * valueOf matches against.
     */
    public String getName() {
        return this.name;
    }

    public void setName(String pName) {
        this.name = pName;
    }
}
