/*
 * Holds the private game settings in one mutable list; getSettings hands out that same list, so
 * callers add or remove settings directly through it.
 */
package net.fenvolix.minigames.core.privategame;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.game.privategame.PrivateGameAPI;
import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;

public class CorePrivateGameAPI implements PrivateGameAPI {
    private final List<PrivateGameSetting<?>> settings = new ArrayList<>();

    @Override
    public List<PrivateGameSetting<?>> getSettings() {
        return settings;
    }
}
