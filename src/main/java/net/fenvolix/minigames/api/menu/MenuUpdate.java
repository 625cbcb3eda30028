package net.fenvolix.minigames.api.menu;

/**
 * Fills a menu; run when it opens and on every update.
 */
@FunctionalInterface
public interface MenuUpdate {

    void onUpdate();
}
