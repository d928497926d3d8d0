package app.listeners;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.cynonia.live.activities.PartyLiveActivity;


public class PartyLottieListener implements LottieListener {
    public final PartyLiveActivity activity;
    public PartyLottieListener(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object object) {
        LottieComposition composition = (LottieComposition) object;
        activity.lottieView.setVisibility(View.VISIBLE);
        activity.lottieView.setComposition(composition);
        activity.lottieView.playAnimation();
        LottieAnimationView lottieView = activity.lottieView;
        PartyLottieFrameListener frameListener = new PartyLottieFrameListener(this);
        lottieView.addAnimatorListener(frameListener);
    }
}
