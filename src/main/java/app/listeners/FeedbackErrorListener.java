/*
 * Reports a failed feedback Volley request by showing a toast and logging the error message; the
 * "" prefix turns a null message into "null".
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import android.util.Log;

import com.cynonia.live.activities.FeedbackActivity;

public class FeedbackErrorListener implements Response.ErrorListener {
   public final FeedbackActivity activity;

    public FeedbackErrorListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.showToast("Error in Room Creation");
        Log.v("FeedbackError", "" + error.getMessage());
    }
}
