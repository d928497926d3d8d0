// Stand-in for the Agora RTM SDK (io.agora.rtm), not the real SDK: a channel of one RtmClient in the
// in-process hub. Joining/leaving tells the other members (onMemberJoined/onMemberLeft) and everyone the new
// count; channel messages go to the other members. Callbacks run on the main looper.
package io.agora.rtm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class RtmChannel {
    final RtmClient client;
    final String channelId;
    final RtmChannelListener listener;
    boolean joined;
    /** The user this channel object joined as. */
    private String memberId;

    RtmChannel(RtmClient client, String channelId, RtmChannelListener listener) {
        this.client = client;
        this.channelId = channelId;
        this.listener = listener;
    }

    public String getId() {
        return channelId;
    }

    public void join(ResultCallback<Void> callback) {
        RtmClient.Hub hub = client.hub;
        synchronized (hub) {
            if (client.userId == null) {
                RtmClient.fail(callback, RtmClient.ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            if (joined) {
                RtmClient.fail(callback, RtmClient.ERR_INVALID_ARGUMENT, "already joined " + channelId);
                return;
            }
            // Membership lives only in this process's hub, so only clients in the same process see
            // each other. The Agora RTM SDK joins through Agora's servers.
            LinkedHashMap<String, RtmChannel> members = hub.members.get(channelId);
            if (members == null) {
                members = new LinkedHashMap<>();
                hub.members.put(channelId, members);
            }
            memberId = client.userId;
            RtmChannel previous = members.put(memberId, this);
            if (previous != null) {
                previous.joined = false;
            }
            joined = true;
            RtmClient.succeed(callback, null);
            final RtmChannelMember member = new RtmChannelMember(memberId);
            final int count = members.size();
            for (RtmChannel other : members.values()) {
                final RtmChannelListener otherListener = other.listener;
                if (other != this && previous == null) {
                    RtmClient.post(() -> otherListener.onMemberJoined(member));
                }
                RtmClient.post(() -> otherListener.onMemberCountUpdated(count));
            }
        }
    }

    public void leave(ResultCallback<Void> callback) {
        synchronized (client.hub) {
            if (!joined) {
                RtmClient.fail(callback, RtmClient.ERR_NOT_IN_CHANNEL, "not in channel " + channelId);
                return;
            }
            removeMember();
        }
        RtmClient.succeed(callback, null);
    }

    /** Takes this member out and tells the others. Caller holds the hub lock. */
    void removeMember() {
        joined = false;
        LinkedHashMap<String, RtmChannel> members = client.hub.members.get(channelId);
        if (members == null || members.get(memberId) != this) {
            return;
        }
        members.remove(memberId);
        final RtmChannelMember member = new RtmChannelMember(memberId);
        final int count = members.size();
        for (RtmChannel other : members.values()) {
            final RtmChannelListener otherListener = other.listener;
            RtmClient.post(() -> otherListener.onMemberLeft(member));
            RtmClient.post(() -> otherListener.onMemberCountUpdated(count));
        }
    }

    /** Leaves if still joined; the client may then create a channel object for this id again. */
    public void release() {
        synchronized (client.hub) {
            if (joined) {
                removeMember();
            }
            client.channels.remove(channelId, this);
        }
    }

    public void getMembers(ResultCallback<List<RtmChannelMember>> callback) {
        List<RtmChannelMember> result = new ArrayList<>();
        synchronized (client.hub) {
            if (!joined) {
                RtmClient.fail(callback, RtmClient.ERR_NOT_IN_CHANNEL, "not in channel " + channelId);
                return;
            }
            for (String userId : client.hub.members.get(channelId).keySet()) {
                result.add(new RtmChannelMember(userId));
            }
        }
        RtmClient.succeed(callback, result);
    }

    public void sendMessage(RtmMessage message, ResultCallback<Void> callback) {
        synchronized (client.hub) {
            if (!joined) {
                RtmClient.fail(callback, RtmClient.ERR_NOT_IN_CHANNEL, "not in channel " + channelId);
                return;
            }
            final RtmChannelMember from = new RtmChannelMember(memberId);
            for (RtmChannel other : client.hub.members.get(channelId).values()) {
                if (other != this) {
                    final RtmChannelListener otherListener = other.listener;
                    final RtmMessage copy = new RtmMessage(message.getText());
                    RtmClient.post(() -> otherListener.onMessageReceived(copy, from));
                }
            }
        }
        RtmClient.succeed(callback, null);
    }
}
