package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.VoteStatQueueData;
import net.fenvolix.minigames.core.utils.JObject;

/**
 * Carries a vote statistic of a username, a mode string and a vote time through the queue.
 * asEncodedString writes "username", "mode" and "voteTime", and decodeContent reads all three
 * back, throwing IllegalStateException for any missing key. Unlike VoteQueueDataImpl there is no
 * fake flag. The decode order (username, voteTime, then mode) differs from the write order, which
 * does not matter because JSON object members are looked up by key.
 */
public class VoteStatQueueDataImpl extends AbstractQueueData implements VoteStatQueueData {

    private String username;
    private String mode;
    private long voteTime;

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject()
                .add("username", username)
                .add("mode", mode)
                .add("voteTime", voteTime)
                .toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {
        final JsonElement usernameElement = content.getAsJsonObject().get("username");
        if (usernameElement == null) {
            throw new IllegalStateException("Incoming queue has no username argument: " + content);
        }
        setUsername(usernameElement.getAsString());

        // voteTime is read with getAsLong into a long field, so values beyond int range, such as
        // 3000000000, decode intact.
        final JsonElement timeElement = content.getAsJsonObject().get("voteTime");
        if (timeElement == null) {
            throw new IllegalStateException("Incoming queue has no vote time argument: " + content);
        }
        // Fields are assigned as each key passes its check, so a message missing "mode" throws
        // after username and voteTime already hold the new values.
        setVoteTime(timeElement.getAsLong());

        final JsonElement modeElement = content.getAsJsonObject().get("mode");
        if (modeElement == null) {
            throw new IllegalStateException("Incoming queue has no mode argument: " + content);
        }

        setMode(modeElement.getAsString());
    }

    public String getUsername() {
        return username;
    }

    @Override
    public String getMode() {
        return mode;
    }

    @Override
    public long getVoteTime() {
        return voteTime;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setVoteTime(long voteTime) {
        this.voteTime = voteTime;
    }

    public VoteStatQueueDataImpl() {
    }

    public VoteStatQueueDataImpl(String username, String mode, long voteTime) {
        this.username = username;
        this.mode = mode;
        this.voteTime = voteTime;
    }
}
