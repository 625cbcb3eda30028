/*
 * Loads violation punishment ladders from violations.yml in the plugin data folder and holds the
 * per-check flag and punishment counters that ViolationListener increments. load registers that
 * listener only when Sparky is present, creates the file and seeds three default ladders if
 * needed, then rebuilds the punishment list sorted by ladder number. logMatrixFlag writes one flag
 * row to the matrix_flags table off the calling thread.
 */
package net.fenvolix.minigames.core.violation;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.violation.ViolationAPI;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.logging.Logger;
import net.fenvolix.minigames.util.violations.ViolationPunishment;

import org.bukkit.Bukkit;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

@Getter
public class CoreViolationAPI implements ViolationAPI {

    /**
     * Rebuilt on each load, in ascending ladder order.
     */
    private final List<ViolationPunishment> punishments;
    /**
     * Flag count per Sparky check name; a name's first flag stores 1.
     */
    private final Map<String, Integer> flagsStats;
    private final Map<String, Integer> punishmentStats;

    public CoreViolationAPI() {
        this.punishments = new ArrayList<>();
        this.flagsStats = new HashMap<>();
        this.punishmentStats = new HashMap<>();
    }

    @Override
    public void load() {
        // ViolationListener's handlers take Sparky event types, so it is registered only when a
        // plugin named Sparky is loaded.
        if (Bukkit.getServer().getPluginManager().getPlugin("Sparky") != null) {
            MinigameCore.getInstance().registerListener(new ViolationListener());
        }

        File violationsFile = new File(MinigameCore.getPlugin().getDataFolder(), "violations.yml");
        // A creation failure is printed, not rethrown, so loading continues.
        if (!violationsFile.exists()) {
            try {
                if (violationsFile.createNewFile()) {
                    Logger.log("[ViolationsAPI] Created violations.yml");
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        FileConfiguration cfg = YamlConfiguration.loadConfiguration(violationsFile);
        boolean modified = false;

        // Defaults are written only when the violations key is missing entirely; an existing
        // section with fewer ladders is kept as is.
        if (!cfg.contains("violations")) {
            cfg.set("violations.1.commands", Collections.singletonList("kick {player} [VL#1] {reason}"));
            cfg.set("violations.1.recent-minutes", 10);

            cfg.set("violations.2.commands", Collections.singletonList("ban {player} 10m [VL#2] {reason}"));
            cfg.set("violations.2.recent-minutes", 30);

            cfg.set("violations.3.commands", Collections.singletonList("ban {player} 1h [VL#3] {reason}"));
            cfg.set("violations.3.recent-minutes", 30);

            modified = true;
        }

        if (modified) {
            try {
                cfg.save(violationsFile);
                // Re-reads the saved file so parsing below works from the written content.
                cfg = YamlConfiguration.loadConfiguration(violationsFile);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Clearing first lets load run again without duplicating ladders.
        punishments.clear();

        for (String ladderKey : cfg.getConfigurationSection("violations").getKeys(false)) {
            try {
                // Section keys must be integers; a key such as "first" throws here and is skipped
                // with a log line, and the remaining ladders still load.
                int ladder = Integer.parseInt(ladderKey);

                ViolationPunishment violationPunishment = new ViolationPunishment();
                violationPunishment.setLadder(ladder);
                // Bukkit's getInt gives 0 and getStringList an empty list for a missing entry, so
                // an incomplete ladder still loads.
                violationPunishment.setRecentTimeInMinutes(cfg.getInt("violations." + ladder + ".recent-minutes"));
                violationPunishment.setCommands(cfg.getStringList("violations." + ladder + ".commands"));
                punishments.add(violationPunishment);
            } catch (Exception e) {
                Logger.red("Invalid ladder in violations.");
            }
        }

        // getKeys follows file order, so sorting puts ladder 1 first even if the YAML lists 3
        // before it.
        punishments.sort(Comparator.comparingInt(ViolationPunishment::getLadder));
    }

    @Override
    public void addClientBlocks(List<Block> clientBlocks) {
    }

    @Override
    public void logMatrixFlag(GameUser user, int ping, double tps, String hackType, int violationLevel, int maxViolation) {
        // The insert runs as an async task so the database round trip does not block the caller;
        // errors go to quickSentryCapture and never reach the caller.
        Schedulers.runTaskAsynchronously(() -> {
            try (Connection connection = API.getDatabaseHandler().getConnection()) {
                PreparedStatement statement = connection.prepareStatement("INSERT INTO matrix_flags (user_id, username, server_name, hack_type, ping, tps, violation_level, max_violation) " +
                        "VALUES(?,?,?,?,?,?,?,?)");
                statement.setInt(1, user.getUserId());
                statement.setString(2, user.getName());
                statement.setString(3, MinigameCore.getGameType().getName());
                statement.setString(4, hackType);
                statement.setInt(5, ping);
                statement.setDouble(6, tps);
                statement.setInt(7, violationLevel);
                statement.setInt(8, maxViolation);
                statement.executeUpdate();
            } catch (Exception ex) {
                MinigameCore.quickSentryCapture(ex);
            }
        });
    }

}
