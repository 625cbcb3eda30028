/*
 * One level of a talent, with its level number, chance, price and value held in final fields.
 */
package net.fenvolix.minigames.api.talent;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class TalentLevel {

    private final int level;
    /** chance in percent (0-100) */
    private final int chance;
    private final int price;
    private final double value;
}
