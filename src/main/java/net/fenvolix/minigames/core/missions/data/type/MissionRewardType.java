/*
 * Lists the reward kinds a mission can grant, each with a numeric id, a display name and a chat
 * color. The id, not the declaration order, identifies a reward, and its range decides whether the
 * display name is tied to a game.
 */
package net.fenvolix.minigames.core.missions.data.type;

import javax.annotation.Nullable;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;
import net.fenvolix.minigames.api.game.GameType;
import net.md_5.bungee.api.ChatColor;

public enum MissionRewardType implements Identifiable, Nameable {
  EXPERIENCE(0, "Experience", ChatColor.BLUE),
  GEMS(1, "Gems", ChatColor.DARK_GREEN),
  RANDOM_LOOTBOX(2, "Random Loot Box", ChatColor.WHITE),
  TIER1_LOOTBOX(3, "Common Loot Box", ChatColor.GREEN),
  TIER2_LOOTBOX(4, "Rare Loot Box", ChatColor.AQUA),
  TIER3_LOOTBOX(5, "Epic Loot Box", ChatColor.LIGHT_PURPLE),
  COINS(10, "Coins", ChatColor.GOLD),
  BRAINS(11, "Brains", ChatColor.LIGHT_PURPLE),
  KEY_FRAGMENTS(1001, "Key Frament", ChatColor.AQUA);

  private int id;
  private String name;
  private ChatColor color;

  MissionRewardType(int id, String name, @Nullable ChatColor color) {
    this.id = id;
    this.name = name;
    this.color = color;
  }

  // Rewards with ids 10..1000 are per-game and get the game's name as a prefix
  public String getName(GameType gameType) {
    // For example, COINS (id 10) and BRAINS (11) become the game's name, a space, then their own
    // name. GEMS (1) and KEY_FRAGMENTS (1001) fall outside the range and keep the plain name.
    return (id >= 10 && id <= 1000 ? gameType.getName() + " " : "") + getName();
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  public ChatColor getColor() {
    return color;
  }

  /**
   * These setters change the one shared enum constant for every caller. Changing the id can also
   * move a reward into or out of the 10..1000 prefix range.
   */
  public void setId(int id) {
    this.id = id;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setColor(ChatColor color) {
    this.color = color;
  }
}
