/*
 * When an emoji composition loads, this makes the activity's emoji0Animation view visible, sets
 * the composition and starts playback.
 */
package app.listeners;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;
import android.view.View;

import com.cynonia.live.activities.PartyLiveActivity;


public class PartyLottieListener implements LottieListener<LottieComposition> {
    public final PartyLiveActivity activity;
    public PartyLottieListener(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LottieComposition composition) {
        activity.emoji0Animation.setVisibility(View.VISIBLE);
        activity.emoji0Animation.setComposition(composition);
        activity.emoji0Animation.playAnimation();
        // The frame listener gets this object, through which it reaches the activity.
        activity.emoji0Animation.addAnimatorListener(new PartyLottieFrameListener(this));
    }
}
