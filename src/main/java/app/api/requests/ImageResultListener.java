/*
 * Volley success listener for an image request: it logs the JSON reply and forwards it to the
 * JsonResponseListener only when its "result" field is true.
 */
package app.api.requests;

import com.android.volley.Response;
import android.util.Log;

import org.json.JSONObject;

import app.callbacks.JsonResponseListener;

public class ImageResultListener implements Response.Listener<JSONObject> {

    public final JsonResponseListener imageResultHandler;

    public ImageResultListener(ApiRequests apiRequests, JsonResponseListener imageResultHandler) {
        this.imageResultHandler = imageResultHandler;
    }

    @Override
    public void onResponse(JSONObject result) {
        Log.v("ImageResponse", "" + result);
        try {
            // A missing or non-boolean "result" makes getBoolean throw, and the catch ends the
            // call without forwarding.
            if (result.getBoolean("result")) {
                imageResultHandler.onJsonResponse(result);
            }
        } catch (Exception e) {
        }
    }
}
