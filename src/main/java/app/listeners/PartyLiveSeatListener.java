/*
 * Holds the party room activity as the seat option host and defines no methods of its own.
 */
package app.listeners;

import com.cynonia.live.activities.PartyLiveActivity;

import app.adapter.SeatOptionAdapter;

public class PartyLiveSeatListener implements SeatOptionAdapter.SeatOptionHost {
   public final PartyLiveActivity activity;

    public PartyLiveSeatListener(PartyLiveActivity activity) {
        this.activity = activity;
    }
}
