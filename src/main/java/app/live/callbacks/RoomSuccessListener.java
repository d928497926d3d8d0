package app.live.callbacks;

import android.content.IntentSender;

import com.cynonia.live.MainActivity;

import d.g.a.d.a.a.a_2;
import d.g.a.d.a.a.c_2;
import d.g.a.d.a.a.p;
import d.g.a.d.a.h.b_2;

public class RoomSuccessListener implements b_2 {
    private final MainActivity activity;

    public RoomSuccessListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        a_2 appUpdateInfo = (a_2) result;
        // Acts only when field c equals 2 and at least one of the two lookups returns non-null.
        if (((p) appUpdateInfo).c == 2 &&
                (appUpdateInfo.a(c_2.a(1)) != null ||
                        appUpdateInfo.a(c_2.a(0)) != null)) {
            try {
                // Request code 11 must match what the activity checks when the result comes back.
                activity.appUpdateManager.b(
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
