/*
 * Turns Sparky anti-cheat events into staff chat alerts and per-check counters. Each flag event
 * goes through doAlert, where shouldAlert checks a per-player list of flag records to drop repeats
 * of the same check at the same violation level within 1.5 seconds; alerts that pass go as
 * hoverable messages to online staff. Flag and punishment events increment the counters on the
 * shared ViolationAPI whether or not an alert was sent, and a player's records are dropped when
 * they quit.
 */
package net.fenvolix.minigames.core.violation;

import ac.sparky.api.events.SparkyPunishEvent;
import ac.sparky.api.events.SparkyViolationEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.util.rank.StaffRank;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

@SuppressWarnings("unused")
public class ViolationListener implements Listener {
    /**
     * Per-player records keyed by UUID; a record is added whenever a check has no recent one, and
     * the list is removed only in onQuit.
     */
    private final Map<UUID, List<AntiCheatSparkyFlagData>> flags = new HashMap<>();

    @EventHandler
    public void onSparkyPunish(SparkyPunishEvent event) {
        String checkName = event.getCheckName();

        // Starts from 0 when the check name is absent, so its first punishment stores 1.
        API.getViolationAPI().getPunishmentStats().put(checkName, API.getViolationAPI().getPunishmentStats().getOrDefault(checkName, 0) + 1);
    }

    @EventHandler
    public void onSparkyFlag(SparkyViolationEvent event) {
        String checkName = event.getCheckName();
        String checkType = event.getCheckType();
        String description = event.getDescription();
        String debug = event.getDebug();
        int violations = event.getViolation();
        boolean experimental = event.isExperimental();

        // Alerts that shouldAlert suppresses are still counted, since the increment below is
        // unconditional.
        doAlert(event.getPlayer(), checkType, violations, checkName, event.getCategory(), description, experimental, debug);

        API.getViolationAPI().getFlagsStats().put(checkName, API.getViolationAPI().getFlagsStats().getOrDefault(checkName, 0) + 1);
    }

    /**
     * Placeholders are filled by plain string replacement in doAlert before & codes become colour
     * codes.
     */
    private static final String MESSAGE = "&6⚡ &8▏ &e{player} &fmight be using &e{check}&7(&f{type}&6&7) &7(VL {vl})";


    public void doAlert(Player player, String checkType, int violations, String checkName, String category, String description, boolean experimental, String debug) {
        User gamePlayer = Users.getUser(player);

        // Deduplication is keyed by check name, passed as shouldAlert's checkType argument.
        if (shouldAlert(gamePlayer, checkName, violations)) {
            TextComponent textComponent = new TextComponent(color(MESSAGE
                    .replace("{player}", player.getName())
                    .replace("{check}", checkName)
                    .replace("{type}", checkType)
                    .replace("{vl}", Integer.toString(violations))));

            textComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(color("" +
                    "&e&lFlag Information\n" +
                    "&7Check type: &f" + checkType + "\n" +
                    "&7Check name: &f" + checkName + "\n" +
                    "&7Category: &f" + category + "\n" +
                    "&7Description: &f" + description + "\n" +
                    "&7Experimental: &f" + (experimental ? "Yes" : "No") + "\n" +
                    "&7Violation level: &f" + violations + "\n" +
                    "&7Extra info: \n" +
                    "&f" + debug
            )).create()));

            for (GameUser online : Users.getUserList(GameUser.class)) {
                // && binds tighter than ||, so a user qualifies with either a staff rank at or
                // above HELPER or the craftianticheat.notify permission.
                if (online.getStaffRank() != null && online.getStaffRank().getId() >= StaffRank.HELPER.getId() || online.hasPermission("craftianticheat.notify")) {
                    // Qualifying users receive it only when notifications are enabled in their
                    // violation data.
                    if (online.getViolationData().isNotifications()) {
                        online.spigot().sendMessage(textComponent);
                    }
                }
            }
        }
    }

    private static String color(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    //return false if the same check was already alerted at this violation level within the last 1.5 seconds
    public boolean shouldAlert(User player, String checkType, int violation) {

        // Level 0 never alerts and creates no record.
        if (violation == 0) return false;

        AntiCheatSparkyFlagData antiCheatSparkyFlagData = getRecentFlagData(player, checkType);

        if (antiCheatSparkyFlagData == null) {
            antiCheatSparkyFlagData = new AntiCheatSparkyFlagData(violation, System.currentTimeMillis(), checkType);
            flags.putIfAbsent(player.getUniqueId(), new ArrayList<>());
            flags.get(player.getUniqueId()).add(antiCheatSparkyFlagData);
            return true;
        } else if (!antiCheatSparkyFlagData.isRecent()) {
            antiCheatSparkyFlagData.setLastTime(System.currentTimeMillis());
            antiCheatSparkyFlagData.setViolation(violation);
            return true;
        }

        // lastTime is not refreshed on a level change, so the window counts from the first alert:
        // VL 5 at t=0 alerts, VL 5 at t=1000 is dropped, VL 6 at t=1200 alerts and stores 6, and
        // VL 6 after t=1500 alerts as a new record.
        if (antiCheatSparkyFlagData.getViolation() == violation) {
            return false;
        }

        antiCheatSparkyFlagData.setViolation(violation);

        return true;
    }

    /**
     * Names match case-insensitively, and only the first record in list order still within its 1.5
     * s window is returned.
     */
    public AntiCheatSparkyFlagData getRecentFlagData(Player player, String checkName) {
        if (!flags.containsKey(player.getUniqueId())) {
            return null;
        }

        for (AntiCheatSparkyFlagData antiCheatSparkyFlagData : flags.get(player.getUniqueId())) {
            if (antiCheatSparkyFlagData.getCheckType().equalsIgnoreCase(checkName) && antiCheatSparkyFlagData.isRecent()) {
                return antiCheatSparkyFlagData;
            }
        }

        return null;
    }

    @EventHandler
    public void onQuit(PlayerQuitEvent e) {

        // A rejoining player starts with no recent records, so their first flags alert again.
        flags.remove(e.getPlayer().getUniqueId());
    }
}
