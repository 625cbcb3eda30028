package net.fenvolix.minigames.api.game;

import lombok.Getter;

public enum GameType {

    BEDWARS("BedWars"),
    SKYWARS("SkyWars"),
    THEBRIDGE("TheBridge"),
    MAIN_LOBBY("Main_Lobby"),
    VOTING("Voting"),
    GLOBAL("Global"),
    HALLOWEEN_GAME("Halloween_Game"),
    EASTER_GAME("Easter_Game");

    public static final GameType[] CACHE = values();

    /**
     * Display name; equal to {@link #name()} but for case, as queue payloads and server groups use both.
     */
    @Getter
    private final String name;

    GameType(String name) {
        this.name = name;
    }

    /**
     * @return the game type whose name matches, ignoring case, or null
     */
    public static GameType fromName(String name) {
        return getByName(name, null);
    }

    public static GameType getByName(String name, GameType def) {
        for (GameType type : CACHE) {
            if (type.name().equalsIgnoreCase(name) || type.getName().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return def;
    }
}
