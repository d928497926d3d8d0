/*
 * Runnable posted to the main looper by OnlineStatusCallback. It looks up the peer's entry in the
 * status map and passes the unboxed flag to that callback's listener.
 */
package app.rtm;

import java.util.Map;

public class OnlineStatusDispatcher implements Runnable {
    public final OnlineStatusCallback callback;
    public final Map<String, Boolean> statuses;

    public OnlineStatusDispatcher(OnlineStatusCallback onlineStatusCallback, Map<String, Boolean> map) {
        this.callback = onlineStatusCallback;
        this.statuses = map;
    }

    @Override
    public void run() {
        this.callback.listener.onResult(this.statuses.get(String.valueOf(this.callback.peerId)).booleanValue());
    }
}
