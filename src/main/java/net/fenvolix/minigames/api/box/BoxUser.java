/*
 * Adds box ownership and selection to a game user on top of two per-mode maps supplied by the
 * implementation. The default methods change those maps in place, so both must be mutable.
 * deserializeBoxes writes the whole state as one JSON string with keys "owned" and "active", and
 * serializeBoxes loads such a string back; both go through BoxUtils.GSON.
 */
package net.fenvolix.minigames.api.box;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.user.types.GameUser;

public interface BoxUser extends GameUser {

  Map<Mode, Set<Box>> getOwnedBoxes();

  void setOwnedBoxes(Map<Mode, Set<Box>> ownedBoxes);

  Map<Mode, Box> getActiveBox();

  void setActiveBox(Map<Mode, Box> activeBox);

  default Set<Box> getBoxes(Mode mode) {
    // computeIfAbsent stores the new empty set in the map, so adds and removes through it persist.
    // Even a read-only call leaves an empty entry for the mode.
    return this.getOwnedBoxes().computeIfAbsent(mode, type -> new HashSet<>());
  }

  default <T extends Box> List<T> getAvailableBoxes(Class<T> type) {
    return getAvailableBoxes(type, null);
  }

  default <T extends Box> List<T> getAvailableBoxes(Class<T> type, @Nullable Predicate<T> removeIf) {
    List<T> boxes = API.getBoxAPI().getBoxes(type);
    Mode mode = API.getMode();
    // This filters the list BoxAPI returned in place, so that list must be mutable. The optional
    // predicate then drops every box it matches.
    boxes.removeIf(box -> !hasBox(box, mode));
    if (removeIf != null) {
      boxes.removeIf(removeIf);
    }
    return boxes;
  }

  default boolean hasBox(Box box, Mode mode) {
    int boxId = box.getId();
    // boxes with id 1 or lower are always available
    if (boxId <= 1) {
      return true;
    }
    // Ownership is checked by id, so a different Box instance with the same id counts. For
    // example, id 5 needs some owned box with id 5 in this mode.
    for (Box b : getBoxes(mode)) {
      if (b.getId() == boxId) {
        return true;
      }
    }
    return false;
  }

  default void addBox(Box box, Mode mode) {
    this.getBoxes(mode).add(box);
  }

  default void removeBox(Box box, Mode mode) {
    // Removal depends on the set's equality for Box, whereas hasBox matches by id.
    this.getBoxes(mode).remove(box);
  }

  default Box getActiveBox(Mode mode) {
    // Returns null when no box is selected for the mode.
    return this.getActiveBox().get(mode);
  }

  default void setActiveBox(Box box, Mode mode) {
    this.getActiveBox().put(mode, box);
  }

  default int getTotalUnlockedBoxes() {
    int unlockedBoxes = 0;
    for (Map.Entry<Mode, Set<Box>> entry : getOwnedBoxes().entrySet()) {
      // Counts the stored boxes across all modes. The always-available low ids are counted only if
      // they were stored.
      unlockedBoxes += entry.getValue().size();
    }
    return unlockedBoxes;
  }

  default void serializeBoxes(String s) {
    if (s == null || s.isEmpty()) {
      return;
    }
    JsonObject object = null;
    try {
      object = BoxUtils.GSON.fromJson(s, JsonObject.class);
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
    if (object == null || object.isJsonNull()) {
      return;
    }
    // Only JsonSyntaxException is caught, so both "owned" and "active" must be present as objects.
    // Owned is applied before active, so a failure on "active" still leaves the new owned map in
    // place.
    try {
      Map<Mode, Set<Box>> owned = BoxUtils.GSON.fromJson(object.get("owned").getAsJsonObject(),
          BoxUtils.OWNED_BOXES_TYPE);
      if (owned != null) {
        this.setOwnedBoxes(owned);
      }
      Map<Mode, Box> active = BoxUtils.GSON.fromJson(object.get("active").getAsJsonObject(),
          BoxUtils.ACTIVE_BOXES_TYPE);
      if (active != null) {
        this.setActiveBox(active);
      }
    } catch (JsonSyntaxException e) {
      e.printStackTrace();
    }
  }

  default String deserializeBoxes() {
    JsonElement ownedBoxes = BoxUtils.GSON.toJsonTree(getOwnedBoxes(), BoxUtils.OWNED_BOXES_TYPE);
    JsonElement activeBox = BoxUtils.GSON.toJsonTree(getActiveBox(), BoxUtils.ACTIVE_BOXES_TYPE);
    JsonObject object = new JsonObject();
    object.add("owned", ownedBoxes);
    object.add("active", activeBox);
    return BoxUtils.GSON.toJson(object);
  }
}
