// Stand-in for crafti's module manager: a notification to the minigame lobbies goes out on the network (printed).
package net.crafti.common.modules;

import org.bukkit.craftbukkit.Main;

public class ModuleManager {

    public void sendMinigameLobbyNotify(String module, String payload) {
        Main.print("[crafti] lobby notify " + module + " " + payload);
    }
}
