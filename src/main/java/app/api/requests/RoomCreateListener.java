/*
 * Volley success listener for a room request: a true "result" passes the JSON to the
 * PartyLiveActivity behind the RoomPasswordView via onRoomPasswordRemoved; otherwise, the server's
 * "message" is shown as a toast.
 */
package app.api.requests;

import com.android.volley.Response;
import android.content.Context;
import android.util.Log;

import com.cynonia.live.activities.PartyLiveActivity;

import org.json.JSONObject;

import app.callbacks.RoomPasswordView;

public class RoomCreateListener implements Response.Listener<JSONObject> {


    public final Context context;
    public final RoomPasswordView roomView;

    public RoomCreateListener(ApiRequests apiRequests, RoomPasswordView roomView, Context context) {
        this.roomView = roomView;
        this.context = context;
    }

    @Override

    public void onResponse(JSONObject result) {
        Log.v("ROOMrESPONSE", "" + result);
        try {
            // A missing "result" or "message" key throws, and the empty catch then drops the reply
            // with nothing shown.
            if (result.getBoolean("result")) {
                ((PartyLiveActivity) roomView).onRoomPasswordRemoved(result);
            } else {
                AppUtils.showToast(context, result.getString("message"));
            }
        } catch (Exception e) {
        }


    }

}
