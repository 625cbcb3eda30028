/*
 * Holds one punishment step (a ladder value, a recent window in minutes and console command
 * templates) and runs those commands against a user.
 */
package net.fenvolix.minigames.util.violations;

import java.util.List;

import lombok.Data;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.util.Utils;

@Data
public class ViolationPunishment {

  private int ladder, recentTimeInMinutes;
  private List<String> commands;

  /**
   * Executes punishment commands
   *
   * @param target player
   * @param reason violation reason
   */
  public void executeCommands(User target, String reason) {
    // Each template has {player} and {reason} filled in and goes to Utils.console in list order.
    for (String cmd : commands) {
      Utils.console(
          cmd.replace("{player}", target.getName()).replace("{reason}", reason));
    }
  }

}
