package app.listeners;

import android.util.Log;

import com.cynonia.live.activities.FeedbackActivity;

import d.b.c.u;
import d.b.c.q.a_2;

public class FeedbackErrorListener implements a_2 {
   public final com.cynonia.live.activities.FeedbackActivity activity;

    public FeedbackErrorListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(u error) {
        // The text shown is fixed, whatever the error. The error's own message is only logged.
        activity.showToast("Error in Room Creation");
        Log.v("sdgfjdsf", "" + error.getMessage());
    }
}
