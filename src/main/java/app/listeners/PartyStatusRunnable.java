/*
 * If the target is the room owner, message 0 goes to the spread view's handler. Any other user has
 * their seat updated with emojiStatus set to status "true" and an empty emoji.
 */
package app.listeners;

import android.os.Message;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.widget.SpreadView;

public class PartyStatusRunnable implements Runnable  {
    public final PartyLiveActivity activity;
    public final String targetId;
    public PartyStatusRunnable(PartyLiveActivity activity, String targetUserId) {
        this.activity = activity;
        this.targetId = targetUserId;
    }


    @Override
    public void run() {
        if (targetId.equals(activity.ownerUid)) {
            SpreadView spreadView = activity.view_anim;
            Message message = new Message();
            message.what = 0;
            spreadView.handler.sendMessage(message);
        } else {
            // emojiStatus is one map held by the activity, so it is overwritten on each run before
            // it is passed to updateSeat.
            activity.emojiStatus.put("status", "true");
            activity.emojiStatus.put("emoji", "");
            activity.seatGridAdapter.updateSeat(targetId, activity.emojiStatus);
        }
    }
}
