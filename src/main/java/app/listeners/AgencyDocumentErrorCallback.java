/*
 * Handles a failed Volley request on the agency document screen. It closes that screen's progress
 * dialog, shows a toast asking the user to try again, and logs the error text.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.util.Log;

import com.cynonia.live.activities.AgencyDocumentActivity;

import app.api.requests.AppUtils;

public class AgencyDocumentErrorCallback implements Response.ErrorListener {
   public final AgencyDocumentActivity activity;

    public AgencyDocumentErrorCallback(AgencyDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        AgencyDocumentActivity.getDialog(activity).dismiss();
        AppUtils.showToast(activity, "Error try again");
        // Prefixing "" turns a null message into the text "null", so Log always gets a string.
        Log.v("AgencyDocumentError", "" + error.getMessage());
    }
}
