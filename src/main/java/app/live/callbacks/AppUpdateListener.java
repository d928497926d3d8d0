/*
 * Receives Play Core update info for MainActivity and, when an update is available, starts the
 * update flow through the activity's appUpdateManager. The activity is also the target that
 * receives the flow's result. If no update is available or neither type is allowed, nothing
 * happens.
 */
package app.live.callbacks;

import android.content.IntentSender;

import com.cynonia.live.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public class AppUpdateListener implements OnSuccessListener<AppUpdateInfo> {
    /**
     * Supplies both the update manager and the screen the update flow reports back to.
     */
    private final MainActivity activity;

    public AppUpdateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppUpdateInfo appUpdateInfo) {
        // Acts only when an update is available and an immediate or flexible update is allowed.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)) ||
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE)))) {
            // startUpdateFlowForResult declares IntentSender.SendIntentException, so the call
            // needs this catch.
            try {
                // Request code 11 must match what the activity checks when the result comes back.
                activity.appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        activity,
                        11);
            } catch (IntentSender.SendIntentException e) {
                // A failed start is only printed; there is no retry or message to the user.
                e.printStackTrace();
            }
        }
    }
}
