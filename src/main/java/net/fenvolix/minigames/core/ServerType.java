/*
 * Lists the supported server networks. Each constant carries a type handler, a name, colour codes,
 * a store address and a site address. From the name, the constructor derives the message prefixes
 * and the game types that MinigameCore returns for the server type in use.
 */
package net.fenvolix.minigames.core;

import lombok.Getter;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.core.type.FenvolixServerType;
import net.fenvolix.minigames.core.type.PikaServerType;

public enum ServerType {

    FENVOLIX(new FenvolixServerType(), "Nimbus", "&e", "&e", "&6", "store.firstsite.example", "firstsite.example"),
    PIKA(new PikaServerType(), "Cobalt", "&c", "&e", "&c", "store.secondsite.example", "secondsite.example");

    @Getter
    private final AbstractSeverType type;

    @Getter
    private final String name;
    @Getter
    private final String store;
    @Getter
    private final String site;

    @Getter
    private final GameType[] gameTypes;

    @Getter
    private final String color;

    @Getter
    private final String color1;

    @Getter
    private final String mainColor;

    @Getter
    private final String errorPrefix;

    @Getter
    private final String successPrefix;

    @Getter
    private final String warningPrefix;

    /**
     * The prefixes and game types depend only on a case-insensitive match of the name against the
     * first constant's name. The first constant gets the "(!)" prefixes and three game types. Any
     * other name, including any new constant, gets the arrow prefixes and only SKYWARS and
     * BEDWARS.
     */
    ServerType(AbstractSeverType type, String name, String color, String color1, String mainColor, String store, String site) {
        this.type = type;

        this.name = name;

        this.color = color;
        this.color1 = color1;
        this.mainColor = mainColor;

        this.store = store;
        this.site = site;

        if(name.equalsIgnoreCase("Nimbus")) {
            this.errorPrefix = "&c&l(!)&c ";
            this.warningPrefix = "&e&l(!)&7 ";
            this.successPrefix = "&a&l(!)&7 ";

            this.gameTypes = new GameType[]{GameType.THEBRIDGE, GameType.SKYWARS, GameType.BEDWARS};
        } else {
            this.errorPrefix = "&c► ";
            this.warningPrefix = "&e► ";
            this.successPrefix = "&a► ";

            this.gameTypes = new GameType[]{GameType.SKYWARS, GameType.BEDWARS};
        }
    }
}
