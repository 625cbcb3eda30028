/*
 * Reacts to a force-queue packet by processing the stored queue of one named online user. When the
 * target is "all", in any letter case, it processes every loaded online user instead. A per-user
 * processing flag stops a user from being processed again while a run is in progress. The flag is
 * cleared in finally even when processing fails.
 */
package net.fenvolix.minigames.core.queue;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ConcurrentModificationException;
import java.util.UUID;

import net.fenvolix.minigames.api.panda.ForceQueue;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;

public class QueueServiceIncomingListener {

    public static void onReceive(ForceQueue packet) {
        if (packet.getTarget() == null) return;

        if (packet.getTarget().equalsIgnoreCase("all")) {
            for (UUID uuid : Users.getUsers().keySet()) {
                QueueUser user = Users.getUser(uuid, QueueUser.class);
                if (user != null && user.isOnline()) {
                    processQueue(user);
                }
            }
        } else {
            QueueUser user = Users.getUser(packet.getTarget(), QueueUser.class);
            if (user == null || !user.isOnline()) return;
            processQueue(user);
        }
    }

    private static void processQueue(QueueUser user) {
        if (user.isProcessingQueue()) return;

        try {
            user.setProcessingQueue(true);

            // Each processing run gets its own connection, which is closed when
            // processQueueUserForced returns.
            try (Connection c = MinigameCore.getDatabaseHandler().getConnection()) {
                user.processQueueUserForced(c);
            } catch (SQLException e) {
                e.printStackTrace();
                MinigameCore.quickSentryCapture(e);
            }
        } catch (ConcurrentModificationException e) {
            // ignored
        } finally {
            user.setProcessingQueue(false);
        }
    }
}
