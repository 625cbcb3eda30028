// Stand-in for the Sparky anticheat's SparkyViolationEvent: a player flagged a check (fired from the stand-in console).
package ac.sparky.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SparkyViolationEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();

    private final Player player;
    private final String checkName, checkType, description, debug, category;
    private final int violation;
    private final boolean experimental;

    public SparkyViolationEvent(Player player, String checkName, String checkType, String description, String debug,
                                String category, int violation, boolean experimental) {
        this.player = player;
        this.checkName = checkName;
        this.checkType = checkType;
        this.description = description;
        this.debug = debug;
        this.category = category;
        this.violation = violation;
        this.experimental = experimental;
    }

    public Player getPlayer() {
        return player;
    }

    public String getCheckName() {
        return checkName;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getDescription() {
        return description;
    }

    public String getDebug() {
        return debug;
    }

    public String getCategory() {
        return category;
    }

    public int getViolation() {
        return violation;
    }

    public boolean isExperimental() {
        return experimental;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
