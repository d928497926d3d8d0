/*
 * Handles a successful Volley JSON response for the agency document upload. It closes the progress
 * dialog, logs the whole response, then shows the server's "message" text as a toast.
 */
package app.listeners;

import com.android.volley.Response;
import android.util.Log;

import com.cynonia.live.activities.AgencyDocumentActivity;

import app.api.requests.AppUtils;

import app.util.AppLog;

import org.json.JSONObject;

public class AgencyDocumentImageCallback implements Response.Listener<JSONObject> {
   public final AgencyDocumentActivity activity;

    public AgencyDocumentImageCallback(AgencyDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        AgencyDocumentActivity.dismissDialog(activity);
        Log.v("ImageResponse", "" + response);
        // If the response has no "message" key, getString throws and the error is logged instead;
        // the dialog has already been closed by then.
        try {
            AppUtils.showToast(activity, response.getString("message"));
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onResponse: "), "AgencyDocumentActivity");
        }
    }
}
