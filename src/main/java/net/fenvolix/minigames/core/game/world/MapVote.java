/*
 * Handles map ratings. A chat prompt offers clickable choices from 1 to 5, and the "mapvote"
 * command stores the chosen rating in the database, one row per user and server type.
 * sendMapRating is gated by the enabled flag and by the stored time, which insertMapRating sets 30
 * minutes ahead, so a user who voted is not asked again until then. requestEnable only reports,
 * through its consumer, whether the server type has a map_vote row. Each database call opens its
 * own connection and runs on the calling thread.
 */
package net.fenvolix.minigames.core.game.world;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.md_5.bungee.api.ChatColor;
import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Sound;

public class MapVote extends Command {

    /**
     * Every query is keyed by the server type's map vote name. The insert's ON DUPLICATE KEY
     * UPDATE clause repeats rating and time as parameters 5 and 6, so a clash on an existing key
     * overwrites the user's earlier row instead of failing.
     */
    public static final String REQUEST_ENABLE_VOTE = "SELECT * FROM map_vote WHERE servertype = ?",
            REQUEST_LAST_VOTE = "SELECT * FROM map_vote_result WHERE user_id = ? AND servertype = ?",
            INSERT_VOTES = "INSERT INTO map_vote_result (user_id, servertype, rating, time) VALUES (?, ?, ?, ?) ON DUPLICATE KEY UPDATE rating = ?, time = ?";

    /**
     * Starts false, so no prompts are sent until setEnabled(true) is called.
     */
    private boolean enabled = false;

    public MapVote() {
        super("mapvote");
        setPermission(null);
    }

    /**
     * The consumer is called exactly once: true if any matching map_vote row exists, false when no
     * map vote name is set or the query throws.
     */
    public void requestEnable(Consumer<Boolean> consumer) {
        String mapVoteName = API.getPandaAPI().getMe().getMapVoteName();

        if (mapVoteName == null) {
            consumer.accept(false);
            return;
        }

        try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement statement = c.prepareStatement(REQUEST_ENABLE_VOTE);
            statement.setString(1, mapVoteName);
            ResultSet set = statement.executeQuery();
            consumer.accept(set.next());
        } catch (SQLException e) {
            e.printStackTrace();
            consumer.accept(false);
        }
    }


    public void sendMapRating(GameUser user) {
        String mapVoteName = API.getPandaAPI().getMe().getMapVoteName();

        if (mapVoteName == null) // database value not set up for this server type
            return;
        if (!enabled)
            return;

        // send info
        try(Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
            PreparedStatement statement = c.prepareStatement(REQUEST_LAST_VOTE);
            statement.setInt(1, user.getUserId());
            statement.setString(2, mapVoteName);
            ResultSet set = statement.executeQuery();

            // The time column holds the moment after which asking again is allowed. With no row it
            // stays 0, so a user who never voted is always prompted. For example, a vote at
            // 1,000,000 ms stores 2,800,000, and prompts before then return silently.
            long lastRated = 0;
            if (set.next())
                lastRated = set.getLong("time");

            if (System.currentTimeMillis() < lastRated) {
                // don't ask yet
                return;
            }

            user.msg("");
            user.msg("&f&lHow would you rate this map?");
            user.msg("&7Click on your desired vote. (1 Lowest - 5 Highest)");
            // Each choice is a component whose click runs "/mapvote N", which comes back to
            // onUserCommand, and whose hover shows a word for the score.
            TextComponent component = new TextComponent("");
            component.addExtra(generateComponent("&c[1] ", "/mapvote 1", "&cBad", ChatColor.RED));
            component.addExtra(generateComponent("&6[2] ", "/mapvote 2", "&6Ok", ChatColor.GOLD));
            component.addExtra(generateComponent("&e[3] ", "/mapvote 3", "&eGood", ChatColor.YELLOW));
            component.addExtra(generateComponent("&a[4] ", "/mapvote 4", "&aGreat", ChatColor.GREEN));
            component.addExtra(generateComponent("&2[5]", "/mapvote 5", "&2Epic", ChatColor.DARK_GREEN));
            user.getPlayer().spigot().sendMessage(component);
            user.msg("");

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    private TextComponent generateComponent(String txt, String command, String hover, ChatColor color) {
        // The & codes are translated to section-sign colors. A null command or hover leaves that
        // event off, and color sets the component's base color.
        TextComponent t = new TextComponent(ChatColor.translateAlternateColorCodes('&', txt));
        if(command != null)
            t.setClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, command));
        if(hover != null)
            t.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                    new ComponentBuilder(ChatColor.translateAlternateColorCodes('&', hover)).create()));
        t.setColor(color);
        return t;
    }

    public void insertMapRating(GameUser user, int rating) {
        String mapVoteName = API.getPandaAPI().getMe().getMapVoteName();

        if (mapVoteName == null) // database value not set up for this server type
            return;

        try(Connection c = MinigameCore.getDatabaseHandler().getConnection()) {

            PreparedStatement insert = c.prepareStatement(INSERT_VOTES);
            insert.setInt(1, user.getUserId());
            insert.setString(2, mapVoteName);
            // The cooldown stored here is both the insert time and the update time, so re-voting
            // also pushes the next prompt back 30 minutes.
            long voteCooldown = System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(30);
            insert.setInt(3, rating);
            insert.setLong(4, voteCooldown);
            insert.setInt(5, rating);
            insert.setLong(6, voteCooldown);
            insert.executeUpdate();
            insert.close();


        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        // The checks run in order: an argument must exist, the sender must be a GameUser, must
        // have map voting allowed, and must be out of the 5-second cooldown. Only then is the
        // argument parsed.
        if (args.length == 0)
            return;

        GameUser u = Users.getUser(user, GameUser.class);
        if (u == null)
            return;

        if (!u.isMapVoteAllowed()) {
            u.msg(MinigameCore.getErrorPrefix() + "You have to play the map before rating it.");
            return;
        }
        if (u.getLastTicked("mapCooldown") > 0) {
            u.msg(MinigameCore.getErrorPrefix() + "You must wait 5 seconds before voting again.");
            return;
        }

        try {
            int rating = Integer.parseInt(args[0]);
            if (rating < 1 || rating > 5) {
                user.msg(MinigameCore.getErrorPrefix() + "Invalid map rating. Please enter a number between 1-5.");
                return;
            }
            insertMapRating(u, rating);
            // The cooldown starts only after a valid rating is stored, so a bad or out-of-range
            // number does not lock the user out.
            u.setLastTicked("mapCooldown", System.currentTimeMillis() + 5000);

            // This is the pitch for rating 1, and each higher rating picks a larger pitch, so
            // better scores sound higher.
            float pitch = 0.529732f;
            switch (rating) {
                case 2:
                    pitch = 0.594604f;
                    break;
                case 3:
                    pitch = 0.66742f;
                    break;
                case 4:
                    pitch = 0.707107f;
                    break;
                case 5:
                    pitch = 0.793701f;
                    break;
            }

            u.playSound(Sound.NOTE_PLING, 3, pitch);
            u.sendMessage("&a&lThank you! &7Your rating for this map has been registered.");
            u.msg("&7You voted: &e&l" + rating);
        } catch (NumberFormatException e) {
            user.msg(MinigameCore.getErrorPrefix() + "Invalid map rating. Please enter a number between 1-5.");
        }
    }

    // getters & setters


    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
