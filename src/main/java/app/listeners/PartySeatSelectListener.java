/*
 * Marks or clears a gift recipient at a seat position and refreshes that row of the gift list.
 */
package app.listeners;

import com.cynonia.live.activities.PartyLiveActivity;

import app.adapter.SeatedAdapter;

import java.util.Map;

public class PartySeatSelectListener implements SeatedAdapter.SeatedListener {
    public final PartyLiveActivity activity;
    public PartySeatSelectListener(PartyLiveActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSeatSelected(int seatPosition, String imageUrl) {
        Map<String, String> user = activity.giftRecipients.get(seatPosition);
        // An empty image URL clears the mark. Any other value sets "1".
        if (imageUrl.equalsIgnoreCase("")) {
            user.put("selected", "");
        } else {
            user.put("selected", "1");
        }

        // The same map is written back at its index, and only that row is redrawn.
        activity.giftRecipients.set(seatPosition, user);
        activity.giftListAdapter.notifyItemChanged(seatPosition);
    }
}
