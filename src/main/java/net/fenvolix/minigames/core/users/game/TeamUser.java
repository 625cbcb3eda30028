package net.fenvolix.minigames.core.users.game;

import net.fenvolix.minigames.core.game.team.Team;

/**
 * Interface that provides team requirements for users
 */
public interface TeamUser {

    /**
     * Whether the user is currently on a team.
     */
    boolean hasTeam();

    /**
     * Gets the team of the user
     * @return the team. null if no team or none applicable
     */
    Team getTeam();

    /**
     * Sets the player's team. Should only be called in a game
     * @param team the team to set. null to remove
     */
    void setTeam(Team team);

    boolean areTeamMates(TeamUser mate);
}
