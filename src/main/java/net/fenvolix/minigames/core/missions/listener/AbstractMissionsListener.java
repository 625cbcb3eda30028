/*
 * Base for mission listeners that gives subclasses a way to turn a Bukkit player into that
 * player's MissionUser through Users.getUser.
 */
package net.fenvolix.minigames.core.missions.listener;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.missions.MissionUser;

import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

class AbstractMissionsListener implements Listener {
  public AbstractMissionsListener() {
  }

  MissionUser getMissionByPlayer(Player p) {
    return Users.getUser(p, MissionUser.class);
  }
}
