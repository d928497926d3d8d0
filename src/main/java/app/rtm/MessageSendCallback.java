/*
 * Wraps an optional caller callback around a channel message send. Each outcome is logged under
 * the tag RtmManager and is then forwarded only when a callback was given.
 */
package app.rtm;

import android.util.Log;

import com.cynonia.live.manager.RtmManager;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

/**
 * Result of a channel message send; passed on to the caller's callback.
 */
public class MessageSendCallback implements ResultCallback<Void> {
    public final String json;
    public final ResultCallback<Void> callback;

    /**
     * The rtmManager argument is not kept; only the JSON, used for logging, and the callback are
     * stored.
     */
    public MessageSendCallback(RtmManager rtmManager, String json, ResultCallback<Void> resultCallback) {
        this.json = json;
        this.callback = resultCallback;
    }

    @Override
    public void onSuccess(Void result) {
        // Success logs the JSON that was sent; failure logs only the error description.
        Log.i("RtmManager", String.format("sendChannelMessage %s", json));
        // A null callback is allowed; the outcome is then only logged.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        Log.e("RtmManager", String.format("sendChannelMessage %s", errorInfo.getErrorDescription()));
        if (callback != null) {
            callback.onFailure(errorInfo);
        }
    }
}
