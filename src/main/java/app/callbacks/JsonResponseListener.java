/*
 * Callback that hands a response over as a raw org.json JSONObject.
 */
package app.callbacks;

import org.json.JSONObject;

public interface JsonResponseListener {
    void onJsonResponse(JSONObject response);
}
