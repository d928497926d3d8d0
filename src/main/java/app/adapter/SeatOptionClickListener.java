/*
 * Acts on a tapped seat option by its label. "Keep" triggers back navigation in the seat
 * listener's activity, and "Exit" leaves the room through PartyLiveActivity.
 */
package app.adapter;

import android.view.View;

import app.listeners.PartyLiveSeatListener;

import com.cynonia.live.activities.PartyLiveActivity;

public class SeatOptionClickListener implements View.OnClickListener {

    public final SeatOptionAdapter owner;
    public final SeatOptionAdapter.SeatOptionViewHolder holder;

    public SeatOptionClickListener(SeatOptionAdapter seatOptionAdapter, SeatOptionAdapter.SeatOptionViewHolder seatOptionViewHolder) {
        this.owner = seatOptionAdapter;
        this.holder = seatOptionViewHolder;
    }

    @Override
    public void onClick(View view) {
        SeatOptionAdapter.SeatOptionHost host = this.owner.host;
        String option = this.holder.nameView.getText().toString();
        // Throws ClassCastException if the adapter's host is not a PartyLiveSeatListener.
        PartyLiveSeatListener seatListener = (PartyLiveSeatListener) host;
        // Matching ignores case, and any other label does nothing.
        if (option.equalsIgnoreCase("Keep")) {
            seatListener.activity.onBackPressed();
        } else if (option.equalsIgnoreCase("Exit")) {
            PartyLiveActivity.exitRoomFromStatic(seatListener.activity);
        }
    }
}
