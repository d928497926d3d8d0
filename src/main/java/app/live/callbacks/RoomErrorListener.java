/*
 * Handles a failed room-creation request by showing a fixed toast and logging the error message at
 * verbose level.
 */
package app.live.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.util.Log;

import com.cynonia.live.MainActivity;

import app.api.requests.AppUtils;

public class RoomErrorListener implements Response.ErrorListener {
    private final MainActivity activity;

    public RoomErrorListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AppUtils.showToast(activity, "Error in Room Creation");
        // Appending an empty string turns a null message into the text "null" rather than passing
        // null to Log.
        Log.v("RoomError", error.getMessage() + "");
    }
}
