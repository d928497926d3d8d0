/*
 * Coordinates a party room's voice and messaging. One shared controller ties the RtcManager engine
 * and the RtmManager client to a ChannelData and to the PartyLiveActivity held in listener. The
 * constructor installs two inner bridges as the managers' callbacks, then starts the engine and
 * logs in. RTC mute and presence events update channelData, while RTM messages are parsed and,
 * depending on their type, stored, shown as gifts or run as orders. Outgoing chat, gift and order
 * messages are built from the static Constant profile fields, serialized to JSON and sent through
 * RtmManager. Send-success callbacks feed the sender's own chat and gifts back into the display
 * path. Other classes in this package reach the controller through RtmEventBridge.controller.
 */
package app.rtm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.airbnb.lottie.LottieCompositionFactory;

import com.cynonia.live.R;
import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.adapters.SeatGridAdapter;
import com.cynonia.live.manager.RtcManager;
import com.cynonia.live.manager.RtmManager;
import com.cynonia.live.models.ChannelData;
import com.cynonia.live.models.Constant;
import com.cynonia.live.models.EmojiModel;
import com.cynonia.live.models.Message;

import app.callbacks.BooleanListener;
import app.listeners.PartyEntryRunnable;
import app.listeners.PartyLiveGiftRunnable;
import app.listeners.PartyLiveHostCheckRunnable;
import app.listeners.PartyLiveKickedRunnable;
import app.listeners.PartyLottieListener;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;
import io.agora.rtm.RtmChannel;
import io.agora.rtm.RtmClient;
import io.agora.rtm.RtmMessage;

import java.util.HashSet;

public final class PartyChannelController extends BaseChannelController {
    /**
     * Process-wide instance created lazily by getInstance; the constructor itself does not set it.
     */
    public static PartyChannelController instance;
    /**
     * Screen to notify. Every use in this package casts it to PartyLiveActivity, so anything
     * assigned must be one, and null simply suppresses UI updates.
     */
    public ActivityRef listener;
    /**
     * Log tag used by checkOnlineStatus.
     */
    public final String tag = PartyChannelController.class.getSimpleName();
    /**
     * Message built by the most recent sendTypedMessage call, replaced on each call.
     */
    public Message lastMessage = null;
    /**
     * Room state written by both bridges: members, per-uid mute status and chat messages.
     * leaveChannel releases it.
     */
    public ChannelData channelData = new ChannelData();
    public RtcManager rtcManager;
    /**
     * Installed as rtcManager.callback in the constructor.
     */
    public RtcManager.RtcCallback rtcListener = new RtcEventBridge();

    /**
     * Turns RTC mute and presence events into channelData updates plus a mute refresh on the
     * activity. TRUE means muted, FALSE unmuted, and null means the user is gone.
     */
    public class RtcEventBridge implements RtcManager.RtcCallback {
        public final PartyChannelController controller = PartyChannelController.this;

        @Override
        public void onUserMuteChanged(int uid, boolean muted) {
            PartyChannelController.this.channelData.addOrUpdateUserStatus(uid, muted);
            if (PartyChannelController.this.listener != null) {
                ((PartyLiveActivity) PartyChannelController.this.listener).updateMuteStatus(String.valueOf(uid), Boolean.valueOf(muted));
            }
        }

        /**
         * keepMember true marks the uid present and unmuted. False drops both its status and its
         * member entry, e.g. uid 42 leaving calls removeUserStatus(42), removeMember("42") and
         * updateMuteStatus("42", null).
         */
        @Override
        public void onUserStatusChanged(int uid, boolean keepMember) {
            if (keepMember) {
                PartyChannelController.this.channelData.addOrUpdateUserStatus(uid, false);
                if (PartyChannelController.this.listener != null) {
                    ((PartyLiveActivity) PartyChannelController.this.listener).updateMuteStatus(String.valueOf(uid), Boolean.FALSE);
                    return;
                }
                return;
            }
            PartyChannelController.this.channelData.removeUserStatus(uid);
            PartyChannelController.this.channelData.removeMember(String.valueOf(uid));
            if (PartyChannelController.this.listener != null) {
                ((PartyLiveActivity) PartyChannelController.this.listener).updateMuteStatus(String.valueOf(uid), null);
            }
        }
    }
    /**
     * Installed as rtmManager.callback in the constructor. The join and member callbacks cast the
     * manager's callback back to this type to reach the controller.
     */
    public RtmManager.RtmCallback rtmListener = new RtmEventBridge();

    public class RtmEventBridge implements RtmManager.RtmCallback {
        public final PartyChannelController controller = PartyChannelController.this;

        /**
         * Routes an incoming message by type. Types 0, 1, 4 and 5 are stored and shown through
         * addMessageAndNotify, 2 is displayed as a gift without being stored, 3 is run as an
         * order, and any other type is dropped. For example, type 7 falls through to the inner
         * check and returns.
         */
        @Override
        public void handleMessage(RtmMessage rtmMessage) {
            Message message = Message.fromJsonString(rtmMessage.getText());
            int messageType = message.getMessageType();
            if (messageType != 0 && messageType != 1) {
                if (messageType != 2) {
                    if (messageType == 3) {
                        onC2CMessageReceived(message);
                        return;
                    } else if (messageType != 4 && messageType != 5) {
                        return;
                    }
                } else if (controller.listener != null) {
                    PartyLiveActivity partyLiveActivity = (PartyLiveActivity) controller.listener;
                    try {
                        // The gift runnable is queued on the UI thread, while showGift is called
                        // directly on the current thread. An exception from either is swallowed,
                        // so one bad gift does not stop message handling.
                        partyLiveActivity.runOnUiThread(new PartyLiveGiftRunnable(partyLiveActivity, message));
                        partyLiveActivity.showGift(message);
                    } catch (Exception ignored) {
                    }
                    return;
                } else {
                    return;
                }
            }
            controller.addMessageAndNotify(message);
        }

        // Handles an order addressed to the local user, always acting on the local user's data
        private void onC2CMessageReceived(Message message) {
            // String.valueOf turns any null Constant field into the text "null" rather than
            // failing.
            String userId = String.valueOf(Constant.sUserId);
            String image = String.valueOf(Constant.sImage);
            String name = String.valueOf(Constant.sName);
            String star = String.valueOf(Constant.star);
            String diamond = String.valueOf(Constant.diamond);
            String frame = String.valueOf(Constant.frame);
            String entry = String.valueOf(Constant.entry);
            String coin = String.valueOf(Constant.coin);
            // The order type selects the action and the content carries its argument. An order
            // type not listed here is ignored.
            switch (message.getOrderType()) {
                case "toAudience":
                    controller.switchToAudience(userId, null);
                    return;
                case "toBroadcaster":
                    // Content is the seat index, e.g. "3" becomes 3. Non-numeric content throws
                    // NumberFormatException out of handleMessage.
                    controller.switchToBroadcaster(userId, name, image, star, diamond, frame, entry, coin, Integer.valueOf(message.getContent()));
                    return;
                case "mute":
                    // Boolean.valueOf yields true only for "true" in any letter case, so any other
                    // content unmutes.
                    controller.muteUser(userId, Boolean.valueOf(message.getContent()));
                    return;
                case "invite": {
                    Log.v("order", "invited");
                    PartyLiveActivity partyLiveActivity = (PartyLiveActivity) controller.listener;
                    if (partyLiveActivity != null) {
                        partyLiveActivity.runOnUiThread(new PartyLiveHostCheckRunnable(partyLiveActivity, userId));
                    }
                    return;
                }
                case "message":
                    Log.v("order", "invited");
                    return;
                case "kick": {
                    // Leaves both channels and releases channelData before the activity shows the
                    // kicked state.
                    controller.leaveChannel();
                    PartyLiveActivity partyLiveActivity = (PartyLiveActivity) controller.listener;
                    if (partyLiveActivity != null) {
                        partyLiveActivity.runOnUiThread(new PartyLiveKickedRunnable(partyLiveActivity));
                    }
                    return;
                }
                default:
                    return;
            }
        }
    }

    public RtmManager rtmManager;

    /**
     * Both managers are process-wide singletons, so constructing a second controller would take
     * over their callbacks. Callbacks are registered before initEngine and login so that events
     * raised by those calls reach the bridges.
     */
    public PartyChannelController(Context context) {
        RtcManager rtcManager = RtcManager.getInstance(context);
        this.rtcManager = rtcManager;
        rtcManager.callback = this.rtcListener;
        RtmManager rtmManager = RtmManager.getInstance(context);
        this.rtmManager = rtmManager;
        rtmManager.callback = this.rtmListener;
        rtcManager.initEngine();
        rtmManager.login();
    }

    /**
     * Double-checked creation under the class lock. The context is used only on the first call;
     * later arguments are ignored.
     */
    public static PartyChannelController getInstance(Context context) {
        if (instance == null) {
            synchronized (PartyChannelController.class) {
                if (instance == null) {
                    instance = new PartyChannelController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Stores the message in channelData and posts a PartyEntryRunnable with the returned position
     * to the UI thread, then adds type-specific effects. Any exception is swallowed, so the stored
     * message stays even if an effect fails.
     */
    public void addMessageAndNotify(Message message) {
        int position = this.channelData.addMessage(message);
        if (this.listener != null) {
            PartyLiveActivity partyLiveActivity = (PartyLiveActivity) this.listener;
            try {
                partyLiveActivity.runOnUiThread(new PartyEntryRunnable(partyLiveActivity, message, position));
                // Type 4 shows the entry effect only when the message carries a non-empty entry.
                if (message.getMessageType() == 4) {
                    if (message.getEntry() != null && !message.getEntry().isEmpty()) {
                        partyLiveActivity.showEntry(message);
                    }
                } else if (message.getMessageType() == 5) {
                    // For type 5, a message from the room owner has its content treated as a
                    // Lottie URL and loaded. From anyone else, the content becomes an emoji on
                    // that sender's seat.
                    if (message.getSendId().equals(partyLiveActivity.ownerUid)) {
                        partyLiveActivity.seatAnimTask = null;
                        partyLiveActivity.seatAnimTask = LottieCompositionFactory.fromUrl(partyLiveActivity, message.getContent());
                        partyLiveActivity.seatAnimTask.addListener(new PartyLottieListener(partyLiveActivity));
                    } else {
                        // The seat is looked up in the activity's channelData, not this
                        // controller's. Only indices 0 to 7 touch the adapter, so a negative index
                        // or one of 8 or more is skipped.
                        int indexOfSeatArray = partyLiveActivity.channelData.indexOfSeatArray(message.getSendId());
                        if (indexOfSeatArray >= 0 && indexOfSeatArray < 8) {
                            SeatGridAdapter seatGridAdapter = partyLiveActivity.seatGridAdapter;
                            seatGridAdapter.emojiModels[indexOfSeatArray] = new EmojiModel(message.getContent(), false);
                            seatGridAdapter.notifyItemChanged(indexOfSeatArray);
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The RTC leave and the reset to audience happen only when there is an engine. The RTM leave
     * and the channelData release always run, so the next join starts as audience until
     * LocalAttributeCallback sets the role.
     */
    public void leaveChannel() {
        RtcManager rtcManager = this.rtcManager;
        RtcEngine rtcEngine = rtcManager.engine;
        if (rtcEngine != null) {
            rtcEngine.leaveChannel();
            rtcManager.setClientRole(Constants.CLIENT_ROLE_AUDIENCE);
        }
        this.rtmManager.leaveChannel();
        this.channelData.release();
    }

    /**
     * Sends an order message directly to one peer, with PeerSendCallback handling the result. With
     * an empty peer id or no RTM client it returns silently, and resultCallback is never called.
     */
    public void sendPeerMessage(String peerId, String orderType, String content, ResultCallback<Void> resultCallback) {
        Message message = new Message(orderType, content, Constant.sUserId);
        RtmManager rtmManager = this.rtmManager;
        String json = message.toJsonString();
        if (TextUtils.isEmpty(peerId) || rtmManager.client == null) {
            return;
        }
        rtmManager.client.sendMessageToPeer(peerId, rtmManager.client.createMessage(json), null, new PeerSendCallback(rtmManager, peerId, json, resultCallback));
    }

    /**
     * Broadcasts a type-2 gift message to the channel. Only after a successful send is the gift
     * shown on this device, the same way handleMessage shows received gifts.
     */
    public void sendGiftEvent(String content, String gift, String frame, String tag, String extra) {
        final Message message = new Message(2, content, Constant.sUserId, Constant.sName, Constant.star, "", Constant.sImage, gift, frame, tag, "", extra);
        RtmManager rtmManager = this.rtmManager;
        String json = message.toJsonString();
        ResultCallback<Void> callback = new ResultCallback<Void>() {
            // A failed gift send is dropped without logging or display.
            @Override
            public void onFailure(ErrorInfo errorInfo) {
            }

            @Override
            public void onSuccess(Void result) {
                if (PartyChannelController.this.listener != null) {
                    PartyLiveActivity partyLiveActivity = (PartyLiveActivity) PartyChannelController.this.listener;
                    try {
                        partyLiveActivity.runOnUiThread(new PartyLiveGiftRunnable(partyLiveActivity, message));
                        partyLiveActivity.showGift(message);
                    } catch (Exception ignored) {
                    }
                }
            }
        };
        // Without a client or a joined channel nothing is sent and the gift is not shown.
        if (rtmManager.client != null) {
            RtmMessage createMessage = rtmManager.client.createMessage(json);
            if (rtmManager.channel != null) {
                rtmManager.channel.sendMessage(createMessage, new MessageSendCallback(rtmManager, json, callback));
            }
        }
    }

    /**
     * If the RTM client exists but loggedIn is false, a login is fired with NoOpResultCallback and
     * not awaited. The presence query below therefore runs right away, and that login does not
     * update loggedIn.
     */
    public void checkOnlineStatus(String peerId, BooleanListener resultListener) {
        RtmManager rtmManager = this.rtmManager;
        int userId = Constant.sUserId;
        if (rtmManager.client != null) {
            if (rtmManager.loggedIn) {
                Log.d("", "login success");
            } else {
                rtmManager.client.login(rtmManager.context.getString(R.string.token), String.valueOf(userId), new NoOpResultCallback(rtmManager));
            }
        }
        // A one-element set holding peerId. The answer reaches resultListener on the main thread
        // through OnlineStatusCallback.
        HashSet hashSet = new HashSet();
        hashSet.add(peerId);
        Log.d(this.tag, "onCheckStatus: " + hashSet);
        if (this.rtmManager.client != null) {
            this.rtmManager.client.queryPeersOnlineStatus(hashSet, new OnlineStatusCallback(this.rtmManager, peerId, resultListener));
        }
    }

    /**
     * Builds and broadcasts a chat-style message. Type 0 carries the avatar, message frame and
     * both tag images; type 5 carries neither avatar nor entry; every other type carries entry and
     * avatar.
     */
    public void sendTypedMessage(String content, int messageType) {
        if (messageType == 0) {
            this.lastMessage = new Message(messageType, content, Constant.sUserId, Constant.sName, Constant.star, "", Constant.sImage, "", Constant.msg_frame, Constant.tagImage2, Constant.tagImage, "");
        } else if (messageType == 5) {
            this.lastMessage = new Message(messageType, content, Constant.sUserId, Constant.sName, Constant.star, "", "", "", Constant.msg_frame, "", "", "");
        } else {
            this.lastMessage = new Message(messageType, content, Constant.sUserId, Constant.sName, Constant.star, Constant.entry, Constant.sImage, "", Constant.msg_frame, "", "", "");
        }
        RtmManager rtmManager = this.rtmManager;
        String json = this.lastMessage.toJsonString();
        // Captured copy, so the callback stores this message even if another send replaces
        // lastMessage before the result arrives.
        final Message sent = this.lastMessage;
        ResultCallback<Void> callback = new ResultCallback<Void>() {
            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // A failed send is only logged with its error code; the message is not stored or
                // shown.
                Log.v("msgstatus", "failed" + errorInfo.getErrorCode());
            }

            @Override
            public void onSuccess(Void result) {
                Log.v("msgstatus", "Success");
                // The sender's own message enters channelData and the UI only after the send
                // succeeds.
                addMessageAndNotify(sent);
            }
        };
        // With no client or channel the message is built and kept in lastMessage, but it is never
        // sent or shown.
        if (rtmManager.client != null) {
            RtmMessage createMessage = rtmManager.client.createMessage(json);
            if (rtmManager.channel != null) {
                rtmManager.channel.sendMessage(createMessage, new MessageSendCallback(rtmManager, json, callback));
            }
        }
    }
}
