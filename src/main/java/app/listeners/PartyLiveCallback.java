package app.listeners;

import com.cynonia.live.activities.PartyLiveActivity;

import app.adapter.SeatOptionAdapter2;

/**
 * Holds the activity for seat-option events and adds no methods of its own.
 */
public class PartyLiveCallback implements SeatOptionAdapter2.SeatOptionListener {
   public final com.cynonia.live.activities.PartyLiveActivity activity;

    public PartyLiveCallback(PartyLiveActivity activity) {
        this.activity = activity;
    }
}
