package net.fenvolix.minigames.api.game.privategame;

import net.fenvolix.minigames.api.data.NameableIdentifier;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.event.inventory.ClickType;

public abstract class PrivateGameSetting<T> implements NameableIdentifier {

    private T value;
    private final String id;

    public PrivateGameSetting(String id) {
        this.id = id;
        // This runs before the subclass's own field initialisers, so an override that reads its
        // fields sees only their default values.
        this.value = this.getDefaultValue();
    }

    /**
     * Fires when player clicks on the item of the private game setting selection gui.
     *
     * @param player Player who clicked
     * @param type Type of the click
     */
    public abstract void onClick(User player, ClickType type);

    /**
     * Gets the default value of the private game setting.
     * You can either return a static value or null and dynamically e.g. via configuration get the value.
     *
     * @return Value of the private game setting
     */
    public abstract T getDefaultValue();

    /**
     * Gets the item displayed for the private game setting in the selection gui.
     *
     * @return the icon
     */
    public abstract ItemBuilder getIcon();

    /**
     * Gets the value display of the private game setting, displayed in the selection gui.
     * You can override this for advanced types of value such as booleans, that would only display ENABLED/DISABLED.
     *
     * @return the value display
     */
    public String getValueDisplay() {
        // A value that is still null throws NullPointerException here. Override this for settings
        // whose default may be null.
        return getValue().toString();
    }

    public T getValue() {
        return value;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
