/*
 * Owns one shared messaging client and its current channel for the party room. login creates the
 * client with the app ID returned by the native method fuckOfBaby2, while RtcManager creates and
 * joins channels after an RTC join, using channelListener here. Peer and channel messages both go
 * to callback.handleMessage. When a member joins, their user attributes are requested; when a
 * member leaves, they are removed from the controller's channel data and the viewer count is
 * updated. updateChannelAttributes parses attribute updates into the anchor ID and seat objects.
 * Each use casts callback to RtmEventBridge, so it must be of that type.
 */
package com.cynonia.live.manager;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.cynonia.live.activities.PartyLiveActivity;
import app.listeners.PartyLiveSeatRefreshRunnable;
import com.cynonia.live.models.AttributeKey;
import com.cynonia.live.models.Seat;
import app.rtm.ActivityRef;
import app.rtm.PartyChannelController;
import app.rtm.PartyChannelController.RtmEventBridge;
import app.rtm.UserAttributesCallback;

import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmChannelAttribute;
import io.agora.rtm.RtmChannelListener;
import io.agora.rtm.RtmChannelMember;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmClientListener;
import io.agora.rtm.RtmFileMessage;
import io.agora.rtm.RtmImageMessage;
import io.agora.rtm.RtmMediaOperationProgress;
import io.agora.rtm.RtmMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RtmManager {
    static {
        System.loadLibrary("keys");
    }

    public static RtmManager instance;
    public Context context;
    public String appId = fuckOfBaby2();
    public RtmClient client;
    /**
     * leaveChannel leaves and releases this channel and resets the field to null, so a second call
     * does nothing.
     */
    public RtmChannel channel;
    public boolean loggedIn;
    public RtmCallback callback;
    public RtmClientListener clientListener = new RtmClientListener() {
        @Override
        public void onConnectionStateChanged(int state, int reason) {
        }

        @Override
        public void onMessageReceived(RtmMessage message, String peerId) {
            Log.i("RtmManager", String.format("onPeerMessageReceived %s %s", message.getText(), peerId));
            // Peer messages take the same path as channel messages and carry no peerId, so
            // handleMessage cannot tell them apart by source.
            if (callback != null) {
                ((RtmEventBridge) callback).handleMessage(message);
            }
        }

        // This and the remaining client events are accepted and ignored.
        @Override
        public void onImageMessageReceivedFromPeer(RtmImageMessage rtmImageMessage, String peerId) {

        }

        @Override
        public void onFileMessageReceivedFromPeer(RtmFileMessage rtmFileMessage, String peerId) {

        }

        @Override
        public void onMediaUploadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long requestId) {

        }

        @Override
        public void onMediaDownloadingProgress(RtmMediaOperationProgress rtmMediaOperationProgress, long requestId) {

        }

        @Override
        public void onTokenExpired() {

        }

        @Override
        public void onPeersOnlineStatusChanged(Map<String, Integer> map) {

        }
    };
    public RtmChannelListener channelListener = new RtmChannelListener() {
        @Override
        public void onMemberJoined(RtmChannelMember member) {
            String account = member.getUserId();
            Log.i("RtmManager", String.format("onMemberJoined %s", account));
            if (client != null) {
                // The request is asynchronous; UserAttributesCallback receives the result together
                // with the account. It is skipped when login has not created a client.
                client.getUserAttributes(account, new UserAttributesCallback(RtmManager.this, account));
            }
        }

        @Override
        public void onMemberLeft(RtmChannelMember member) {
            String account = member.getUserId();
            Log.i("RtmManager", String.format("onMemberLeft %s", account));
            if (callback != null) {
                RtmEventBridge bridge = (RtmEventBridge) callback;
                // The member is removed from the channel data before the viewer count is updated
                // for that account.
                bridge.controller.channelData.removeMember(account);
                ActivityRef listener = bridge.controller.listener;
                if (listener != null) {
                    ((PartyLiveActivity) listener).updateViewerCount(account);
                }
            }
        }

        @Override
        public void onMessageReceived(RtmMessage message, RtmChannelMember fromMember) {
            Log.i("RtmManager", String.format("onChannelMessageReceived %s %s", message.getText(), fromMember.getUserId()));
            if (callback != null) {
                ((RtmEventBridge) callback).handleMessage(message);
            }
        }

        @Override
        public void onAttributesUpdated(List<RtmChannelAttribute> attributes) {
            Log.i("RtmManager", "onAttributesUpdated");
            // Passes this manager so the static parser can reach its callback.
            updateChannelAttributes(RtmManager.this, attributes);
        }

        @Override
        public void onMemberCountUpdated(int memberCount) {

        }

        @Override
        public void onFileMessageReceived(RtmFileMessage rtmFileMessage, RtmChannelMember rtmChannelMember) {

        }

        @Override
        public void onImageMessageReceived(RtmImageMessage rtmImageMessage, RtmChannelMember rtmChannelMember) {

        }
    };

    public RtmManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Collects attributes into a map first, so a repeated key keeps its last value, then handles
     * each key. anchorId sets the anchor, keys that AttributeKey.indexOfSeatKey maps to zero or
     * more are parsed as Seat JSON, and other keys are ignored. Nothing happens when the list or
     * callback is null.
     */
    public static void updateChannelAttributes(RtmManager rtmManager, List<RtmChannelAttribute> attributes) {
        if (attributes != null) {
            Map<String, String> attrs = new HashMap<>();
            for (RtmChannelAttribute attribute : attributes) {
                attrs.put(attribute.getKey(), attribute.getValue());
            }
            if (rtmManager.callback != null) {
                RtmEventBridge bridge = (RtmEventBridge) rtmManager.callback;
                for (Map.Entry<String, String> entry : attrs.entrySet()) {
                    String key = entry.getKey();
                    switch (key) {
                        case "anchorId": {
                            String value = entry.getValue();
                            // Logged only when setAnchorId returns true.
                            if (bridge.controller.channelData.setAnchorId(value)) {
                                Log.i(bridge.controller.tag, String.format("onChannelAttributesUpdated %s %s", key, value));
                            }
                            break;
                        }
                        default: {
                            // Remaining keys describe seats
                            int seatIndex = AttributeKey.indexOfSeatKey(key);
                            if (seatIndex >= 0) {
                                String value = entry.getValue();
                                PartyChannelController controller = bridge.controller;
                                // A new Gson parses each seat value. Malformed JSON throws out of
                                // this method and skips the keys not yet handled.
                                Seat seat = new Gson().fromJson(value, Seat.class);
                                // Only when updateSeat returns true is the change logged and a
                                // refresh for seatIndex posted to the activity's UI thread.
                                if (controller.channelData.updateSeat(seatIndex, seat)) {
                                    Log.i(bridge.controller.tag, String.format("onChannelAttributesUpdated %s %s", key, value));
                                    ActivityRef listener = bridge.controller.listener;
                                    if (listener != null) {
                                        PartyLiveActivity activity = (PartyLiveActivity) listener;
                                        activity.runOnUiThread(new PartyLiveSeatRefreshRunnable(activity, seatIndex));
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Lazy singleton: only the first call's context is used.
     */
    public static RtmManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RtmManager.class) {
                if (instance == null) {
                    instance = new RtmManager(context);
                }
            }
        }
        return instance;
    }

    public static native String fuckOfBaby2();

    public void login() {
        // A failed createInstance leaves client null. Until a later login succeeds, member-join
        // attribute lookups and the channel setup after an RTC join are skipped.
        if (client == null) {
            try {
                client = RtmClient.createInstance(context, appId, clientListener);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void leaveChannel() {
        if (channel != null) {
            Log.w("RtmManager", String.format("leaveChannel %s", channel.getId()));

            // Leave is requested without a result callback. Release follows at once and the
            // reference is cleared, so the old channel must not be used afterwards.
            channel.leave(null);
            channel.release();
            channel = null;
        }
    }

    /**
     * Single entry point for both peer and channel messages.
     */
    public interface RtmCallback {
        void handleMessage(RtmMessage message);
    }
}
