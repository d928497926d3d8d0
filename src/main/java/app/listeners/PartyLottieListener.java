package app.listeners;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.cynonia.live.activities.PartyLiveActivity;

import d.a.a.d_2;
import d.a.a.j_2;

public class PartyLottieListener implements j_2 {
    public final PartyLiveActivity activity;
    public PartyLottieListener(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object object) {
        d_2 composition = (d_2) object;
        activity.lottieView.setVisibility(View.VISIBLE);
        activity.lottieView.setComposition(composition);
        activity.lottieView.g();
        LottieAnimationView lottieView = activity.lottieView;
        PartyLottieFrameListener frameListener = new PartyLottieFrameListener(this);
        lottieView.j.f.e.add(frameListener);
    }
}
