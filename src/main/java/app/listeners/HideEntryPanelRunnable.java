/*
 * Hides the entry panel, wrapping the change in runOnUiThread so run() can be called from any
 * thread; when already on the UI thread, the change happens at once.
 */
package app.listeners;

import android.view.View;

import com.cynonia.live.activities.PartyLiveActivity;

public class HideEntryPanelRunnable implements Runnable {
   public final PartyLiveActivity activity;

   class SubRunnable implements Runnable {
       SubRunnable() {
       }

       @Override
       public void run() {
           activity.entryPanel.setVisibility(View.GONE);
       }
   }

    public HideEntryPanelRunnable(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new SubRunnable());
    }
}
