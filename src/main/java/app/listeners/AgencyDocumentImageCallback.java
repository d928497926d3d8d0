package app.listeners;

import android.util.Log;

import com.cynonia.live.activities.AgencyDocumentActivity;

import app.api.requests.AppUtils;

import d.b.b.a.a_2;
import d.b.c.q.b_2;

import org.json.JSONObject;

public class AgencyDocumentImageCallback implements b_2 {
   public final com.cynonia.live.activities.AgencyDocumentActivity activity;

    public AgencyDocumentImageCallback(AgencyDocumentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object obj) {
        JSONObject response = (JSONObject) obj;
        // The dialog closes before parsing, so it closes even when the response is malformed.
        AgencyDocumentActivity.dismissDialog(activity);
        Log.v("ImageResponse", "" + response);
        try {
            // getString throws when message is missing; the exception is only logged and no toast
            // appears.
            AppUtils.showToast(activity, response.getString("message"));
        } catch (Exception e) {
            a_2.r(e, a_2.i("onResponse: "), "AgencyDocumentActivity");
        }
    }
}
