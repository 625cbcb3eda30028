// Stand-in for Polar's Logger: a line on the server console.
package net.raldenix.polar.server.logging;

import org.bukkit.craftbukkit.Main;

public final class Logger {

    private Logger() {
    }

    public static void log(String message) {
        Main.print("[Polar] " + message);
    }
}
