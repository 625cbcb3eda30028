package net.fenvolix.minigames.api.setting;

/**
 * A user with lobby settings.
 */
public interface SettingsUser {

}
