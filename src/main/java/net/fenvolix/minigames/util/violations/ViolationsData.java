/*
 * Tracks a user's violation count, last violation time, last hack type and notification flag, and
 * picks a punishment from the violation API's list. addViolation raises the count and stamps the
 * time. isRecent and getViolation both index that list by the count and reset the count to 0 once
 * it runs past the list's end.
 */
package net.fenvolix.minigames.util.violations;

import java.util.concurrent.TimeUnit;

import lombok.AllArgsConstructor;
import lombok.Data;
import net.fenvolix.minigames.api.API;

@Data
@AllArgsConstructor
public class ViolationsData {

  private long lastViolation;
  private int timesViolated;
  private String lastHackType;
  private boolean notifications;

  /**
   * A lastViolation of -1 keeps isRecent false until addViolation stamps a real time.
   */
  public ViolationsData() {
    this.lastViolation = -1;
    this.timesViolated = 0;
    this.notifications = true;
  }

  /**
   * Gets violation punishment data
   *
   * @return violation punishment
   */
  public ViolationPunishment getViolation() {
    if (isRecent() && timesViolated != 0) {
      // The count itself is the index, so with three punishments a recent count of 1 picks index
      // 1, while a count of 3 resets the count and falls back to index 0.
      int maxPunishment = API.getViolationAPI().getPunishments().size(), punishmentIndex = timesViolated;
      if (punishmentIndex >= maxPunishment) {
        setTimesViolated(0);
      }
      try {
        return API.getViolationAPI().getPunishments().get(punishmentIndex);
      } catch (IndexOutOfBoundsException e) {
        return API.getViolationAPI().getPunishments().get(0);
      }
    }
    return API.getViolationAPI().getPunishments().get(0);
  }

  /**
   * Gets if last violation is recent
   *
   * @return is violation recent
   */
  public boolean isRecent() {
    if (timesViolated > 0 && lastViolation > 0) {
      long currentTime = System.currentTimeMillis(), recentTime = TimeUnit.MILLISECONDS.toMinutes(
          currentTime - lastViolation);
      // The window comes from the punishment at count minus one: with a count of 2 and a 10-minute
      // window, at most 10 whole elapsed minutes count as recent.
      int maxPunishment = API.getViolationAPI().getPunishments().size(), punishmentIndex = timesViolated - 1;
      if (punishmentIndex >= maxPunishment) {
        setTimesViolated(0);
        return false;
      }
      ViolationPunishment viol = API.getViolationAPI().getPunishments().get(punishmentIndex);
      return recentTime <= viol.getRecentTimeInMinutes();
    }
    return false;
  }

  /**
   * Adds a new violation
   *
   * @param hackType type of the detected hack
   */
  public void addViolation(String hackType) {
    ++timesViolated;
    lastViolation = System.currentTimeMillis();
    lastHackType = hackType;
  }
}
