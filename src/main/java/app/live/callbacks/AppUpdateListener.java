package app.live.callbacks;

import android.content.IntentSender;

import com.cynonia.live.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public class RoomSuccessListener implements OnSuccessListener {
    private final MainActivity activity;

    public RoomSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        // Acts only when an update is available (2) and an immediate (1) or flexible (0) update is allowed.
        if (appUpdateInfo.updateAvailability() == 2 &&
                (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1)) ||
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(0)))) {
            try {
                // Request code 11 must match what the activity checks when the result comes back.
                activity.appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        1,
                        activity,
                        11);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
