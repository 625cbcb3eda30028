/*
 * Lobby counterpart of the ingame active check: tests a user and cosmetic with optional extra
 * strings, names the CosmeticType it covers and supplies activate and deactivate strings.
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

import net.fenvolix.minigames.api.cosmetic.Cosmetic;
import net.fenvolix.minigames.api.cosmetic.CosmeticType;

public interface ActiveCosmetic<T extends LobbyCosmeticUser> {

    boolean isActive(T user, Cosmetic cosmetic, String... additional);

    CosmeticType getCosmeticType();

    String getActivate();

    String getDeactivate();

}
