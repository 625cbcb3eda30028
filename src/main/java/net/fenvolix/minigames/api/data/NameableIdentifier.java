package net.fenvolix.minigames.api.data;

/**
 * Something identified by a name (a text id) instead of a number.
 */
public interface NameableIdentifier {

    String getId();
}
