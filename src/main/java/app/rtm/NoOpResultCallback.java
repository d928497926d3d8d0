/*
 * Result callback that ignores success and failure alike and keeps nothing from its RtmManager
 * argument. checkOnlineStatus uses it for a login whose outcome it does not track.
 */
package app.rtm;

import com.cynonia.live.manager.RtmManager;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

public class NoOpResultCallback implements ResultCallback<Void> {
    public NoOpResultCallback(RtmManager rtmManager) {
    }

    @Override
    public void onSuccess(Void result) {
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
    }
}
