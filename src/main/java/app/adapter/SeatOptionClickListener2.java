/*
 * Handles a tap on a seat option and always dismisses the activity's seat admin dialog first. For
 * "Close" it then stores new Seat(true) at the activity's pendingSeat, and for "Open" it stores
 * null there, both through roomController.updateSeat. Any other option text only dismisses the
 * dialog.
 */
package app.adapter;

import android.view.View;

import app.listeners.PartyLiveCallback;
import app.rtm.PartyChannelController;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.Seat;

/**
 * Represents the seat option listener
 */
public class SeatOptionClickListener2 implements View.OnClickListener {

    public final SeatOptionAdapter2 adapter;
    public final SeatOptionAdapter2.SeatOptionViewHolder holder;

    public SeatOptionClickListener2(SeatOptionAdapter2 adapter, SeatOptionAdapter2.SeatOptionViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        SeatOptionAdapter2.SeatOptionListener listener = adapter.listener;
        String option = holder.nameView.getText().toString();
        PartyLiveCallback callback = (PartyLiveCallback) listener;
        callback.activity.seatAdminDialog.dismiss();
        if (option.equals("Close")) {
            PartyLiveActivity activity = callback.activity;
            PartyChannelController controller = activity.roomController;
            // pendingSeat was set by SeatClickListener when the seat was tapped; a value outside
            // the seat array throws on the lookup below.
            int seatPosition = activity.pendingSeat;
            Seat seat = controller.channelData.getSeatArray()[seatPosition];
            controller.updateSeat(seatPosition, new Seat(true), null);
        } else if (option.equals("Open")) {
            PartyLiveActivity activity = callback.activity;
            activity.roomController.updateSeat(activity.pendingSeat, null, null);
        }
    }
}
