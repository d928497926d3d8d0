/*
 * Shows the mic invitation dialog only when the given user id equals Constant.sUserId as text, for
 * example "42" matching a stored 42.
 */
package app.listeners;

import com.cynonia.live.activities.PartyLiveActivity;
import com.cynonia.live.models.Constant;

public class PartyLiveHostCheckRunnable implements Runnable {
   public final PartyLiveActivity activity;
   public final String userId;

    public PartyLiveHostCheckRunnable(PartyLiveActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void run() {
        if (userId.equals(String.valueOf(Constant.sUserId))) {
            activity.inviteMicDialog.show();
        }
    }
}
