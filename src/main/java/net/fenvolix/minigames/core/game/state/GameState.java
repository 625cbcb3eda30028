/*
 * Game phases. The current phase is held in one static field shared by the whole process and
 * starts at IN_LOBBY. Each phase also says whether newcomers may join, may only spectate, or may
 * not join.
 */
package net.fenvolix.minigames.core.game.state;

import lombok.Getter;
import lombok.Setter;

public enum GameState {

    IN_LOBBY(GameJoinState.ALLOWED),
    STARTING(GameJoinState.ALLOWED),
    IN_GAME(GameJoinState.CAN_SPECTATE),
    END(GameJoinState.NOT_ALLOWED);

    @Getter @Setter
    private static GameState state = IN_LOBBY;

    @Getter
    private final GameJoinState gameJoinState;

    GameState(GameJoinState gameJoinState) {
        this.gameJoinState = gameJoinState;
    }

    public static boolean currentState(GameState gameState) {
        return state == gameState;
    }

    public static boolean isPreGame() {
        return state == IN_LOBBY || state == STARTING;
    }
}
