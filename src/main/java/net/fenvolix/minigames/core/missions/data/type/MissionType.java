/*
 * Lists how often a mission resets. Each constant holds an id, a display name, a phrase for when
 * the mission is available again, and its reset period in milliseconds.
 */
package net.fenvolix.minigames.core.missions.data.type;

import java.util.concurrent.TimeUnit;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;

public enum MissionType implements Nameable, Identifiable {
  DAILY(1, "Daily", "Tomorrow", TimeUnit.DAYS.toMillis(1)),
  WEEKLY(2, "Weekly", "Next week", TimeUnit.DAYS.toMillis(7)),
  /**
   * MONTHLY is a fixed 31-day span, 31 × 86,400,000 = 2,678,400,000 ms, against 86,400,000 for
   * DAILY and 604,800,000 for WEEKLY.
   */
  MONTHLY(3, "Monthly", "Next month", TimeUnit.DAYS.toMillis(31));

  private final int id;
  private final String name;
  private final String again;
  private final long reset;

  @Override
  public int getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  public String getAgain() {
    return again;
  }

  public long getReset() {
    return reset;
  }

  MissionType(int id, String name, String again, long reset) {
    this.id = id;
    this.name = name;
    this.again = again;
    this.reset = reset;
  }
}
