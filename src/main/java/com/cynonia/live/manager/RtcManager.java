/*
 * Wraps one shared RTC engine for the live audio room. initEngine creates the engine lazily, using
 * the app ID returned by the native method fuckOfBaby. Engine events go to eventHandler, which
 * casts callback to RtcEventBridge and passes them to its status methods, to the controller's
 * PartyLiveActivity listener, or to the controller's RtmManager. On a successful join, the handler
 * records localUid and joins a messaging channel with the same name as the RTC channel. initEngine
 * must run before setClientRole or playAudioMixing, which do nothing while engine is null.
 */
package com.cynonia.live.manager;

import android.content.Context;
import android.util.Log;

import com.cynonia.live.activities.PartyLiveActivity;
import app.listeners.PartyStatusRunnable;
import app.rtm.ActivityRef;
import app.rtm.ChannelJoinCallback;
import app.rtm.PartyChannelController.RtcEventBridge;

import io.agora.rtc.Constants;
import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtm.RtmChannel;

public final class RtcManager {
    static {
        // Runs once when the class loads, so the library is in place before any instance
        // initialises appId through the native method.
        System.loadLibrary("keys");
    }

    public static RtcManager instance;
    public final String tag = RtcManager.class.getSimpleName();
    /**
     * Only the application context is kept, so the singleton holds no Activity.
     */
    public Context context;
    public String appId = fuckOfBaby();
    public RtcEngine engine;
    public IRtcEngineEventHandler eventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
            super.onAudioVolumeIndication(speakers, totalVolume);
            // Reports arrive at the 500 ms interval set in initEngine; only speakers with volume
            // above zero trigger a status update.
            for (AudioVolumeInfo info : speakers) {
                if (info.volume > 0) {
                    int uid = info.uid;
                    // uid 0 is replaced with localUid so the local speaker's entry matches the ID
                    // recorded in onJoinChannelSuccess.
                    if (uid == 0) {
                        uid = localUid;
                    }
                    if (callback != null) {
                        ActivityRef listener = ((RtcEventBridge) callback).controller.listener;
                        if (listener != null) {
                            String uidText = String.valueOf(uid);
                            PartyLiveActivity activity = (PartyLiveActivity) listener;
                            try {
                                // Engine callbacks run off the UI thread, so the status update is
                                // posted to the activity's UI thread.
                                activity.runOnUiThread(new PartyStatusRunnable(activity, uidText));
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void onAudioMixingStateChanged(int state, int errorCode) {
            super.onAudioMixingStateChanged(state, errorCode);
            if (callback != null) {
                ActivityRef listener = ((RtcEventBridge) callback).controller.listener;
                if (listener != null) {
                    PartyLiveActivity activity = (PartyLiveActivity) listener;
                }
            }
        }

        @Override
        public void onClientRoleChanged(int oldRole, int newRole) {
            super.onClientRoleChanged(oldRole, newRole);
            Log.i(tag, String.format("onClientRoleChanged %d %d", oldRole, newRole));
            if (callback != null) {
                // The new role is reported as the local user's status: broadcaster means online
                // and audience means offline. Any other role value is ignored.
                if (newRole == Constants.CLIENT_ROLE_BROADCASTER) {
                    ((RtcEventBridge) callback).onUserStatusChanged(localUid, true);
                } else if (newRole == Constants.CLIENT_ROLE_AUDIENCE) {
                    ((RtcEventBridge) callback).onUserStatusChanged(localUid, false);
                }
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, final int uid, int elapsed) {
            super.onJoinChannelSuccess(channel, uid, elapsed);
            Log.i(tag, "JoinStatus" + String.format("onJoinChannelSuccess %s %d", channel, uid));
            // Stored first so that later volume and role events can use it.
            localUid = uid;
            if (callback != null) {
                RtmManager rtmManager = ((RtcEventBridge) callback).controller.rtmManager;
                if (rtmManager.client != null) {
                    // Any current messaging channel is left and released before creating the one
                    // named after the RTC channel; ChannelJoinCallback handles the join result.
                    rtmManager.leaveChannel();
                    try {
                        RtmChannel rtmChannel = rtmManager.client.createChannel(channel, rtmManager.channelListener);
                        if (rtmChannel != null) {
                            rtmChannel.join(new ChannelJoinCallback(rtmManager, rtmChannel, channel, null));
                        }
                    } catch (Exception e) {
                        // A failure here is printed and leaves the RTC join in effect without a
                        // messaging channel.
                        e.printStackTrace();
                    }
                }
            }
        }

        @Override
        public void onUserJoined(int uid, int elapsed) {
            super.onUserJoined(uid, elapsed);
            // Remote joins and departures (onUserOffline below) map to online true and false; mute
            // changes go separately through onUserMuteChanged.
            if (callback != null) {
                ((RtcEventBridge) callback).onUserStatusChanged(uid, true);
            }
        }

        @Override
        public void onUserMuteAudio(int uid, boolean muted) {
            super.onUserMuteAudio(uid, muted);
            Log.i(tag, String.format("onUserMuteAudio %d %b", uid, muted));
            if (callback != null) {
                ((RtcEventBridge) callback).onUserMuteChanged(uid, muted);
            }
        }

        @Override
        public void onUserOffline(int uid, int reason) {
            super.onUserOffline(uid, reason);
            Log.i(tag, String.format("onUserOffline %d", uid));
            if (callback != null) {
                ((RtcEventBridge) callback).onUserStatusChanged(uid, false);
            }
        }
    };
    /**
     * Every handler casts this to RtcEventBridge, so any other implementation fails there; null
     * disables all forwarding.
     */
    public RtcCallback callback;
    /**
     * Zero until onJoinChannelSuccess runs.
     */
    public int localUid;

    public RtcManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Lazy singleton: the context argument is used only on the first call, and later calls return
     * the existing instance whatever they pass.
     */
    public static RtcManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RtcManager.class) {
                if (instance == null) {
                    instance = new RtcManager(context);
                }
            }
        }
        return instance;
    }

    public static native String fuckOfBaby();

    public void initEngine() {
        // A failed create leaves engine null and skips the settings below, so a later call tries
        // again.
        if (engine == null) {
            try {
                engine = RtcEngine.create(context, appId, eventHandler);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (engine != null) {
            engine.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING);
            engine.setEnableSpeakerphone(true);
            engine.setAudioProfile(Constants.AUDIO_PROFILE_MUSIC_HIGH_QUALITY_STEREO, Constants.AUDIO_SCENARIO_GAME_STREAMING);
            // Volume reports every 500 ms with smoothing factor 3, which feed
            // onAudioVolumeIndication; false turns off voice-activity reporting.
            engine.enableAudioVolumeIndication(500, 3, false);
        }
    }

    public void setClientRole(int role) {
        if (engine != null) {
            // A role change fires onClientRoleChanged, which forwards the local user's online
            // status.
            engine.setClientRole(role);
        }
    }

    public void playAudioMixing(String filePath, int pos) {
        if (engine != null) {
            // The position is set before the file starts. The file is played once (cycle 1), mixed
            // with the microphone rather than replacing it, and heard by remote users. Mixing
            // volume is reset to 100 on every call.
            engine.setAudioMixingPosition(pos);
            engine.startAudioMixing(filePath, false, false, 1);
            engine.adjustAudioMixingVolume(100);
        }
    }

    /**
     * Status events the handler delivers per engine uid: mute changes and online or offline
     * changes.
     */
    public interface RtcCallback {
        void onUserMuteChanged(int uid, boolean muted);

        void onUserStatusChanged(int uid, boolean online);
    }
}
