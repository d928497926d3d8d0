/*
 * Handles the feedback submission response. It closes the progress indicator and clears the
 * message and photo when "result" is true, then shows the server's message whatever the result.
 */
package app.listeners;

import com.android.volley.Response;
import android.view.View;

import com.cynonia.live.activities.FeedbackActivity;

import app.util.AppLog;

import org.json.JSONObject;

public class FeedbackResponseListener implements Response.Listener<JSONObject> {
   public final FeedbackActivity activity;

    public FeedbackResponseListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            FeedbackActivity.dismissProgress(activity);
            // A missing or non-boolean "result" throws here, so the toast is skipped and the
            // exception is logged.
            if (response.getBoolean("result")) {
                activity.messageInput.setText("");
                activity.addPhotoIcon.setVisibility(View.VISIBLE);
                activity.photoImage.setImageDrawable(null);
            }
            activity.showToast(response.getString("message"));
        } catch (Exception e) {
            AppLog.logError(e, AppLog.message("onResponse: "), "FeedbackActivity");
        }
    }
}
