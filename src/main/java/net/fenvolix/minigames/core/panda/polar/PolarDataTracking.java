/*
 * Answers Polar data-saving requests for players on this server. A SAVING message for a known user
 * triggers a save. When the save completes, the user's saving flag is cleared and a SUCCESS
 * message naming the same server and member is sent back on polar:trackdata. When a private game
 * is active, the save is skipped and SUCCESS is sent at once.
 */
package net.fenvolix.minigames.core.panda.polar;

import net.raldenix.polar.api.PolarAPI;
import net.raldenix.polar.client.listener.IncomingListener;
import net.raldenix.polar.common.messages.Message;
import net.raldenix.polar.common.messages.collection.minigames.DataState;
import net.raldenix.polar.common.messages.collection.minigames.MessageTrackDataSaving;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.UserDataLoad;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.util.Schedulers;

public class PolarDataTracking extends IncomingListener<MessageTrackDataSaving> {

    public PolarDataTracking() {
        // Channel registration is scheduled through Schedulers with a delay of 10, instead of
        // running directly in the constructor.
        Schedulers.runTaskLater(() -> PolarAPI.getInstance().registerRedisChannels(new String[]{"polar:trackdata"}), 10L);
    }

    @Override
    protected IncomingListenerResult onReceive(MessageTrackDataSaving message) {
        // Only SAVING requests are handled; a message in any other state returns without a reply.
        if (message.getDataState() != DataState.SAVING) {
            return IncomingListenerResult.RETURN;
        }

        final String targetMember = message.getTargetMember();
        UserDataLoad target = Users.getUser(targetMember, UserDataLoad.class);

        try {
            // The private-game branch runs only when this class lookup succeeds; a
            // ClassNotFoundException falls through to the normal save below.
            Class.forName("net.raldenix.polar.api.PolarAPI");

            // Private games skip saving and report success straight away
            if (PolarMinigame.getPrivateGame() != null) {
                if (target != null) {
                    target.setSaving(false);

                    PolarAPI.getInstance().getClient()
                            .sendMessage("polar:trackdata",
                                    new Message[]{new MessageTrackDataSaving(
                                            DataState.SUCCESS,
                                            message.getTargetServer(),
                                            targetMember
                                    )});
                }

                // Returns even when the target is null, so an unknown member in a private game
                // gets no reply.
                return IncomingListenerResult.RETURN;
            }
        } catch (ClassNotFoundException ignored) {
            // We are a normal API
        }

        // An unknown member gets neither a save nor a reply; SUCCESS is sent only inside the save
        // callback, after saving finishes.
        if (target != null) {
            target.saveWithCallback(() -> {
                target.setSaving(false);

                PolarAPI.getInstance().getClient()
                        .sendMessage("polar:trackdata", new Message[]{new MessageTrackDataSaving(
                                DataState.SUCCESS,
                                message.getTargetServer(),
                                targetMember
                        )});
            });
        }

        return IncomingListenerResult.RETURN;
    }
}
