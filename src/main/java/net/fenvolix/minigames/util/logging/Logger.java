/*
 * Static logging helpers that colour a message and write it, with colour stripped, to the server
 * console while IN_CONSOLE is set. When in-game delivery is requested, the message also goes to
 * every online operator. The info, green, red, aqua and debug shortcuts all pass through
 * log(String, LoggerType, boolean) or log(String, boolean) with in-game delivery on. Among the log
 * methods, only log(String) keeps messages off operators' screens, and serve writes straight to
 * the server logger with the exception attached.
 */
package net.fenvolix.minigames.util.logging;

import java.util.logging.Level;

import net.fenvolix.minigames.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.permissions.ServerOperator;

public final class Logger {
    static String name;
    public static boolean IN_CONSOLE = true;

    public static void toggleConsoleLog() {
        Logger.IN_CONSOLE = !Logger.IN_CONSOLE;
    }

    /**
     * Takes a System.nanoTime() start stamp and returns the elapsed milliseconds to three
     * decimals. For example, 2,500,000 ns elapsed gives "2.500", with the decimal separator taken
     * from the default locale.
     */
    public static String ms(Long time) {
        long ns = System.nanoTime() - time;
        float ms = ((float) ns / 1000000);

        return String.format("%.3f", ms);
    }

    public static void log(String s) {
        Logger.log(s, false);
    }

    public static void info(String s) {
        Logger.info(s, LoggerType.BLUE);
    }

    /**
     * The name prefix is added only when setName gave a non-empty value. The colour is repeated
     * after &r because that code resets formatting.
     */
    public static void info(String s, LoggerType type) {
        if (Logger.name != null && !Logger.name.isEmpty())
            Logger.log(type.getColor() + "&l(!)&r " + type.getColor() + "[" + Logger.name + "] " + s, true);
        else Logger.log(type.getColor() + "&l(!)&r " + type.getColor() + s, true);
    }

    public static void green(String s) {
        Logger.log(s, LoggerType.GREEN);
    }

    public static void red(String s) {
        Logger.log(s, LoggerType.RED);
    }

    public static void aqua(String s) {
        Logger.log(s, LoggerType.AQUA);
    }

    public static void debug(String s) {
        Logger.log(s, LoggerType.DEBUG);
    }

    public static void log(String s, LoggerType t) {
        Logger.log(s, t, true);
    }

    public static void log(String s, LoggerType t, boolean arrowPrefix) {
        // With no type, the text is logged without any added colour or prefix but still reaches
        // operators.
        if (t == null) {
            Logger.log(s, true);
        } else if (t == LoggerType.DEBUG) {
            // DEBUG uses its own fixed gold prefix instead of getColor, and arrowPrefix only
            // controls the "(!)" marker.
            Logger.log((arrowPrefix ? "&6&l(!)&r " : "") + "&6DEBUG &8»&6 " + s, true);
        } else {
            Logger.log((arrowPrefix ? t.getColor() + "&l(!)&r " : "") + t.getColor() + s, true);
        }
    }

    public static void log(String s, boolean ingameLog) {
        // The console receives the translated text with colour codes stripped, while operators are
        // passed the untranslated s.
        String s1 = Utils.color(s);
        if (Logger.IN_CONSOLE) {
            Bukkit.getLogger().info(ChatColor.stripColor(s1));
        }

        if (ingameLog) {
            // Only players for whom isOp is true get the in-game copy.
            Bukkit.getOnlinePlayers()
                    .stream()
                    .filter(ServerOperator::isOp)
                    .forEach(p -> Utils.msg(p, s));
        }
    }

    public static void serve(String msg, Exception e) {
        Bukkit.getLogger().log(Level.SEVERE, msg, e);
    }

    public static void setName(String name) {
        Logger.name = name;
    }


}
