/*
 * Lists the two death-message colouring choices, by team colour or by relation colour.
 */
package net.fenvolix.minigames.core.game.fight;

public enum DeathMessageType {

    TEAM_COLOR,
    RELATION_COLOR,

}
