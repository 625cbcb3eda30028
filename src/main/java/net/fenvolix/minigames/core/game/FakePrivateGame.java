package net.fenvolix.minigames.core.game;

import java.util.UUID;

import net.raldenix.polar.common.privategame.PrivateGame;

/**
 * A private game without polar (for testing): its owner is FAKE_ID, so every player may use the owner items.
 */
public class FakePrivateGame extends PrivateGame {

    public static final UUID FAKE_ID = new UUID(0L, 0L);

    public FakePrivateGame() {
        super(FAKE_ID);
    }
}
