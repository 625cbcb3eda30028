/*
 * Describes what a The Bridge kit exposes on top of Kit: its item data, its three menu icon
 * suppliers (locked, unlocked, selected), its cost and its two kinds of description text.
 */
package net.fenvolix.minigames.core.items.kit.thebridge;

import net.fenvolix.minigames.api.kit.Kit;
import net.fenvolix.minigames.core.items.kit.KitIconSupplier;
import net.fenvolix.minigames.core.items.kit.KitItemsData;

public interface TheBridgeKit extends Kit {

    KitItemsData getKitItemsData();

    KitIconSupplier getLocked();

    KitIconSupplier getUnlocked();

    KitIconSupplier getSelected();

    int getCost();

    String[] getExtras();

    String[] getTierLore();

}
