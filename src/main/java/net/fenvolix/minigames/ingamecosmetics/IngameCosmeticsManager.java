/*
 * An abstract cosmetic handler whose subclasses must supply a startup routine on top of the
 * behavior inherited from IngameCosmeticHandler.
 */
package net.fenvolix.minigames.ingamecosmetics;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.handler.IngameCosmeticHandler;

public abstract class IngameCosmeticsManager extends IngameCosmeticHandler {

    public abstract void startup();

}
