/*
 * Hides the gifter panel on the party room screen; because it touches a view, it must run on the
 * UI thread.
 */
package app.listeners;

import android.view.View;

import com.cynonia.live.activities.PartyLiveActivity;

public class PartyLiveBannerRunnable implements Runnable {
   public final PartyLiveActivity activity;

    public PartyLiveBannerRunnable(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.gifterPanel.setVisibility(View.GONE);
    }
}
