/*
 * Mutable holder for a disguise: the flag, nickname, shown rank, level and level colour. Lombok
 * @Data generates the accessors.
 */
package net.fenvolix.minigames.util.nick;

import lombok.Data;
import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.fenvolix.minigames.util.rank.Rank;

@Data
public class NicknameData {

    private boolean disguised = false;
    private String nickName;
    private Rank rank = Rank.RANK_0;
    private int level;
    private LevelColor levelColor;
}
