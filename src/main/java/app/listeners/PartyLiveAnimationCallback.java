package app.listeners;

import com.cynonia.live.activities.PartyLiveActivity;

import d.a.a.d_2;
import d.a.a.j_2;

public class PartyLiveAnimationCallback implements j_2 {
   public final com.cynonia.live.activities.PartyLiveActivity activity;

    public PartyLiveAnimationCallback(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        // Throws ClassCastException if the result is not a d_2.
        d_2 lottieComposition = (d_2) obj;
        activity.ownerAnim.setComposition(lottieComposition);
        // setComposition comes first, so g is called after the new composition is in place.
        activity.ownerAnim.g();
    }
}
