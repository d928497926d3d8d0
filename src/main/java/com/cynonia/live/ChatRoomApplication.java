package com.cynonia.live;

import android.app.Application;

import com.cynonia.live.activities.AppExitHelper;

import io.sentry.Sentry;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app's Application class. Screens hand work that must not block the main thread (Base64
 * encoding of picked images, seat emote loads) to its shared executor.
 */
public class ChatRoomApplication extends Application {

    public static ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public void onCreate() {
        super.onCreate();
        // AppExitHelper's back-press exits act on the screen in front.
        registerActivityLifecycleCallbacks(new AppExitHelper());
        // Sentry reports to the DSN of setting sentry.dsn (none: off); it is process-wide, started once.
        if (!Sentry.isEnabled()) {
            Sentry.init(System.getProperty("sentry.dsn", ""));
        }
    }
}
