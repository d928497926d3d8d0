/*
 * Animator callbacks for an emote; only the end callback acts, reaching the activity through the
 * owning PartyLottieListener.
 */
package app.listeners;

import android.animation.Animator;
import android.view.View;

/**
 * Hides the owner's emote once it has played.
 */
public class PartyLottieFrameListener implements Animator.AnimatorListener {
    public final PartyLottieListener owner;

    public PartyLottieFrameListener(PartyLottieListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Clearing seatAnimTask tells the activity no seat emote is pending.
        owner.activity.seatAnimTask = null;
        // The hide is posted to the UI thread, whatever thread ends the animation.
        owner.activity.runOnUiThread(() -> owner.activity.emoji0Animation.setVisibility(View.GONE));
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
