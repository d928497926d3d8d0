/*
 * Handles the JSON reply to a room-creation request. When result is true it stores the returned
 * room id in the session and the rc code in shared preferences, then starts the cover image upload
 * from the activity's stored base64 image; otherwise it shows the server's message. JSON errors
 * are logged, not thrown.
 */
package app.live.callbacks;

import com.android.volley.Response;
import android.util.Log;

import com.cynonia.live.MainActivity;

import app.util.AppLog;
import app.api.requests.AppUtils;

import org.json.JSONObject;

public class RoomResponseListener implements Response.Listener<JSONObject> {
    private final MainActivity activity;

    public RoomResponseListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * On success the room id and rcCode are saved before the cover is uploaded. A missing key stops
     * at the failing step; earlier steps stay done.
     */
    @Override
    public void onResponse(JSONObject response) {
        Log.v("ROOMrESPONSE", response + "");
        try {
            // A missing or non-boolean result key throws a JSONException, which the catch below
            // only logs.
            if (response.getBoolean("result")) {
                JSONObject dataObj = response.getJSONObject("data");
                MainActivity.getSession(activity).setRoomId(dataObj.getString("roomID"));
                // apply saves the code asynchronously under the key "roomCCode" without blocking
                // the callback thread.
                activity.session.preferences.edit().putString("roomCCode", dataObj.getString("rcCode")).apply();
                // coverImageBase64 must already hold the encoded cover when this response arrives,
                // since it is read only here.
                activity.loader.uploadUserImage(activity, activity, "R", activity.session.getUserId(),
                        activity.coverImageBase64);
            } else {
                // If message is missing, no toast is shown and the exception is only logged.
                AppUtils.showToast(activity, response.getString("message"));
            }
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onResponse: "), "MainActivity");
        }
    }
}
