package net.fenvolix.minigames.core.queue.type.impl;

import com.google.gson.JsonElement;

import net.fenvolix.minigames.core.queue.AbstractQueueData;
import net.fenvolix.minigames.core.queue.QueueService;
import net.fenvolix.minigames.core.queue.type.VoteQueueData;
import net.fenvolix.minigames.core.utils.JObject;

/**
 * Carries a vote record of a username, a vote time and a fake flag through the queue.
 * asEncodedString writes "username", "fake" and "voteTime". decodeContent reads them back,
 * requiring username and voteTime but treating "fake" as optional.
 */
public class VoteQueueDataImpl extends AbstractQueueData implements VoteQueueData {

    private String username;
    private long voteTime;
    private boolean fake;

    /**
     * This constructor always sets fake to false; use the three-argument constructor to mark a
     * vote as fake.
     */
    public VoteQueueDataImpl(String username, long voteTime) {
        this.username = username;
        this.voteTime = voteTime;
        this.fake = false;
    }

    @Override
    public String asEncodedString() {
        return QueueService.encodeMessageAsString(this, new JObject()
                .add("username", username)
                .add("fake", fake)
                .add("voteTime", voteTime)
                .toJson());
    }

    @Override
    public void decodeContent(JsonElement content) {
        final JsonElement usernameElement = content.getAsJsonObject().get("username");
        if (usernameElement == null) {
            throw new IllegalStateException("Incoming queue has no username argument: " + content);
        }
        // username is set before voteTime is checked, so a message lacking voteTime throws after
        // username has already been replaced.
        setUsername(usernameElement.getAsString());

        final JsonElement timeElement = content.getAsJsonObject().get("voteTime");
        if (timeElement == null) {
            throw new IllegalStateException("Incoming queue has no vote time argument: " + content);
        }
        setVoteTime(timeElement.getAsLong());

        // When "fake" is absent the field is left untouched. It stays false for a no-argument
        // instance, through Java's default, or keeps any value set before decodeContent.
        if (content.getAsJsonObject().has("fake")) {
            setFake(content.getAsJsonObject().get("fake").getAsBoolean());
        }
    }

    public String getUsername() {
        return username;
    }

    @Override
    public long getVoteTime() {
        return voteTime;
    }

    public boolean isFake() {
        return fake;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setVoteTime(long voteTime) {
        this.voteTime = voteTime;
    }

    public void setFake(boolean fake) {
        this.fake = fake;
    }

    public VoteQueueDataImpl() {
    }

    public VoteQueueDataImpl(String username, long voteTime, boolean fake) {
        this.username = username;
        this.voteTime = voteTime;
        this.fake = fake;
    }

}
