package app.listeners;

import com.airbnb.lottie.LottieListener;
import com.airbnb.lottie.LottieComposition;
import com.cynonia.live.activities.PartyLiveActivity;


public class PartyLiveAnimationCallback implements LottieListener<LottieComposition> {
   public final PartyLiveActivity activity;

    public PartyLiveAnimationCallback(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(LottieComposition lottieComposition) {
        activity.ownerAnim.setComposition(lottieComposition);
        // setComposition comes first, so playAnimation is called after the new composition is in place.
        activity.ownerAnim.playAnimation();
    }
}
