/*
 * Lottie load callback for entry animations in PartyLiveActivity: when a composition is ready it
 * runs ShowEntryAnimRunnable on the UI thread, loads and starts the composition in entryAnim, and
 * attaches an EntryAnimatorListener built around this listener.
 */
package com.cynonia.live.activities;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;
import app.listeners.EntryAnimatorListener;
import app.listeners.ShowEntryAnimRunnable;

public class SecondaryAnimationListener implements LottieListener<LottieComposition> {

    public final PartyLiveActivity activity;

    public SecondaryAnimationListener(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LottieComposition result) {
        activity.runOnUiThread(new ShowEntryAnimRunnable(this));
        activity.entryAnim.setComposition(result);
        activity.entryAnim.playAnimation();
        // registers the listener directly on the view's animator
        activity.entryAnim.addAnimatorListener(new EntryAnimatorListener(this));
    }
}
