package net.fenvolix.minigames;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

/**
 * Base of the tests: one stand-in server per test run, started as the console starts it, with the plug-in loaded
 * from target/classes by its plugin.yml (a lobby with -Dtest.lobby=true) and an emptied MariaDB behind it (but for the contract rotation rows schema.sql seeds). Tests drive it by console lines.
 */
public abstract class ServerTest {

    protected static final String DATABASE = System.getProperty("test.db", "minigames");

    @BeforeAll
    static void startServer() throws Exception {
        // The server starts once per JVM, and every test class shares it.
        synchronized (ServerTest.class) {
            if (Main.getServer() != null && Main.getServer().isRunning())
                return;
            try (Connection c = db(); Statement s = c.createStatement()) {
                ResultSet tables = s.executeQuery("SHOW TABLES");
                List<String> names = new ArrayList<>();
                while (tables.next()) names.add(tables.getString(1));
                // Only games_contracts keeps its rows, the rotation seeded by schema.sql.
                names.remove("games_contracts");
                // DELETE empties tables but keeps the schema.
                for (String table : names) c.createStatement().execute("DELETE FROM " + table);
            }
            File work = new File("target/test-server");
            if (work.exists())
                try (var files = Files.walk(work.toPath())) {
                    // Reverse order deletes files before the directories holding them.
                    files.sorted(Comparator.reverseOrder()).map(java.nio.file.Path::toFile).forEach(File::delete);
                }
            File config = new File(work, "plugins/MinigameCore/config.yml");
            config.getParentFile().mkdirs();
            // Each replace needs its exact text in config.yml ("database: minigames", "lobby:
            // false", "7777"); if the text changes, the replace does nothing.
            Files.writeString(config.toPath(), Files.readString(new File("target/classes/config.yml").toPath())
                    .replace("database: minigames", "database: " + DATABASE).replace("lobby: false", "lobby: " + Boolean.getBoolean("test.lobby")).replace("7777", System.getProperty("paste.port", "7777")));
            Main.start(work, new File("target/classes"));
        }
    }

    /** Players leave after each test, so no test starts with another's players online. */
    @AfterEach
    void quitAll() {
        // The online players are copied first, since each quit changes that collection.
        for (Player player : new ArrayList<>(Bukkit.getOnlinePlayers()))
            run("quit " + player.getName());
    }

    /** Runs one console line and returns the lines printed meanwhile. */
    protected static List<String> run(String line) {
        int from = Main.TRANSCRIPT.size();
        Main.run(line);
        return since(from);
    }

    /** The lines printed since the transcript had that many. */
    protected static List<String> since(int from) {
        // A snapshot array, because the transcript can grow while it is read.
        Object[] lines = Main.TRANSCRIPT.toArray();
        List<String> printed = new ArrayList<>();
        for (int i = from; i < lines.length; i++) printed.add((String) lines[i]);
        return printed;
    }

    /** What the player was told among the lines, without the "[name] " in front. */
    protected static List<String> told(String name, List<String> lines) {
        List<String> told = new ArrayList<>();
        for (String line : lines)
            if (line.startsWith("[" + name + "] ")) told.add(line.substring(name.length() + 3));
        return told;
    }

    protected static boolean anyContains(List<String> lines, String text) {
        return lines.stream().anyMatch(l -> l.contains(text));
    }

    protected static <T> T sync(Callable<T> job) {
        // The job runs on the server thread, and its result is returned to the test thread.
        return Main.getServer().callSync(job);
    }

    protected static Connection db() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://127.0.0.1:3306/" + DATABASE + "?useSSL=false", "minigames", "minigames");
    }

    /** The first column of the first row of a query, or null. */
    protected static Object query(String sql, Object... params) throws SQLException {
        try (Connection c = db(); var statement = c.prepareStatement(sql)) {
            // JDBC parameters are numbered from 1.
            for (int i = 0; i < params.length; i++) statement.setObject(i + 1, params[i]);
            ResultSet rs = statement.executeQuery();
            return rs.next() ? rs.getObject(1) : null;
        }
    }
}
