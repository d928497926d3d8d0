package com.cynonia.live.activities;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.cynonia.live.MainActivity;

import java.lang.ref.WeakReference;

/**
 * Back-press exits that act on the screen in front, which this class follows through the activity
 * lifecycle (ChatRoomApplication registers it).
 */
public class AppExitHelper implements Application.ActivityLifecycleCallbacks {

    public static WeakReference<Activity> current = new WeakReference<>(null);

    /** Leaves the app: closes the screen in front and every screen below it in the task. */
    public static void exit() {
        Activity activity = current.get();
        if (activity != null) {
            activity.finishAffinity();
        }
    }

    /** Minimizes a room: MainActivity comes back to the front (showing the room bubble) and the room screen closes. */
    public static void show() {
        Activity activity = current.get();
        if (activity != null) {
            activity.startActivity(new Intent(activity, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            activity.finish();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
