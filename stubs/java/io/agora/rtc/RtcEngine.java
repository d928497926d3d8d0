// Stand-in for the Agora RTC SDK (io.agora.rtc), not the real SDK. No audio is captured or sent (audio is a
// device); an in-process registry of channels per app id makes join/leave/role/mute fire the callbacks the
// SDK would, to this engine and to the other engines in the same channel (broadcasters are seen by all).
// Audio mixing checks the file and reports its state; volume indication reports, every interval, each
// broadcaster's volume: the mixing volume while it is mixing and unmuted, else 0. Callbacks run on the main
// looper.
package io.agora.rtc;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    /**
     * Channels are matched only between engines in this process, keyed by app id and channel name.
     * The Agora SDK joins through Agora's servers, so users on other devices meet as well.
     */
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static int assignedUids;

    private final String appId;
    private final IRtcEngineEventHandler handler;
    private int channelProfile = Constants.CHANNEL_PROFILE_COMMUNICATION;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private String channel;
    private int uid;
    private boolean localMuted;
    private boolean remoteMuted;
    private int indicationInterval;
    private int indicationSeq;

    private int mixingState = Constants.AUDIO_MIXING_STATE_STOPPED;
    private boolean mixingLoopback;
    private int mixingCycle;
    private long mixingDuration;
    private int mixingVolume = 100;
    private long mixingBase;
    private long mixingStartedAt;
    private int pendingPosition;
    private int mixingSeq;

    private RtcEngine(String appId, IRtcEngineEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.trim().isEmpty() || handler == null) {
            throw new IllegalArgumentException("RtcEngine.create: context, appId and handler are required");
        }
        return new RtcEngine(appId, handler);
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private boolean isBroadcaster() {
        return channelProfile == Constants.CHANNEL_PROFILE_COMMUNICATION || role == Constants.CLIENT_ROLE_BROADCASTER;
    }

    private List<RtcEngine> others() {
        synchronized (CHANNELS) {
            List<RtcEngine> list = CHANNELS.get(appId + "\n" + channel);
            List<RtcEngine> result = list == null ? new ArrayList<>() : new ArrayList<>(list);
            result.remove(this);
            return result;
        }
    }

    /** Tells another engine that this one now sends audio. */
    private void announceTo(RtcEngine other) {
        final IRtcEngineEventHandler h = other.handler;
        final int id = uid;
        post(() -> h.onUserJoined(id, 0));
        if (localMuted) {
            post(() -> h.onUserMuteAudio(id, true));
        }
    }

    public int setChannelProfile(int profile) {
        if (profile != Constants.CHANNEL_PROFILE_COMMUNICATION && profile != Constants.CHANNEL_PROFILE_LIVE_BROADCASTING) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return Constants.ERR_REFUSED;
        }
        channelProfile = profile;
        return Constants.ERR_OK;
    }

    /** Routing to the loudspeaker is a device matter; accepted. */
    public int setEnableSpeakerphone(boolean enabled) {
        // The argument is ignored and 0 is returned. The Agora SDK switches audio output between
        // the speakerphone and the earpiece.
        return Constants.ERR_OK;
    }

    /** Encoding quality is a device matter; accepted. */
    public int setAudioProfile(int profile, int scenario) {
        // Only negative values are rejected, and nothing is stored. The Agora SDK applies the
        // profile and scenario to audio encoding.
        return profile < 0 || scenario < 0 ? Constants.ERR_INVALID_ARGUMENT : Constants.ERR_OK;
    }

    public int setClientRole(int newRole) {
        if (newRole != Constants.CLIENT_ROLE_BROADCASTER && newRole != Constants.CLIENT_ROLE_AUDIENCE) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        final int oldRole = role;
        boolean wasBroadcaster = isBroadcaster();
        role = newRole;
        if (channel != null && oldRole != newRole) {
            post(() -> handler.onClientRoleChanged(oldRole, newRole));
            boolean broadcaster = isBroadcaster();
            if (broadcaster != wasBroadcaster) {
                for (RtcEngine other : others()) {
                    if (broadcaster) {
                        announceTo(other);
                    } else {
                        final IRtcEngineEventHandler h = other.handler;
                        final int id = uid;
                        post(() -> h.onUserOffline(id, Constants.USER_OFFLINE_BECOME_AUDIENCE));
                    }
                }
            }
        }
        return Constants.ERR_OK;
    }

    /** uid 0 lets the engine choose one. */
    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        // The token and optionalInfo are never read here. The Agora SDK sends the token to Agora's
        // servers for authentication.
        if (channelName == null || channelName.isEmpty()) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (channel != null) {
            return Constants.ERR_REFUSED;
        }
        synchronized (CHANNELS) {
            uid = optionalUid != 0 ? optionalUid : 1000000 + ++assignedUids;
            channel = channelName;
            String key = appId + "\n" + channelName;
            List<RtcEngine> list = CHANNELS.get(key);
            if (list == null) {
                list = new ArrayList<>();
                CHANNELS.put(key, list);
            }
            list.add(this);
        }
        final String joined = channelName;
        final int id = uid;
        post(() -> handler.onJoinChannelSuccess(joined, id, 0));
        for (RtcEngine other : others()) {
            if (isBroadcaster()) {
                announceTo(other);
            }
            if (other.isBroadcaster()) {
                other.announceTo(this);
            }
        }
        scheduleVolumeReports();
        return Constants.ERR_OK;
    }

    public int leaveChannel() {
        if (channel == null) {
            return Constants.ERR_OK;
        }
        List<RtcEngine> others = others();
        synchronized (CHANNELS) {
            String key = appId + "\n" + channel;
            List<RtcEngine> list = CHANNELS.get(key);
            list.remove(this);
            if (list.isEmpty()) {
                CHANNELS.remove(key);
            }
        }
        if (isBroadcaster()) {
            final int id = uid;
            for (RtcEngine other : others) {
                final IRtcEngineEventHandler h = other.handler;
                post(() -> h.onUserOffline(id, Constants.USER_OFFLINE_QUIT));
            }
        }
        channel = null;
        indicationSeq++;
        return Constants.ERR_OK;
    }

    public int muteLocalAudioStream(boolean muted) {
        if (muted != localMuted) {
            localMuted = muted;
            if (channel != null && isBroadcaster()) {
                final int id = uid;
                for (RtcEngine other : others()) {
                    final IRtcEngineEventHandler h = other.handler;
                    post(() -> h.onUserMuteAudio(id, muted));
                }
            }
        }
        return Constants.ERR_OK;
    }

    /** While set, the others' volumes are reported as 0 (they are not heard). */
    public int muteAllRemoteAudioStreams(boolean muted) {
        remoteMuted = muted;
        return Constants.ERR_OK;
    }

    /** intervalMs <= 0 turns the reports off. */
    public int enableAudioVolumeIndication(int intervalMs, int smooth, boolean reportVad) {
        // smooth and reportVad are ignored here. The Agora SDK uses them for the smoothing factor
        // and for voice activity detection.
        indicationInterval = intervalMs;
        scheduleVolumeReports();
        return Constants.ERR_OK;
    }

    private void scheduleVolumeReports() {
        final int seq = ++indicationSeq;
        if (indicationInterval > 0 && channel != null) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> reportVolumes(seq), indicationInterval);
        }
    }

    private int heardVolume() {
        // Only the mixing volume counts, scaled from 0..100 to 0..255: 80 gives 204. No microphone
        // audio is captured here, while the Agora SDK measures the audio actually sent.
        return isBroadcaster() && !localMuted && mixingState == Constants.AUDIO_MIXING_STATE_PLAYING ? mixingVolume * 255 / 100 : 0;
    }

    private void reportVolumes(int seq) {
        if (seq != indicationSeq || channel == null || indicationInterval <= 0) {
            return;
        }
        IRtcEngineEventHandler.AudioVolumeInfo local = new IRtcEngineEventHandler.AudioVolumeInfo();
        local.uid = 0;
        local.volume = heardVolume();
        handler.onAudioVolumeIndication(new IRtcEngineEventHandler.AudioVolumeInfo[]{local}, local.volume);
        List<IRtcEngineEventHandler.AudioVolumeInfo> remote = new ArrayList<>();
        int total = 0;
        for (RtcEngine other : others()) {
            if (other.isBroadcaster()) {
                IRtcEngineEventHandler.AudioVolumeInfo info = new IRtcEngineEventHandler.AudioVolumeInfo();
                info.uid = other.uid;
                info.volume = remoteMuted || other.mixingLoopback ? 0 : other.heardVolume();
                total = Math.max(total, info.volume);
                remote.add(info);
            }
        }
        if (!remote.isEmpty()) {
            handler.onAudioVolumeIndication(remote.toArray(new IRtcEngineEventHandler.AudioVolumeInfo[0]), total);
        }
        new Handler(Looper.getMainLooper()).postDelayed(() -> reportVolumes(seq), indicationInterval);
    }

    private void mixingStateChanged(final int state, final int reason) {
        mixingState = state;
        post(() -> handler.onAudioMixingStateChanged(state, reason));
    }

    /** Plays a local audio file into the channel (loopback: heard locally only); cycle -1 repeats forever. */
    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        // No sound is decoded or played, and replace is ignored. The Agora SDK plays the file into
        // the channel and, with replace set, sends it in place of the microphone audio.
        mixingSeq++;
        if (filePath == null || !new File(filePath).isFile()) {
            mixingStateChanged(Constants.AUDIO_MIXING_STATE_FAILED, Constants.AUDIO_MIXING_REASON_CAN_NOT_OPEN);
            return Constants.ERR_OK;
        }
        mixingLoopback = loopback;
        mixingCycle = cycle;
        mixingDuration = durationOf(filePath);
        mixingBase = pendingPosition;
        pendingPosition = 0;
        mixingStartedAt = SystemClock.uptimeMillis();
        mixingStateChanged(Constants.AUDIO_MIXING_STATE_PLAYING, Constants.AUDIO_MIXING_REASON_STARTED_BY_USER);
        scheduleMixingEnd();
        return Constants.ERR_OK;
    }

    private static long durationOf(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? -1 : Long.parseLong(duration);
        } catch (Exception e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /** When the file's length is known, the mixing stops after its last loop. */
    private void scheduleMixingEnd() {
        final int seq = ++mixingSeq;
        if (mixingDuration > 0 && mixingCycle > 0) {
            long left = mixingDuration * mixingCycle - mixingBase;
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (seq == mixingSeq && mixingState == Constants.AUDIO_MIXING_STATE_PLAYING) {
                    mixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_ALL_LOOPS_COMPLETED);
                }
            }, Math.max(0, left));
        }
    }

    /** Before a start, the position applies to the next startAudioMixing. */
    public int setAudioMixingPosition(int positionMs) {
        if (positionMs < 0) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING) {
            mixingBase = positionMs;
            mixingStartedAt = SystemClock.uptimeMillis();
            scheduleMixingEnd();
        } else if (mixingState == Constants.AUDIO_MIXING_STATE_PAUSED) {
            mixingBase = positionMs;
        } else {
            pendingPosition = positionMs;
        }
        return Constants.ERR_OK;
    }

    /** Milliseconds into the file; 0 when nothing is mixing. */
    public int getAudioMixingCurrentPosition() {
        if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING) {
            long position = mixingBase + SystemClock.uptimeMillis() - mixingStartedAt;
            return (int) (mixingDuration > 0 ? position % mixingDuration : position);
        }
        return mixingState == Constants.AUDIO_MIXING_STATE_PAUSED ? (int) mixingBase : 0;
    }

    public int pauseAudioMixing() {
        if (mixingState != Constants.AUDIO_MIXING_STATE_PLAYING) {
            return Constants.ERR_REFUSED;
        }
        mixingBase = getAudioMixingCurrentPosition();
        mixingSeq++;
        mixingStateChanged(Constants.AUDIO_MIXING_STATE_PAUSED, Constants.AUDIO_MIXING_REASON_PAUSED_BY_USER);
        return Constants.ERR_OK;
    }

    public int stopAudioMixing() {
        if (mixingState == Constants.AUDIO_MIXING_STATE_PLAYING || mixingState == Constants.AUDIO_MIXING_STATE_PAUSED) {
            mixingSeq++;
            mixingStateChanged(Constants.AUDIO_MIXING_STATE_STOPPED, Constants.AUDIO_MIXING_REASON_STOPPED_BY_USER);
        }
        return Constants.ERR_OK;
    }

    /** 0..100 */
    public int adjustAudioMixingVolume(int volume) {
        if (volume < 0 || volume > 100) {
            return Constants.ERR_INVALID_ARGUMENT;
        }
        mixingVolume = volume;
        return Constants.ERR_OK;
    }
}
