/*
 * Supplies the id-to-constant lookup for level reward JSON by delegating to LevelRewards.getById.
 */
package net.fenvolix.minigames.api.game.rewards;

import net.fenvolix.minigames.api.data.IdentifiableTypeAdapter;

public class LevelRewardTypeAdapter extends IdentifiableTypeAdapter<LevelRewards> {
    @Override
    protected LevelRewards getById(int id) {
        return LevelRewards.getById(id);
    }
}
