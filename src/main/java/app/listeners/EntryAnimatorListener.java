/*
 * Ties the entry animation to its sound on the party room screen. When the animation starts, the
 * activity's shared giftSoundPlayer plays if one exists. When it ends, the task reference is
 * cleared, the entry view is hidden on the UI thread, and the player is stopped, released and
 * dropped.
 */
package app.listeners;

import android.animation.Animator;
import android.media.MediaPlayer;
import android.view.View;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.activities.SecondaryAnimationListener;

public class EntryAnimatorListener implements Animator.AnimatorListener {
    /**
     * Hides the entry animation view; it goes through runOnUiThread because views may only change
     * on the UI thread.
     */
    class HideEntryRunnable implements Runnable {
        HideEntryRunnable() {
        }

        @Override
        public void run() {
            parent.activity.entryAnim.setVisibility(View.GONE);
        }
    }

   public final SecondaryAnimationListener parent;

    public EntryAnimatorListener(SecondaryAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        parent.activity.entryAnimTask = null;
        parent.activity.runOnUiThread(new HideEntryRunnable());
        MediaPlayer mediaPlayer = parent.activity.giftSoundPlayer;
        if (mediaPlayer != null) {
            parent.activity.giftSoundPlayer.stop();
            parent.activity.giftSoundPlayer.release();
            // Setting the field to null keeps onAnimationStart from starting a player that has
            // been released.
            parent.activity.giftSoundPlayer = null;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        MediaPlayer mediaPlayer = parent.activity.giftSoundPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }
}
