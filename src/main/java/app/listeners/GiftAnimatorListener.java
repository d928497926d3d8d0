/*
 * Pairs the gift animation with its sound on the party room screen. When the animation starts, the
 * activity's shared giftSoundPlayer plays if it is set. When it ends, the gift task reference is
 * cleared, the preview and gifter panel are hidden on the UI thread, and the player is freed.
 */
package app.listeners;

import android.animation.Animator;
import android.media.MediaPlayer;
import android.view.View;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.activities.PrimaryAnimationListener;

public class GiftAnimatorListener implements Animator.AnimatorListener {
    class HideViewsRunnable implements Runnable {
        HideViewsRunnable() {
        }

        @Override
        public void run() {
            parent.activity.previewAnim.setVisibility(View.GONE);
            parent.activity.gifterPanel.setVisibility(View.GONE);
        }
    }

   public final PrimaryAnimationListener parent;

    public GiftAnimatorListener(PrimaryAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        parent.activity.giftAnimTask = null;
        parent.activity.runOnUiThread(new HideViewsRunnable());
        MediaPlayer mediaPlayer = parent.activity.giftSoundPlayer;
        // Unlike the entry listener, this releases the player only while it is playing. A player
        // that has already stopped stays set and is not released.
        if ((mediaPlayer != null) && mediaPlayer.isPlaying()) {
            parent.activity.giftSoundPlayer.stop();
            parent.activity.giftSoundPlayer.release();
            parent.activity.giftSoundPlayer = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        if (parent.activity.giftSoundPlayer != null) {
            parent.activity.giftSoundPlayer.start();
        }
    }
}
