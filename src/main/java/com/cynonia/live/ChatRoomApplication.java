package com.cynonia.live;

import android.app.Application;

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
        registerActivityLifecycleCallbacks(new com.cynonia.live.activities.AppExitHelper());
    }
}
