/*
 * When a seat's emote animation ends, this clears that seat's emote URL in the adapter's model
 * array, drops the adapter's emojiTask reference, and hides the emote view on the UI thread. It
 * relies on the holder still being bound: a detached holder reports position -1, and indexing the
 * array with -1 throws.
 */
package app.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

public class SeatEmoteAnimatorListener implements Animator.AnimatorListener {
    
    public final SeatEmoteLoadListener owner;
    
    public SeatEmoteAnimatorListener(SeatEmoteLoadListener owner){
        this.owner = owner;
    }
    
    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The URL is cleared at the seat's current adapter position, which is not necessarily the
        // position it had when the emote started.
        owner.adapter.emojiModels[owner.holder.getAdapterPosition()].setUrl("");
        owner.adapter.emojiTask = null;
        ((Activity)owner.adapter.context).runOnUiThread(new Runnable(){
            @Override
            public void run() {
                // The cast above needs the adapter's context to be an Activity. The view is hidden
                // on that activity's UI thread.
                owner.holder.loti_emo.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
