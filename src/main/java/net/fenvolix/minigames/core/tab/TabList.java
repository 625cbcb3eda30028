/*
 * Pushes each user's tab list, built by the current server type, on a repeating asynchronous timer
 * and again when a player joins. The static initializer opens reflective access to the
 * header/footer packet's field "b" and keeps it in subTitle for other code; if the field is
 * missing, the trace is printed and subTitle stays null. The constructor registers the listener so
 * onPlayerJoin receives join events.
 */
package net.fenvolix.minigames.core.tab;

import java.lang.reflect.Field;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.player.HumanShopKeeperSkin;
import net.fenvolix.minigames.util.Schedulers;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerListHeaderFooter;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class TabList implements Listener {

    public static Field subTitle;

    static
    {

        try
        {
            subTitle = PacketPlayOutPlayerListHeaderFooter.class.getDeclaredField("b");
            subTitle.setAccessible(true);
        }
        catch (NoSuchFieldException e)
        {
            e.printStackTrace();
        }
    }

    public TabList() {
        MinigameCore.getInstance().registerListener(this);
    }

    /**
     * The interval is converted to ticks, e.g. 5 seconds gives 100 ticks; the first send happens
     * immediately.
     */
    public void start(int secondsInterval) {
        Schedulers.runTaskTimerAsynchronously(() -> {
            for(User user : Users.getUserList(User.class)) {
                sendTablist(user);
            }
        },0L,20L*secondsInterval);
    }

    public void sendTablist(User p) {
        MinigameCore.getServerType().getType().sendTabList(p);

    }
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent e) {
        User user = Users.getUser(e.getPlayer());
        // Players without a User record get no tab list.
        if(user == null) return;
        sendTablist(user);
        // Shop-keeper skin handling runs only in BEDWARS once a team manager exists.
        if(MinigameCore.getGameType() == GameType.BEDWARS) {
            if(MinigameCore.getTeamManager() != null) {
                HumanShopKeeperSkin.handleJoin(user);
            }
        }
    }
}
