// Stand-in for the Sparky anticheat's SparkyPunishEvent: a player is punished for a check (fired from the stand-in console).
package ac.sparky.api.events;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class SparkyPunishEvent extends Event {

    private static final HandlerList HANDLERS = new HandlerList();

    private final Player player;
    private final String checkName;

    public SparkyPunishEvent(Player player, String checkName) {
        this.player = player;
        this.checkName = checkName;
    }

    public Player getPlayer() {
        return player;
    }

    public String getCheckName() {
        return checkName;
    }

    @Override
    public HandlerList getHandlers() {
        return HANDLERS;
    }

    public static HandlerList getHandlerList() {
        return HANDLERS;
    }
}
