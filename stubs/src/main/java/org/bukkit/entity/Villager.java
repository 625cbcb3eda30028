/* Stand-in for Bukkit 1.8.8 org.bukkit.entity.Villager. */
package org.bukkit.entity;

public interface Villager extends Ageable {

    void setProfession(Profession profession);

    enum Profession {
        FARMER, LIBRARIAN, PRIEST, BLACKSMITH, BUTCHER
    }
}
