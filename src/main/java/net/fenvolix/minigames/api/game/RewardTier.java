package net.fenvolix.minigames.api.game;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.data.Identifiable;

/**
 * Tier of a reward item; ids, names and colours are those of the {@link Rarity} of the same id.
 */
@Getter
public enum RewardTier implements Identifiable {

    NONE(Rarity.DEFAULT),
    TIER_1(Rarity.TIER_1),
    TIER_2(Rarity.TIER_2),
    TIER_3(Rarity.TIER_3),
    TIER_4(Rarity.TIER_4),
    TIER_5(Rarity.TIER_5),
    EVENT(Rarity.EVENT);

    public static final RewardTier[] CACHE = values();

    private final int id;

    @Setter
    private String name;

    @Setter
    private String color;

    @Setter
    private String plainColor;

    RewardTier(Rarity rarity) {
        this.id = rarity.getId();
        this.name = rarity.getDisplayName();
        this.color = rarity.getColor();
        this.plainColor = rarity.getPlainColor();
    }
}
