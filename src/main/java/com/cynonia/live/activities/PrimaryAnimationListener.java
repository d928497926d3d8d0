/*
 * Lottie load callback for gift animations in PartyLiveActivity: when a composition is ready it
 * runs ShowGiftAnimRunnable on the UI thread, loads and starts the composition in previewAnim, and
 * attaches a GiftAnimatorListener built around this listener.
 */
package com.cynonia.live.activities;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;
import app.listeners.GiftAnimatorListener;
import app.listeners.ShowGiftAnimRunnable;

public class PrimaryAnimationListener implements LottieListener<LottieComposition> {

    public final PartyLiveActivity activity;

    public PrimaryAnimationListener(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LottieComposition result) {
        activity.runOnUiThread(new ShowGiftAnimRunnable(this));
        activity.previewAnim.setComposition(result);
        activity.previewAnim.playAnimation();
        // registers the listener directly on the view's animator
        activity.previewAnim.addAnimatorListener(new GiftAnimatorListener(this));
    }
}
