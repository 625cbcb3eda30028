/*
 * Owns the Agones config and the SDK client, built from the URL in that config.
 */
package net.fenvolix.minigames.core.panda.agones;

import net.raldenix.agones.AgonesSDK;

public class AgonesHandler {

    private final AgonesConfig config;
    private final AgonesSDK sdk;

    public AgonesHandler() {
        config = new AgonesConfig();
        // Defaults must be written before reading the URL; the fallback below applies only if the
        // key is still missing.
        getConfig().loadDefaultConfig();

        String agonesUrl = getConfig().getString("agones.url", "http://localhost:9358/");
        sdk = new AgonesSDK(agonesUrl);
    }

    public boolean isEnabled() {
        return getConfig().getBoolean("agones.enabled", false);
    }

    public AgonesConfig getConfig() {
        return config;
    }

    public AgonesSDK getSdk() {
        return sdk;
    }
}
