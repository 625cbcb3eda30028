package net.fenvolix.minigames.core.queue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.queue.QueueData;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.util.logging.Logger;

/**
 * Handles the queue for a {@link GameUser}.
 */
public interface QueueUser extends GameUser {

    /**
     * Flag implementors can use to keep a second processing cycle from starting while one runs;
     * none of the default methods here read it.
     */
    boolean isProcessingQueue();

    void setProcessingQueue(boolean processingQueue);

    /**
     * This list will be populated with all {@link IncomingQueueData}s
     * that have been passed to {@link #disposeQueueData(IncomingQueueData)}
     * and are pending to be removed from the database.
     *
     * @return incoming disposal queue
     */
    List<IncomingQueueData> getDisposalQueue();

    /**
     * Contains all pending {@link IncomingQueueData}
     *
     * @return incoming queue data
     */
    List<IncomingQueueData> getLoadedQueueData();

    void setLoadedQueueData(List<IncomingQueueData> incomingQueueData);

    /**
     * Processes a single {@link IncomingQueueData}
     *
     * @param incomingQueueData the processed data object
     */
    void processQueueData(IncomingQueueData incomingQueueData);

    /**
     * Converts stored {@link QueueData} into their {@link IncomingQueueData} representation.
     * <p>
     * The method will not trigger any action on {@link QueueData} and sets the data as {@link #getLoadedQueueData()}.
     * This further means that every {@link QueueData} will require a call of {@link #processQueue(List)}
     *
     * @param connection the connection that should be accessed for querying the queue data
     */
    default void processQueueUser(Connection connection) throws SQLException {
        // Rows with deleted = 1 have already been disposed, so only rows still at 0 are loaded for
        // this user.
        PreparedStatement statement = connection.prepareStatement("SELECT queue_id, content FROM games_queue WHERE user_id = ? AND deleted = 0");
        statement.setInt(1, getUserId());

        ResultSet resultSet = statement.executeQuery();
        List<IncomingQueueData> json = new ArrayList<>();

        // Each entry keeps its queue_id so that its row can later be marked deleted through the
        // disposal queue.
        while (resultSet.next())
            json.add(new IncomingQueueData(resultSet.getInt("queue_id"), resultSet.getString("content")));

        // The callback stores the decoded list as loaded data instead of processing it, so
        // processQueue has to run on it later.
        MinigameCore.getQueueService().consumeIncomingMessageAsString(json, this::setLoadedQueueData);
    }

    /**
     * Identical method to {@link #processQueueUser(Connection)} but instead getting loaded via {@link #setLoadedQueueData(List)}
     * it gets loaded directly through {@link #processQueue(List)}
     *
     * @param connection the connection that should be accessed for querying the queue data
     */
    default void processQueueUserForced(Connection connection) throws SQLException {
        // Same query as processQueueUser; only the callback handed to the queue service differs.
        PreparedStatement statement = connection.prepareStatement("SELECT queue_id, content FROM games_queue WHERE user_id = ? AND deleted = 0");
        statement.setInt(1, getUserId());

        ResultSet resultSet = statement.executeQuery();
        List<IncomingQueueData> json = new ArrayList<>();

        while (resultSet.next())
            json.add(new IncomingQueueData(resultSet.getInt("queue_id"), resultSet.getString("content")));

        // The decoded list goes to processQueue instead of being stored as loaded data.
        MinigameCore.getQueueService().consumeIncomingMessageAsString(json, this::processQueue);
    }

    /**
     * Saves data into the database
     *
     * @param data the data that will be saved
     */
    default void addQueueData(QueueData data) {
        MinigameCore.getQueueService().saveQueueData(this, data);
    }

    /**
     * Processes a collection of {@link IncomingQueueData}
     * <p>
     * Will run {@link #sendDisposalQueue()} in the end.
     * <p>
     * Implementors can use {@link #isProcessingQueue()} and {@link #setProcessingQueue(boolean)} to prevent
     * multiple processing cycles from running.
     * <br>
     * {@link IncomingQueueData}s that should be deleted once they've processed successfully will be
     * added with {@link #disposeQueueData(IncomingQueueData)}
     *
     * @param queue the queue that will be processed
     */
    default void processQueue(List<IncomingQueueData> queue) {
        // A failing entry is reported and skipped so the rest of the queue still runs. This loop
        // does not dispose it, so its row stays at deleted = 0 unless processQueueData queued it
        // before throwing.
        for (IncomingQueueData queueData : queue) {
            try {
                processQueueData(queueData);
            } catch (Exception e) {
                MinigameCore.quickSentryCapture(e);
            }
        }

        // Runs once after every entry, so all disposals from this pass go out in one batch.
        sendDisposalQueue();
    }

    /**
     * Synchronic processing for the disposal queue.
     */
    default void sendDisposalQueue() {
        // With nothing to dispose, no connection is opened.
        if (getDisposalQueue().isEmpty())
            return;

        try (Connection connection = MinigameCore.getDatabaseHandler().getConnection()) {
            // Rows are flagged instead of removed, and the flag keeps them out of the SELECT in
            // processQueueUser.
            PreparedStatement statement = connection.prepareStatement("UPDATE games_queue SET deleted = 1 WHERE queue_id = ?");

            for (IncomingQueueData dispose : getDisposalQueue()) {
                statement.setInt(1, dispose.getQueueID());
                statement.addBatch();
            }

            // On SQLException the error is printed and reported but not rethrown, so callers get
            // no signal that the update failed.
            statement.executeBatch();
        } catch (SQLException exception) {
            exception.printStackTrace();

            MinigameCore.quickSentryCapture(exception);
        }
    }

    /**
     * Adds an {@link IncomingQueueData} to the disposal queue.<br>
     * These can be consumed with {@link #getDisposalQueue()} and {@link #sendDisposalQueue()}
     *
     * @param incomingQueueData incoming queue data object
     */
    default void disposeQueueData(IncomingQueueData incomingQueueData) {
        // This only records the entry; its row changes only when sendDisposalQueue runs.
        getDisposalQueue().add(incomingQueueData);

        if (QueueService.DEBUG_QUEUE)
            Logger.debug("Added " + incomingQueueData.getQueueID() + " to queue removal for user " + getName());
    }
}
