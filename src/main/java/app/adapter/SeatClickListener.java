/*
 * Decides what a tap on a room seat does, using the seat, the session user and state held on
 * PartyLiveActivity, which the adapter's listener must be. It records the tapped position in
 * pendingSeat, then does one of four things: opens the seat option dialog, shows the leave-mic
 * dialog, fetches another user's profile, or moves the session user onto the seat through
 * roomController.switchToBroadcaster. In that last case it connects to NodeManager first when the
 * user is not online. Errors are logged, so fields set before a failure stay set.
 */
package app.adapter;

import android.view.View;

import app.api.requests.ApiRequests;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.adapters.SeatGridAdapter;
import com.cynonia.live.manager.NodeManager;
import com.cynonia.live.models.Constant;
import com.cynonia.live.models.Seat;

import app.util.AppLog;

/**
 * Represents the action of clicking on a seat in a room
 */
public class SeatClickListener implements View.OnClickListener {

    public final SeatGridAdapter adapter;
    public final SeatGridAdapter.ViewHolder holder;
    public final Seat seat;

    public SeatClickListener(SeatGridAdapter adapter, SeatGridAdapter.ViewHolder holder, Seat seat) {
        this.adapter = adapter;
        this.holder = holder;
        this.seat = seat;
    }

    @Override
    public void onClick(View v) {
        SeatGridAdapter.SeatListener listener = adapter.listener;
        if (listener != null) {
            // Read at click time rather than bind time so it reflects the holder's current place;
            // RecyclerView gives NO_POSITION (-1) if the holder is no longer bound.
            int position = holder.getAdapterPosition();
            PartyLiveActivity activity = (PartyLiveActivity) listener;
            try {
                // Stored for SeatOptionClickListener2, which later reads it to close or open this
                // seat.
                activity.pendingSeat = position;
                // Refreshes the activity's channel data from the controller, so the online checks
                // below use its current copy.
                activity.channelData = activity.roomController.channelData;
                if (seat != null) {
                    if (seat.isClosed()) {
                        // Only the room owner or an admin may manage a closed seat
                        if (activity.ownerUid.equals(activity.session.getUserId())) {
                            activity.showSeatOptions(seat);
                        } else if (activity.canPlayMusic) {
                            activity.showSeatOptions(seat);
                        }
                    } else {
                        // An open seat: its user id is kept both locally and on the activity as
                        // targetUserId.
                        String seatUserId = activity.targetUserId = seat.getUserId();
                        if (activity.channelData.isUserOnline(seatUserId)) {
                            // The seat holds the session user, matched against Constant.sUserId as
                            // text, so a tap offers to leave the mic.
                            if (activity.targetUserId.equals(String.valueOf(Constant.sUserId))) {
                                activity.leaveMicDialog.show();
                            } else {
                                String selectedUserId = activity.targetUserId;
                                String myUserId = activity.session.getUserId();
                                ApiRequests apiRequests = activity.loader;
                                activity.session.getToken();
                                // Another online user sits here, so their profile is fetched using
                                // their id and the session user's id.
                                apiRequests.fetchProfile(activity, selectedUserId, myUserId);
                            }
                        } else if (activity.ownerUid.equals(activity.session.getUserId())) {
                            // The seat's user is offline, so the owner gets the seat options.
                            activity.showSeatOptions(seat);
                        } else if (activity.canPlayMusic) {
                            if (activity.channelData.isUserOnline(activity.session.getUserId())) {
                                activity.showSeatOptions(seat);
                            } else {
                                if (!activity.channelData.isUserOnline(activity.session.getUserId())) {
                                    // Joins the room's node connection before taking the seat,
                                    // using the static room id.
                                    NodeManager.getInstance().connect(activity.session.getUserId(), PartyLiveActivity.roomId);
                                }
                                // Coin is cleared before every switchToBroadcaster call, so the
                                // seat is always entered with a null coin value.
                                Constant.coin = null;
                                activity.roomController.switchToBroadcaster(String.valueOf(Constant.sUserId), Constant.sName, Constant.sImage,
                                        Constant.star, Constant.diamond, Constant.frame, Constant.entry, Constant.coin,
                                        position);
                            }
                        } else {
                            // A user who is neither the owner nor canPlayMusic takes the seat
                            // directly, without the NodeManager check.
                            Constant.coin = null;
                            activity.roomController.switchToBroadcaster(String.valueOf(Constant.sUserId), Constant.sName, Constant.sImage,
                                    Constant.star, Constant.diamond, Constant.frame, Constant.entry, Constant.coin, position);
                        }
                    }
                } else if (activity.ownerUid.equals(activity.session.getUserId())) {
                    // No seat object at this position; the owner still gets the options, with a
                    // null seat passed.
                    activity.showSeatOptions(seat);
                } else if (activity.channelData.isUserOnline(activity.session.getUserId()) && activity.canPlayMusic) {
                    activity.showSeatOptions(seat);
                } else {
                    // Everyone else takes the empty seat, connecting first if not online.
                    Constant.coin = null;
                    if (!activity.channelData.isUserOnline(activity.session.getUserId())) {
                        NodeManager.getInstance().connect(activity.session.getUserId(), PartyLiveActivity.roomId);
                    }
                    activity.roomController.switchToBroadcaster(String.valueOf(Constant.sUserId), Constant.sName, Constant.sImage, Constant.star,
                            Constant.diamond, Constant.frame, Constant.entry, Constant.coin, position);
                }
            } catch (Exception e) {
                AppLog.logError(e, AppLog.message("onItemClick: "), "PartyLiveActivity");
            }
        }
    }
}
