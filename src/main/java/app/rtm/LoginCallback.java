/*
 * Wraps an RTM login result so that RtmManager.loggedIn mirrors the latest outcome before the
 * optional delegate hears it. PartyChannelController.checkOnlineStatus reads that flag to decide
 * whether to log in again.
 */
package app.rtm;

import com.cynonia.live.manager.RtmManager;

import io.agora.rtm.ErrorInfo;
import io.agora.rtm.ResultCallback;

public class LoginCallback implements ResultCallback<Void> {
    public final RtmManager manager;
    public final ResultCallback<Void> delegate;

    public LoginCallback(RtmManager rtmManager, ResultCallback<Void> resultCallback) {
        this.manager = rtmManager;
        this.delegate = resultCallback;
    }

    @Override
    public void onSuccess(Void result) {
        // The flag is set before forwarding, so the delegate already sees the new state.
        this.manager.loggedIn = true;
        ResultCallback<Void> resultCallback = this.delegate;
        if (resultCallback != null) {
            resultCallback.onSuccess(result);
        }
    }

    @Override
    public void onFailure(ErrorInfo errorInfo) {
        this.manager.loggedIn = false;
        ResultCallback<Void> resultCallback = this.delegate;
        if (resultCallback != null) {
            resultCallback.onFailure(errorInfo);
        }
    }
}
