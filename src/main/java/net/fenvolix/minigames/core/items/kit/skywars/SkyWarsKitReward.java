/*
 * Copies another SkyWars kit together with a mode, so the kit can be handed out as a reward item.
 * The constructor reads each value once from the source kit, so later changes in what that kit
 * returns do not reach this object. The item data and icon suppliers are still the same objects as
 * the source's. The getters only return the copied fields, and the max level is asked of the item
 * data.
 */
package net.fenvolix.minigames.core.items.kit.skywars;

import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.api.reward.RewardItem;
import net.fenvolix.minigames.core.items.kit.KitIconSupplier;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * A SkyWars kit for one mode in the loot-box reward pool.
 */
public class SkyWarsKitReward implements SkyWarsKit, RewardItem {

    private final int id;
    private final String name;
    private final Material material;
    private final RewardTier rewardTier;
    private final KitItemsData kitItemsData;
    private final KitIconSupplier locked, unlocked, selected;
    private final Mode mode;

    /**
     * The mode may be null, in which case getIcon leaves out the bracketed mode.
     */
    public SkyWarsKitReward(SkyWarsKit kit, Mode mode) {
        this.id = kit.getId();
        this.name = kit.getName();
        this.material = kit.getMaterial();
        this.rewardTier = kit.getRewardTier();
        this.kitItemsData = kit.getKitItemsData();
        this.locked = kit.getLocked();
        this.unlocked = kit.getUnlocked();
        this.selected = kit.getSelected();
        this.mode = mode;
    }

    @Override
    public ItemStack getIcon() {
        // The name is the tier colour, then the kit name, then the mode name in brackets, for
        // example Archer (Solo) after the colour code.
        return new ItemBuilder(getMaterial()).setName(
                getRewardTier().getColor() + getName() +
                        (getMode() != null ? " (" + getMode().getName() + ")" : "")
        ).toItemStack();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getMaxLevel() {
        // Asked of the shared item data at each call rather than copied in the constructor.
        return kitItemsData.getMaxLevel();
    }

    @Override
    public Material getMaterial() {
        return material;
    }

    @Override
    public RewardTier getRewardTier() {
        return rewardTier;
    }

    @Override
    public KitItemsData getKitItemsData() {
        return kitItemsData;
    }

    @Override
    public KitIconSupplier getLocked() {
        return locked;
    }

    @Override
    public KitIconSupplier getUnlocked() {
        return unlocked;
    }

    @Override
    public KitIconSupplier getSelected() {
        return selected;
    }

    @Override
    public Mode getMode() {
        return mode;
    }
}
