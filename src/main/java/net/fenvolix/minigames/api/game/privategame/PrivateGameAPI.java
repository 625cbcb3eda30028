package net.fenvolix.minigames.api.game.privategame;

import java.util.List;

public interface PrivateGameAPI {

    /**
     * Gets a list of all available private game settings.
     * You can register more settings at: {@link #registerSetting(PrivateGameSetting)}.
     *
     * @return the private game settings
     */
    List<PrivateGameSetting<?>> getSettings();

    /**
     * Registers a new private game setting into the api.
     *
     * @param setting The private game setting to register
     */
    default void registerSetting(PrivateGameSetting<?> setting) {
        // The list from getSettings() is changed in place here, so it must be mutable and the same
        // instance on every call, or the registration is lost.
        getSettings().add(setting);
    }

    /**
     * Gets the instance of a private game setting, registered into the api.
     * The setting has to be an instance of the given class.
     *
     * @param clazz The class of the private game setting wanted
     * @param <T>   Type of the private game setting
     * @return instance of the private game setting
     */
    default <T extends PrivateGameSetting<?>> T getSetting(Class<T> clazz) {
        // The first setting in registration order that is an instance of clazz wins, and
        // subclasses count as matches.
        for (PrivateGameSetting<?> setting : getSettings()) {
            if (clazz.isInstance(setting)) {
                return clazz.cast(setting);
            }
        }

        // Returns null when no registered setting has the given class.
        return null;
    }

    /**
     * Gets the instance of a private game setting option, registered into the private game setting api.
     * The instance is the one where the id is equal to option's id.
     *
     * @param id The id of the private game setting
     * @return instance of the private game setting
     */
    default PrivateGameSetting<?> getSetting(String id) {
        for (PrivateGameSetting<?> setting : getSettings()) {
            // Ids are compared ignoring case, so "Teams" and "teams" collide and the first one
            // registered wins. A null id matches nothing.
            if (setting.getId().equalsIgnoreCase(id)) {
                return setting;
            }
        }

        return null;
    }
}
