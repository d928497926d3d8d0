/*
 * Sets up the profile's room button from the user's online status. When online, the button becomes
 * clickable, swaps its image and asks the API for the user's active room. When offline, it becomes
 * unclickable with the other image. onlineFlag mirrors the status in both cases.
 */
package app.listeners;

import android.util.Log;

import com.cynonia.live.R;
import com.cynonia.live.activities.UserProfileActivity;

import app.api.requests.ActiveRoomCallback;
import app.api.requests.ApiClient;
import app.callbacks.BooleanListener;

import app.util.AppLog;

public class UserProfileStatusListener implements BooleanListener {
   public final UserProfileActivity activity;

    public UserProfileStatusListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isOnline) {
        if(isOnline){
            activity.roomInIv.setClickable(true);
            activity.onlineFlag = true;

            Log.d("onlineStatus", AppLog.message("").append(activity.onlineFlag).toString());
            activity.roomInIv.setImageResource(R.drawable.ic_folder_gradient);
            // userId must be a decimal number; anything else makes parseInt throw before the
            // request is sent.
            ApiClient.getApi().findUserRoom(Integer.parseInt(activity.userId)).enqueue(new ActiveRoomCallback(activity.loader, activity));
        } else {
            activity.onlineFlag = false;
            activity.roomInIv.setClickable(false);
            activity.roomInIv.setImageResource(R.drawable.ic_roomin_gray);
            Log.d("onlineStatus",""+activity.onlineFlag);
        }
    }
}
