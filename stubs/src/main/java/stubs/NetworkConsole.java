/*
 * Part of the stand-in server's console (not a real API): plays what the network (Polar) and the
 * anticheat (Sparky) would do on their own, from console lines:
 *   polar <MessageType> <json>               delivers that message to its listeners, as the network would
 *   sparky violation <player> <check> <vl>   fires SparkyViolationEvent for that online player
 *   sparky punish <player> <check>           fires SparkyPunishEvent
 * and registers the stand-in "PolarBukkit" (setting polar=true, default false) and "Sparky" (sparky=true, default true) plug-ins.
 */
package stubs;

import ac.sparky.api.events.SparkyPunishEvent;
import ac.sparky.api.events.SparkyViolationEvent;

import com.google.gson.JsonParseException;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.raldenix.polar.api.PolarAPI;
import net.raldenix.polar.common.messages.Message;
import net.raldenix.polar.common.messages.collection.clans.MessageClanTeamRequestResponse;
import net.raldenix.polar.common.messages.collection.clans.MessageRequestClanData;
import net.raldenix.polar.common.messages.collection.clans.MessageRequestClanDataResponse;
import net.raldenix.polar.common.messages.collection.guild.MessageRequestGuildData;
import net.raldenix.polar.common.messages.collection.guild.MessageRequestGuildDataResponse;
import net.raldenix.polar.common.messages.collection.minigames.MessageMinigameSync;
import net.raldenix.polar.common.messages.collection.minigames.MessageTrackDataSaving;
import net.raldenix.polar.common.messages.collection.minigames.privategame.MessageBukkitRegisterGameInfo;
import net.raldenix.polar.common.messages.collection.minigames.privategame.MessagePrivateGameInfo;
import net.raldenix.polar.common.messages.collection.minigames.privategame.MessageShutdownPrivateGame;
import net.raldenix.polar.common.messages.collection.panda.MessageMovePlayerToServer;
import net.raldenix.polar.common.messages.collection.proxy.MessageSendMemberMessage;
import net.raldenix.polar.common.messages.collection.server.MessageForceQueue;
import net.raldenix.polar.common.messages.collection.server.MessageSyncData;
import net.raldenix.polar.common.messages.collection.system.MessageSystemStartup;
import net.raldenix.polar.common.util.gson.GsonProvider;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.Main;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class NetworkConsole {

    private static final List<Class<? extends Message>> MESSAGES = List.of(MessageClanTeamRequestResponse.class,
            MessageRequestClanData.class, MessageRequestClanDataResponse.class, MessageRequestGuildData.class,
            MessageRequestGuildDataResponse.class, MessageMinigameSync.class, MessageTrackDataSaving.class,
            MessageBukkitRegisterGameInfo.class, MessagePrivateGameInfo.class, MessageShutdownPrivateGame.class,
            MessageMovePlayerToServer.class, MessageSendMemberMessage.class, MessageForceQueue.class,
            MessageSyncData.class, MessageSystemStartup.class);

    private NetworkConsole() {
    }

    /** Handles a console line meant for the network or anticheat stand-ins; false when it is not one. */
    public static boolean handle(String line) {
        String[] words = line.trim().split("\\s+");
        if (words[0].equals("polar")) {
            polar(line.trim().split("\\s+", 3));
        } else if (words[0].equals("sparky")) {
            sparky(words);
        } else {
            return false;
        }
        return true;
    }

    private static void polar(String[] words) {
        Class<? extends Message> type = words.length < 2 ? null
                : MESSAGES.stream().filter(c -> c.getSimpleName().equalsIgnoreCase(words[1])).findFirst().orElse(null);
        if (type == null) {
            Main.print("Usage: polar <MessageType> <json>; types: " + MESSAGES.stream().map(Class::getSimpleName).toList());
            return;
        }
        try {
            Message message = GsonProvider.standard().fromJson(words.length > 2 ? words[2] : "{}", type);
            PolarAPI.getInstance().getClient().receive(null, message);
        } catch (JsonParseException e) {
            Main.print("Invalid JSON for " + type.getSimpleName() + ": " + e.getMessage());
        }
    }

    private static void sparky(String[] words) {
        boolean violation = words.length == 5 && words[1].equals("violation") && words[4].matches("\\d+");
        if (!violation && !(words.length == 4 && words[1].equals("punish"))) {
            Main.print("Usage: sparky violation <player> <check> <vl> | sparky punish <player> <check>");
            return;
        }
        Player player = Bukkit.getPlayer(words[2]);
        if (player == null) {
            Main.print("No online player " + words[2]);
            return;
        }
        Bukkit.getPluginManager().callEvent(violation
                ? new SparkyViolationEvent(player, words[3], "A", words[3] + " detection", "vl=" + words[4], "combat", Integer.parseInt(words[4]), false)
                : new SparkyPunishEvent(player, words[3]));
    }

    /** Loads and enables the stand-in "PolarBukkit" and "Sparky" plug-ins the settings ask for; call before the plug-ins load. */
    public static void registerPlugins(PluginManager pluginManager) {
        if (Boolean.parseBoolean(System.getProperty("polar", "false"))) register(pluginManager, "PolarBukkit");
        if (Boolean.parseBoolean(System.getProperty("sparky", "true"))) register(pluginManager, "Sparky");
    }

    private static void register(PluginManager pluginManager, String name) {
        try {
            File dir = Files.createTempDirectory("standin-plugin").toFile();
            dir.deleteOnExit();
            Path description = dir.toPath().resolve("plugin.yml");
            Files.writeString(description, "name: " + name + "\nmain: " + StandInPlugin.class.getName() + "\nversion: stand-in\n");
            description.toFile().deleteOnExit();
            pluginManager.enablePlugin(pluginManager.loadPlugin(dir));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
