/*
 * Picks the screen after the splash. No user ID opens ContainerActivity, a profile flag of "y"
 * opens MainActivity, and otherwise EditProfileActivity opens titled "Create Profile".
 */
package app.listeners;

import android.content.Intent;

import com.cynonia.live.MainActivity;
import com.cynonia.live.activities.ContainerActivity;
import com.cynonia.live.activities.EditProfileActivity;
import com.cynonia.live.activities.SplashActivity;

public class SplashNavigator implements Runnable {
    public final SplashActivity activity;
    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void run() {
        // An empty user ID wins over the profile flag.
        if (SplashActivity.getSession(activity).getUserId().isEmpty()) {
            activity.startActivity(new Intent(activity, ContainerActivity.class));
        } else if (activity.session.prefs.getString("isProfileCreated", "").equalsIgnoreCase("y")) {
            activity.startActivity(new Intent(activity, MainActivity.class));
        } else {
            Intent intent = new Intent(activity, EditProfileActivity.class);
            intent.putExtra("title", "Create Profile");
            activity.startActivity(intent);
        }

        // The splash finishes on every path.
        activity.finish();
    }
}
