/*
 * Receives the presence map from a single-peer online-status query. It relays that peer's flag to
 * a BooleanListener on the main thread via OnlineStatusDispatcher. The RtmManager argument is not
 * stored. Failures are only logged, and the listener is not called for them.
 */
package app.rtm;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.cynonia.live.manager.RtmManager;

import app.callbacks.BooleanListener;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

import java.util.Map;

public class OnlineStatusCallback implements ResultCallback<Map<String, Boolean>> {
    public final String peerId;
    public final BooleanListener listener;

    public OnlineStatusCallback(RtmManager rtmManager, String peerId, BooleanListener booleanListener) {
        this.peerId = peerId;
        this.listener = booleanListener;
    }

    @Override
    public void onSuccess(Map<String, Boolean> map) {
        try {
            // If the peer is missing from the map, unboxing the null throws here. The catch prints
            // it and nothing is posted, so the listener never hears back.
            Log.d("boolean", "" + map.get(String.valueOf(this.peerId)).booleanValue());
            new Handler(Looper.getMainLooper()).post(new OnlineStatusDispatcher(this, map));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        Log.d("RtmManager", "onFailure: " + errorInfo.getErrorDescription());
    }
}
