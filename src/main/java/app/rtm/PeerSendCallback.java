/*
 * Wraps an optional caller callback around a send to one peer. Each outcome is logged under
 * RtmManager with the peer id and then forwarded when a callback exists, the same pattern as the
 * channel-send callback.
 */
package app.rtm;

import android.util.Log;

import com.cynonia.live.manager.RtmManager;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

/**
 * Result of a peer message send; passed on to the caller's callback.
 */
public class PeerSendCallback implements ResultCallback<Void> {
    public final String peerId;
    public final String json;
    public final ResultCallback<Void> callback;

    /**
     * The rtmManager argument is not kept; peerId and json are stored only for the log lines.
     */
    public PeerSendCallback(RtmManager rtmManager, String peerId, String json, ResultCallback<Void> resultCallback) {
        this.peerId = peerId;
        this.json = json;
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(Void result) {
        Log.i("RtmManager", String.format("sendPeerMessage %s %s", peerId, json));
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        // The failure log names the peer and the error description but not the JSON that failed.
        Log.e("RtmManager", String.format("sendPeerMessage %s %s", peerId, errorInfo.getErrorDescription()));
        if (callback != null) {
            callback.onFailure(errorInfo);
        }
    }
}
