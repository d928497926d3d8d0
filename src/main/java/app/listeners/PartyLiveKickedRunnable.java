/*
 * Shows a toast telling the user they were removed from the room, then leaves the room through the
 * activity's static exit method.
 */
package app.listeners;

import com.cynonia.live.activities.PartyLiveActivity;

public class PartyLiveKickedRunnable implements Runnable {
   public final PartyLiveActivity activity;

    public PartyLiveKickedRunnable(PartyLiveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showToast("You are kicked");
        PartyLiveActivity.exitRoomFromStatic(activity);
    }
}
