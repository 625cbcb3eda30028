// Stand-in for Polar's DataState: the stage of a player's data hand-over between servers.
package net.raldenix.polar.common.messages.collection.minigames;

public enum DataState {
    SAVING, SUCCESS
}
