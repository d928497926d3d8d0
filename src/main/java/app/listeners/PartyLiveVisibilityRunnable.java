/*
 * Shows the CD icon and hides the audio bar panel on the party room screen; both are view changes,
 * so this must run on the UI thread.
 */
package app.listeners;

import android.view.View;

import com.cynonia.live.activities.PartyLiveActivity;

public class PartyLiveVisibilityRunnable implements Runnable {
   public final PartyLiveActivity activity;

    public PartyLiveVisibilityRunnable(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cdIcon.setVisibility(View.VISIBLE);
        activity.audioBarPanel.setVisibility(View.GONE);
    }
}
