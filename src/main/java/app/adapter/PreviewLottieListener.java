/*
 * Animator callbacks for the preview animation. Only onAnimationEnd acts; it reaches the dialog
 * through the owning FramePreviewClickListener and its adapter.
 */
package app.adapter;

import android.animation.Animator;

/**
 * Closes the full-screen preview dialog once the previewed animation has played.
 */
public class PreviewLottieListener implements Animator.AnimatorListener {

    public final FramePreviewClickListener owner;

    public PreviewLottieListener(FramePreviewClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The dialog closes only on a normal end, because onAnimationCancel is empty.
        owner.adapter.dialog.dismiss();
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
