/*
 * Abstract base for a server type: a load hook, per-user tab list and vote sending, and loading of
 * contracts and missions.
 */
package net.fenvolix.minigames.core;

import net.fenvolix.minigames.api.user.types.core.User;

public abstract class AbstractSeverType {

    public abstract void onLoad();

    public abstract void sendTabList(User user);

    public abstract void sendVotes(User user);

    public abstract void loadContracts();

    public abstract void loadMissions();
}
