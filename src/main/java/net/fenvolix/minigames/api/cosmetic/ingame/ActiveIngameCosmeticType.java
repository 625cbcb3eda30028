/*
 * Tests whether a user has an ingame cosmetic active and supplies its activate and deactivate
 * strings.
 */
package net.fenvolix.minigames.api.cosmetic.ingame;

public interface ActiveIngameCosmeticType<T extends IngameCosmeticUser> {

    boolean isActive(T user, IngameCosmetic cosmetic);

    String getActivate();

    String getDeactivate();

}
