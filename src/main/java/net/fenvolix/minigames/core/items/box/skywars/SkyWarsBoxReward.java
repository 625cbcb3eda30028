/*
 * Wraps a SkyWars box as a reward item tied to one game mode, so the same box can be offered once
 * per mode. The copying constructor takes the id, name, material, tier and builder from the source
 * box and stores the unlocked, selected and locked items it returns at that moment. The other
 * constructor leaves those null until the setters fill them. getIcon builds the reward's display
 * item from the stored builder.
 */
package net.fenvolix.minigames.core.items.box.skywars;

import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.api.reward.RewardItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class SkyWarsBoxReward implements SkyWarsBox, RewardItem {

    private final int id;
    private final String name;
    private final Material material;
    private final RewardTier rewardTier;
    /**
     * The mode is the only identifying field that can change after construction, through setMode.
     */
    private Mode mode;
    private ItemBuilder builder;
    private ItemStack unlocked, selected, locked;

    /**
     * The source's three item stacks are read once here, so later changes in how the source builds
     * them do not reach this reward.
     */
    public SkyWarsBoxReward(SkyWarsBox kit, Mode mode) {
        this(kit.getId(), kit.getName(), kit.getMaterial(), kit.getRewardTier(), mode);

        setBuilder(kit.getBuilder());
        setUnlocked(kit.getUnlocked());
        setSelected(kit.getSelected());
        setLocked(kit.getLocked());
    }

    public SkyWarsBoxReward(int id, String name, Material material, RewardTier rewardTier, Mode mode) {
        this.id = id;
        this.name = name;
        this.material = material;
        this.rewardTier = rewardTier;
        this.mode = mode;
    }

    @Override
    public ItemStack getIcon() {
        // Requires a builder to be set first, and renames a clone rather than the stored builder.
        // With name "Red Box" and a non-null mode, the name is the tier colour code, then "Red Box
        // (", the mode's name, and ")". With a null mode the bracketed suffix is left off.
        ItemBuilder builder = getBuilder().clone().setName(
                getRewardTier().getColor() + getName() +
                        (getMode() != null ? " (" + getMode().getName() + ")" : "")
        );

        return builder.toItemStack();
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
    public Material getMaterial() {
        return material;
    }

    @Override
    public RewardTier getRewardTier() {
        return rewardTier;
    }

    @Override
    public Mode getMode() {
        return mode;
    }

    @Override
    public ItemBuilder getBuilder() {
        return builder;
    }

    @Override
    public ItemStack getUnlocked() {
        return unlocked;
    }

    @Override
    public ItemStack getSelected() {
        return selected;
    }

    @Override
    public ItemStack getLocked() {
        return locked;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setBuilder(ItemBuilder builder) {
        this.builder = builder;
    }

    public void setUnlocked(ItemStack unlocked) {
        this.unlocked = unlocked;
    }

    public void setSelected(ItemStack selected) {
        this.selected = selected;
    }

    public void setLocked(ItemStack locked) {
        this.locked = locked;
    }
}
