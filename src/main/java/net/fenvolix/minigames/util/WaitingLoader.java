/*
 * Declares two callbacks: one for a yes-or-no verdict, one for a rejection with a text reason.
 */
package net.fenvolix.minigames.util;

public interface WaitingLoader {

    void verifyResponse(boolean allowed);

    void disallow(String reason);

}
