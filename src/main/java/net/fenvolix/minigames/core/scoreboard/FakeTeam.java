package net.fenvolix.minigames.core.scoreboard;

import lombok.Getter;

/**
 * A rank name-tag team shared by every board. Its name sorts by priority (rank weight, lower first),
 * so the tab list follows the ranks.
 */
@Getter
public class FakeTeam {

    private static int counter = 0;

    private final String prefix;
    private final String suffix;
    private final int priority;
    private final boolean vanish;
    private final String name;

    public FakeTeam(String prefix, String suffix, int priority, boolean vanish) {
        this.prefix = prefix;
        this.suffix = suffix;
        this.priority = priority;
        this.vanish = vanish;
        this.name = String.format("%03d%s%s", Math.max(0, Math.min(priority, 999)), vanish ? "v" : "t", Integer.toString(counter++, 36));
    }
}
