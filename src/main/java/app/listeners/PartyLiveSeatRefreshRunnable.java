/*
 * Redraws one seat of the party room grid by notifying its adapter of a change at seatIndex; it
 * must run on the UI thread.
 */
package app.listeners;

import com.cynonia.live.activities.PartyLiveActivity;

public class PartyLiveSeatRefreshRunnable implements Runnable {
   public final PartyLiveActivity activity;
   public final int seatIndex;

    public PartyLiveSeatRefreshRunnable(PartyLiveActivity activity, int seatIndex) {
        this.activity = activity;
        this.seatIndex = seatIndex;
    }

    @Override
    public void run() {
        activity.seatGridAdapter.notifyItemChanged(seatIndex);
    }
}
