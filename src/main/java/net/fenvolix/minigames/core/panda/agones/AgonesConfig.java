/*
 * Defines the Agones settings file and seeds its enabled flag, endpoint and health-check options
 * when the file has no "agones" section.
 */
package net.fenvolix.minigames.core.panda.agones;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.config.CraftiConfig;

import org.bukkit.configuration.file.FileConfiguration;

public class AgonesConfig extends CraftiConfig {

    public AgonesConfig() {
        super(MinigameCore.getPlugin(), "agones");
    }

    @Override
    public void loadDefaultConfig() {
        FileConfiguration file = getConfig();
        header(
                "Agones configuration",
                "Created by SampleAuthor"
        );

        // Defaults are added only when the whole section is missing, so an existing section with
        // some keys missing gets none of these values.
        if (!file.isConfigurationSection("agones")) {
            file.addDefault("agones.enabled", true);
            file.addDefault("agones.url", "http://localhost:9358/");
            file.addDefault("agones.health.interval", 5);
            file.addDefault("agones.health.enabled", true);
        }

        // copyDefaults turns the registered defaults into real values, so the save that follows
        // writes them out.
        file.options().copyDefaults(true);
        saveConfig();
        reloadConfig();
    }
}
