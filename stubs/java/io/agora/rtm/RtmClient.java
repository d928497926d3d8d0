// Stand-in for the Agora RTM SDK (io.agora.rtm), not the real SDK. An in-process hub per app id routes
// between every RtmClient of this process: login makes a user online, peer messages go to the peer's
// RtmClientListener, user attributes are kept per user, channel attributes per channel (RtmChannel routes
// channel messages and membership). No network and no token check. Every callback runs on the main looper.
package io.agora.rtm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RtmClient {
    // Error codes: 102 = not logged in, 3 = peer unreachable / invalid argument, 8 = already logged in.
    static final int ERR_NOT_LOGGED_IN = 102;
    static final int ERR_PEER_UNREACHABLE = 3;
    static final int ERR_INVALID_ARGUMENT = 3;
    static final int ERR_ALREADY_LOGGED_IN = 8;
    static final int ERR_NOT_IN_CHANNEL = 5;
    // Connection states and reasons passed to onConnectionStateChanged.
    static final int STATE_DISCONNECTED = 1, STATE_CONNECTED = 3, STATE_ABORTED = 5;
    static final int REASON_LOGIN_SUCCESS = 2, REASON_LOGOUT = 6, REASON_REMOTE_LOGIN = 8;

    /**
     * Hubs exist only inside this process. The Agora RTM SDK keeps users, attributes and channels
     * on Agora's servers, shared by clients on every device.
     */
    private static final Map<String, Hub> HUBS = new HashMap<>();

    /** What the service knows for one app id. Guarded by itself. */
    static final class Hub {
        final Map<String, RtmClient> online = new LinkedHashMap<>();
        final Map<String, List<RtmAttribute>> userAttributes = new HashMap<>();
        /** channel id -> (user id -> that user's joined channel object) */
        final Map<String, LinkedHashMap<String, RtmChannel>> members = new HashMap<>();
        final Map<String, LinkedHashMap<String, String>> channelAttributes = new HashMap<>();
    }

    final Hub hub;
    final RtmClientListener listener;
    /** The logged-in user, null while logged out. */
    String userId;
    final Map<String, RtmChannel> channels = new HashMap<>();

    private RtmClient(Hub hub, RtmClientListener listener) {
        this.hub = hub;
        this.listener = listener;
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (context == null || appId == null || appId.trim().isEmpty() || listener == null) {
            throw new IllegalArgumentException("RtmClient.createInstance: context, appId and listener are required");
        }
        synchronized (HUBS) {
            Hub hub = HUBS.get(appId);
            if (hub == null) {
                hub = new Hub();
                HUBS.put(appId, hub);
            }
            return new RtmClient(hub, listener);
        }
    }

    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    static <T> void succeed(final ResultCallback<T> callback, final T result) {
        if (callback != null) {
            post(() -> callback.onSuccess(result));
        }
    }

    static void fail(final ResultCallback<?> callback, int code, String description) {
        if (callback != null) {
            final ErrorInfo info = new ErrorInfo(code, description);
            post(() -> callback.onFailure(info));
        }
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        RtmClient previous;
        synchronized (hub) {
            // The token is never checked here. The Agora RTM SDK sends it to Agora's servers for
            // authentication.
            if (userId == null || userId.trim().isEmpty()) {
                fail(callback, ERR_INVALID_ARGUMENT, "invalid user id");
                return;
            }
            if (this.userId != null) {
                fail(callback, ERR_ALREADY_LOGGED_IN, "already logged in");
                return;
            }
            previous = hub.online.put(userId, this);
            this.userId = userId;
            if (previous != null) {
                // The same user logging in elsewhere drops the earlier login.
                previous.leaveAllChannels();
                previous.userId = null;
            }
        }
        if (previous != null) {
            final RtmClientListener old = previous.listener;
            post(() -> old.onConnectionStateChanged(STATE_ABORTED, REASON_REMOTE_LOGIN));
        }
        post(() -> listener.onConnectionStateChanged(STATE_CONNECTED, REASON_LOGIN_SUCCESS));
        succeed(callback, null);
    }

    public void logout(ResultCallback<Void> callback) {
        synchronized (hub) {
            if (userId == null) {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            leaveAllChannels();
            hub.online.remove(userId);
            hub.userAttributes.remove(userId);
            userId = null;
        }
        post(() -> listener.onConnectionStateChanged(STATE_DISCONNECTED, REASON_LOGOUT));
        succeed(callback, null);
    }

    /** Caller holds the hub lock. */
    private void leaveAllChannels() {
        for (RtmChannel channel : new ArrayList<>(channels.values())) {
            if (channel.joined) {
                channel.removeMember();
            }
        }
    }

    /** Null when the id is empty or this client already has a channel object for it. */
    public RtmChannel createChannel(String channelId, RtmChannelListener channelListener) {
        synchronized (hub) {
            if (channelId == null || channelId.isEmpty() || channelListener == null || channels.containsKey(channelId)) {
                return null;
            }
            RtmChannel channel = new RtmChannel(this, channelId, channelListener);
            channels.put(channelId, channel);
            return channel;
        }
    }

    public RtmMessage createMessage(String text) {
        return new RtmMessage(text);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        synchronized (hub) {
            if (userId == null) {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            RtmClient peer = hub.online.get(peerId);
            if (peer == null) {
                fail(callback, ERR_PEER_UNREACHABLE, "peer " + peerId + " is offline");
                return;
            }
            // The options are ignored here. In the Agora RTM SDK, SendMessageOptions select
            // settings such as offline message delivery.
            final RtmClientListener peerListener = peer.listener;
            final RtmMessage copy = new RtmMessage(message.getText());
            final String from = userId;
            post(() -> peerListener.onMessageReceived(copy, from));
        }
        succeed(callback, null);
    }

    public void queryPeersOnlineStatus(Set<String> peerIds, ResultCallback<Map<String, Boolean>> callback) {
        Map<String, Boolean> result = new HashMap<>();
        synchronized (hub) {
            if (userId == null) {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            for (String peerId : peerIds) {
                result.put(peerId, hub.online.containsKey(peerId));
            }
        }
        succeed(callback, result);
    }

    public void setLocalUserAttributes(List<RtmAttribute> attributes, ResultCallback<Void> callback) {
        synchronized (hub) {
            if (userId == null) {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<RtmAttribute> copy = new ArrayList<>();
            for (RtmAttribute attribute : attributes) {
                copy.add(new RtmAttribute(attribute.getKey(), attribute.getValue()));
            }
            hub.userAttributes.put(userId, copy);
        }
        succeed(callback, null);
    }

    public void getUserAttributes(String peerId, ResultCallback<List<RtmAttribute>> callback) {
        List<RtmAttribute> result = new ArrayList<>();
        synchronized (hub) {
            if (userId == null) {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            List<RtmAttribute> stored = hub.userAttributes.get(peerId);
            if (stored != null) {
                for (RtmAttribute attribute : stored) {
                    result.add(new RtmAttribute(attribute.getKey(), attribute.getValue()));
                }
            }
        }
        succeed(callback, result);
    }

    public void getChannelAttributes(String channelId, ResultCallback<List<RtmChannelAttribute>> callback) {
        List<RtmChannelAttribute> result;
        synchronized (hub) {
            if (userId == null) {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            result = channelAttributeList(channelId);
        }
        succeed(callback, result);
    }

    public void addOrUpdateChannelAttributes(String channelId, List<RtmChannelAttribute> attributes, ChannelAttributeOptions options, ResultCallback<Void> callback) {
        synchronized (hub) {
            if (userId == null) {
                fail(callback, ERR_NOT_LOGGED_IN, "not logged in");
                return;
            }
            LinkedHashMap<String, String> stored = hub.channelAttributes.get(channelId);
            if (stored == null) {
                stored = new LinkedHashMap<>();
                hub.channelAttributes.put(channelId, stored);
            }
            for (RtmChannelAttribute attribute : attributes) {
                stored.put(attribute.getKey(), attribute.getValue());
            }
            notifyAttributes(channelId, options);
        }
        succeed(callback, null);
    }

    /** Caller holds the hub lock. */
    private List<RtmChannelAttribute> channelAttributeList(String channelId) {
        List<RtmChannelAttribute> result = new ArrayList<>();
        LinkedHashMap<String, String> stored = hub.channelAttributes.get(channelId);
        if (stored != null) {
            for (Map.Entry<String, String> entry : stored.entrySet()) {
                result.add(new RtmChannelAttribute(entry.getKey(), entry.getValue()));
            }
        }
        return result;
    }

    /** Sends the channel's full attribute list to every member when the options ask for it. Caller holds the hub lock. */
    private void notifyAttributes(String channelId, ChannelAttributeOptions options) {
        LinkedHashMap<String, RtmChannel> members = hub.members.get(channelId);
        if (options == null || !options.getEnableNotificationToChannelMembers() || members == null) {
            return;
        }
        for (RtmChannel member : members.values()) {
            final RtmChannelListener memberListener = member.listener;
            final List<RtmChannelAttribute> list = channelAttributeList(channelId);
            post(() -> memberListener.onAttributesUpdated(list));
        }
    }
}
