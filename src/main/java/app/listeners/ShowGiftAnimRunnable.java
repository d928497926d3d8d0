/*
 * Makes the gift preview animation view on the parent listener's activity visible; as a view
 * change, it must run on the UI thread.
 */
package app.listeners;

import android.view.View;

import com.cynonia.live.activities.PrimaryAnimationListener;

public class ShowGiftAnimRunnable implements Runnable {
   public final PrimaryAnimationListener parent;

    public ShowGiftAnimRunnable(PrimaryAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.previewAnim.setVisibility(View.VISIBLE);
    }
}
