/*
 * Base screen for a social sign-in flow, where subclasses supply a ContainerState whose target
 * receives results. On success it takes the listener's activity, starts a login-by-social-id
 * request with the user id and that activity's IP address, then closes. On error it only closes,
 * and destroying the screen clears the state's target.
 */
package app.container;

import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.cynonia.live.activities.ContainerActivity;

import app.callbacks.SocialLoginListener;
import app.listeners.ContainerListener;
import app.api.requests.ApiClient;
import app.api.requests.ApiRequests;
import app.api.requests.SocialLoginCallback;

public abstract class ContainerBaseActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle saved) {
        // Requested before super.onCreate so the flag is in place before any content view is
        // installed.
        getDelegate().requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(saved);
    }

    public abstract ContainerState getState();

    @Override
    public void onDestroy() {
        super.onDestroy();
        ContainerState state = getState();
        // Clearing the target releases the listener once this screen is gone.
        state.target = null;
    }

    public void handleSuccess(SocialUser user) {
        // The target must be a ContainerListener; any other type throws ClassCastException here.
        ContainerListener listener = (ContainerListener) getState().target;
        Log.d("ContainerActivity", "onSuccess: " + user.userId);
        ApiRequests apiRequests = ContainerActivity.getLoader(listener.activity);
        ContainerActivity activity = listener.activity;
        SocialLoginListener loginListener = result -> activity.onSocialLogin(result);
        String userId = user.userId;
        String ipAddress = listener.activity.ipAddress;
        try {
            ApiClient.getApi().loginBySocialId(userId, ipAddress).enqueue(new SocialLoginCallback(apiRequests, loginListener));
        } catch (Exception e) {
            // failures to start the request are ignored
        }
        // Runs whether or not the request was started.
        finish();
    }

    public void handleError(Throwable throwable) {
        finish();
    }
}
