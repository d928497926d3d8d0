/*
 * Makes the entry animation view on the parent listener's activity visible; as a view change, it
 * must run on the UI thread.
 */
package app.listeners;

import android.view.View;

import com.cynonia.live.activities.SecondaryAnimationListener;

public class ShowEntryAnimRunnable implements Runnable {
   public final SecondaryAnimationListener parent;

    public ShowEntryAnimRunnable(SecondaryAnimationListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        parent.activity.entryAnim.setVisibility(View.VISIBLE);
    }
}
